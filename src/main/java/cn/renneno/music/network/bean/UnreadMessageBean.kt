package cn.renneno.music.network.bean

class UnreadMessageBean : BaseBean() {
    var list: Detail? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UnreadMessageBean) return false

        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        return list?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UnreadMessageBean(list=$list)"
    }


    class Detail {
        private var comment_notice: Int = 0
        private var like_notice: Int = 0
        private var simple_notice: Int = 0
        private var system_notice: Int = 0

        fun getCommentNotice(): Int {
            return comment_notice
        }

        fun getLikeNotice(): Int {
            return like_notice
        }

        fun getSimpleNotice(): Int {
            return simple_notice
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Detail) return false

            if (comment_notice != other.comment_notice) return false
            if (like_notice != other.like_notice) return false
            if (simple_notice != other.simple_notice) return false
            return system_notice == other.system_notice
        }

        override fun hashCode(): Int {
            var result = comment_notice
            result = 31 * result + like_notice
            result = 31 * result + simple_notice
            result = 31 * result + system_notice
            return result
        }

        override fun toString(): String {
            return "Detail(comment_notice=$comment_notice, like_notice=$like_notice, simple_notice=$simple_notice, system_notice=$system_notice)"
        }
    }
}
