package cn.renneno.music.network.bean

/**
 * Description: 单个课程的基本信息
 */
data class SingleCourseBean(
    val id: Int,
    val name: String,
    val photo_address: String,
    val vtype: String,
    val num_hits: String?,
    val author_photo: String,
    val author: String,
    val inline_price: String,
    val price: String,
    val level: Int?,
    val display_price: Int?,
    val teacher_nickname: String?,
    val teacher_uid: Int?
)
