/*
 * Identifies a ranked user by id, name and photo string, with value equality over all three.
 * Unlike the other beans here, it does not extend BaseBean.
 */
package cn.renneno.music.network.bean

/**
 * 类名：RankUserBean
 */
class RankUserBean {

    private var uid: Int = 0;
    private var username: String? = null;
    private var user_photo: String? = null;

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RankUserBean) return false

        if (uid != other.uid) return false
        if (username != other.username) return false
        if (user_photo != other.user_photo) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: uid 7 with both strings null gives 7, then 217, then 6727.
        var result = uid
        result = 31 * result + (username?.hashCode() ?: 0)
        // Like username, a null user_photo hashes as 0.
        result = 31 * result + (user_photo?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RankUserBean(uid=$uid, username=$username, user_photo=$user_photo)"
    }
}
