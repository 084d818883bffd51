/*
 * Models a response whose list field is a Detail holding one comment's fields, a list of
 * CommentBean items, a single CommentBean and an InfoBean. Every field starts from a default, and
 * nothing in this file assigns it afterwards. Equality, hashing and toString are written by hand:
 * the wrapper compares only list, and Detail compares all fourteen of its fields.
 */
package cn.renneno.music.network.bean

class CommentReplyBean : BaseBean() {
    val list: Detail? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is CommentReplyBean) return false

        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        // hashCode on the nullable list resolves to Kotlin's Any? extension, which gives 0 for
        // null. This matches equals, which treats two null lists as equal.
        var result = list.hashCode()
        return result
    }

    override fun toString(): String {
        return "CommentReplyBean(list=$list)"
    }

    class Detail {
        /**
         * Starts at -1, and the private setter keeps code outside Detail from changing it.
         */
        var id: Int = -1
            private set
        val musicbook_id: Int? = null
        val u_uid: Int? = null
        val u_name: String? = null
        val u_photo: String? = null
        /**
         * Private fields such as this one, hits and is_hit still take part in equals, hashCode and
         * toString.
         */
        private val u_level: String? = null
        val addtime: String? = null
        private val hits: Int? = null
        val content: String? = null
        val total_reply: Int? = null
        private val is_hit: Int? = null
        val list_reply: List<CommentBean>? = null
        val current_reply: CommentBean? = null
        val info: InfoBean? = null

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other !is Detail) return false

            if (id != other.id) return false
            if (musicbook_id != other.musicbook_id) return false
            if (u_uid != other.u_uid) return false
            if (u_name != other.u_name) return false
            if (u_photo != other.u_photo) return false
            if (u_level != other.u_level) return false
            if (addtime != other.addtime) return false
            if (hits != other.hits) return false
            if (content != other.content) return false
            if (total_reply != other.total_reply) return false
            if (is_hit != other.is_hit) return false
            if (list_reply != other.list_reply) return false
            if (current_reply != other.current_reply) return false
            // InfoBean does not override equals, so this check passes only when both references
            // are the same instance or both are null.
            if (info != other.info) return false

            return true
        }

        override fun hashCode(): Int {
            // Because id is a non-null Int, it seeds the hash directly. Each later field
            // multiplies by 31 and adds its hash, or 0 for null, so id 1 and musicbook_id 2 give
            // 31*1+2=33 after the second step. Int overflow wraps silently.
            var result = id
            result = 31 * result + (musicbook_id?.hashCode() ?: 0)
            result = 31 * result + (u_uid?.hashCode() ?: 0)
            result = 31 * result + (u_name?.hashCode() ?: 0)
            result = 31 * result + (u_photo?.hashCode() ?: 0)
            result = 31 * result + (u_level?.hashCode() ?: 0)
            result = 31 * result + (addtime?.hashCode() ?: 0)
            result = 31 * result + (hits?.hashCode() ?: 0)
            result = 31 * result + (content?.hashCode() ?: 0)
            result = 31 * result + (total_reply?.hashCode() ?: 0)
            result = 31 * result + (is_hit?.hashCode() ?: 0)
            result = 31 * result + (list_reply?.hashCode() ?: 0)
            result = 31 * result + (current_reply?.hashCode() ?: 0)
            result = 31 * result + (info?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Detail(id=$id, musicbook_id=$musicbook_id, u_uid=$u_uid, u_name=$u_name, u_photo=$u_photo, u_level=$u_level, addtime=$addtime, hits=$hits, content=$content, total_reply=$total_reply, is_hit=$is_hit, list_reply=$list_reply, current_reply=$current_reply, info=$info)"
        }

        /**
         * Has no equals, hashCode or toString of its own, so Detail's toString prints it in the
         * default class-name-and-hash form.
         */
        class InfoBean {
            private val id: Int? = null
            val type: Int? = null
            val nickname: String? = null
            val photo: String? = null
            val name: String? = null
            val url: String? = null
        }
    }
}
