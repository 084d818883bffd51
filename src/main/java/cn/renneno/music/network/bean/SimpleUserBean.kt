package cn.renneno.music.network.bean

/**
 * Description: 简单用户信息
 */
data class SimpleUserBean(
    val id: Int,
    val nickname: String,
    val signature: String,
    val user_photo: String
)
