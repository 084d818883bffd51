/*
 * Models one notice entry: the sending user's id, names, gender, photo and timestamp, a message
 * type, and an optional nested Info that holds learning, album and comment ids and texts. Both the
 * outer class and Info are plain value holders whose equals, hashCode and toString compare, hash
 * and print every field in declaration order. Two notices are equal only when all fields match,
 * including the nested Info.
 */
package cn.renneno.music.network.bean

class NoticenBean {
    /**
     * Because Info is a data class it also gets copy and componentN functions; the explicit
     * overrides below replace the generated equals, hashCode and toString but still compare field
     * by field.
     */
    data class Info(
        val learning_id: Int? = null,
        val learning_name: String? = null,
        val ccgt_album_id: Int? = null,
        val ccgt_album_name: String? = null,
        val comment_id: Int? = null,
        val comment_content: String? = null,
        val reply_comment_id: Int? = null,
        val reply_comment_content: String? = null
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Info) return false

            if (learning_id != other.learning_id) return false
            if (learning_name != other.learning_name) return false
            if (ccgt_album_id != other.ccgt_album_id) return false
            if (ccgt_album_name != other.ccgt_album_name) return false
            if (comment_id != other.comment_id) return false
            if (comment_content != other.comment_content) return false
            if (reply_comment_id != other.reply_comment_id) return false
            if (reply_comment_content != other.reply_comment_content) return false

            return true
        }

        override fun hashCode(): Int {
            // Each nullable field adds its hash, or 0 when null, after the running total is
            // multiplied by 31, so field order matters; for example, learning_id 1 with every
            // other field null gives 1 times 31 to the 7th power, which exceeds Int range and
            // wraps around.
            var result = learning_id?.hashCode() ?: 0
            result = 31 * result + (learning_name?.hashCode() ?: 0)
            result = 31 * result + (ccgt_album_id?.hashCode() ?: 0)
            result = 31 * result + (ccgt_album_name?.hashCode() ?: 0)
            result = 31 * result + (comment_id?.hashCode() ?: 0)
            result = 31 * result + (comment_content?.hashCode() ?: 0)
            result = 31 * result + (reply_comment_id?.hashCode() ?: 0)
            result = 31 * result + (reply_comment_content?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Info(learning_id=$learning_id, learning_name=$learning_name, ccgt_album_id=$ccgt_album_id, ccgt_album_name=$ccgt_album_name, comment_id=$comment_id, comment_content=$comment_content, reply_comment_id=$reply_comment_id, reply_comment_content=$reply_comment_content)"
        }
    }

    /**
     * id and from_user_uid default to 0 rather than null, so a missing value cannot be told apart
     * from an explicit 0.
     */
    val id: Int = 0
    val notice_info_id: Int? = null
    val from_user_uid: Int = 0
    val from_user_nick: String? = null
    val from_user_name: String? = null
    val from_user_gender: String? = null
    val from_user_photo: String? = null
    val creatime: String? = null
    val msg_type: Int? = null
    val info: Info? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoticenBean) return false

        if (id != other.id) return false
        if (notice_info_id != other.notice_info_id) return false
        if (from_user_uid != other.from_user_uid) return false
        if (from_user_nick != other.from_user_nick) return false
        if (from_user_name != other.from_user_name) return false
        if (from_user_gender != other.from_user_gender) return false
        if (from_user_photo != other.from_user_photo) return false
        if (creatime != other.creatime) return false
        if (msg_type != other.msg_type) return false
        // info is compared with Info.equals, so every nested field takes part in equality.
        if (info != other.info) return false

        return true
    }

    override fun hashCode(): Int {
        // Non-null Int fields enter the hash as their own value and nullable ones as their
        // hashCode or 0, with the nested info hash folded in last.
        var result = id
        result = 31 * result + (notice_info_id?.hashCode() ?: 0)
        result = 31 * result + from_user_uid
        result = 31 * result + (from_user_nick?.hashCode() ?: 0)
        result = 31 * result + (from_user_name?.hashCode() ?: 0)
        result = 31 * result + (from_user_gender?.hashCode() ?: 0)
        result = 31 * result + (from_user_photo?.hashCode() ?: 0)
        result = 31 * result + (creatime?.hashCode() ?: 0)
        result = 31 * result + (msg_type?.hashCode() ?: 0)
        result = 31 * result + (info?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NoticenBean(id=$id, notice_info_id=$notice_info_id, from_user_uid=$from_user_uid, from_user_nick=$from_user_nick, from_user_name=$from_user_name, from_user_gender=$from_user_gender, from_user_photo=$from_user_photo, creatime=$creatime, msg_type=$msg_type, info=$info)"
    }


}
