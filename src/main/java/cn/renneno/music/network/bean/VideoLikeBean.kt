package cn.renneno.music.network.bean

class VideoLikeBean {
    var uid: Int = 0
        private set
    lateinit var usernick: String
        private set
    private lateinit var user_photo: String
    private lateinit var sex: String
    private lateinit var desc: String
    private var is_follow: Int = 0

    fun getUserPhoto(): String {
        return user_photo
    }

    fun getDesc(): String {
        return desc
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoLikeBean) return false

        if (uid != other.uid) return false
        if (usernick != other.usernick) return false
        if (user_photo != other.user_photo) return false
        if (sex != other.sex) return false
        if (desc != other.desc) return false
        return is_follow == other.is_follow
    }

    override fun hashCode(): Int {
        var result = uid
        result = 31 * result + usernick.hashCode()
        result = 31 * result + user_photo.hashCode()
        result = 31 * result + sex.hashCode()
        result = 31 * result + desc.hashCode()
        result = 31 * result + is_follow
        return result
    }

    override fun toString(): String {
        return "VideoLikeBean(uid=$uid, usernick=$usernick, user_photo=$user_photo, sex=$sex, desc=$desc, is_follow=$is_follow)"
    }
}
