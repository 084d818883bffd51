/*
 * Models a response whose list field is a Detail with a list of comments, one current CommentBean
 * and an InfoBean, with hand-written equality and hashing at each level.
 */
package cn.renneno.music.network.bean

class CommentsBean : BaseBean() {
    val list: Detail? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CommentsBean) return false

        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0 through Kotlin's Any?.hashCode extension.
        var result = list.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentsBean(list=$list)"
    }

    class Detail {
        val comment_list: List<CommentBean>? = null
        val current_comment: CommentBean? = null
        val info: InfoBean? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Detail) return false

            if (comment_list != other.comment_list) return false
            // CommentBean is a data class, so comments compare field by field, while info compares
            // by reference because InfoBean lacks equals.
            if (current_comment != other.current_comment) return false
            if (info != other.info) return false

            return true
        }

        override fun hashCode(): Int {
            // Seeds with comment_list's hash or 0; when all three fields are null, the result is
            // 0.
            var result = comment_list?.hashCode() ?: 0
            result = 31 * result + (current_comment?.hashCode() ?: 0)
            result = 31 * result + (info?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Detail(comment_list=$comment_list, current_comment=$current_comment, info=$info)"
        }

        class InfoBean {
            val id: Int? = null
            val type: Int? = null
            val nickname: String? = null
            val photo: String? = null
            val name: String? = null
            val url: String? = null
        }
    }
}
