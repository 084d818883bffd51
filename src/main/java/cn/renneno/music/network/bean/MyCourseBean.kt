package cn.renneno.music.network.bean

/**
 * 我的课程
 */
data class MyCourseBean(
    val id: Int,
    val name: String,
    val photo_address: String, //封面
    val teacher_nickname: String, //老师名称
    val teacher_photo: String, //老师头像
    val learned_lesson_count: Int, //已学习课程数量
    val total_lesson: Int,//总课程数量
    val jump_url: String, //跳转连接
)
