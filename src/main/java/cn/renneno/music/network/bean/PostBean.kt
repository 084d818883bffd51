package cn.renneno.music.network.bean

/**
 * One entry of a user's collected posts (getUserPostCollectList); its item binding reads no field.
 */
data class PostBean(
    val id: Int = 0,
    val title: String? = null
)
