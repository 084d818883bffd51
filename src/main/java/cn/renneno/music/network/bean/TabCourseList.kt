package cn.renneno.music.network.bean

/**
 * Description: Tab课程內容
 * 包括banner列表、课程推荐和课程列表
 */
data class TabCourseList(
    val banner_list: List<BannerBean>?,
    val course_recommend: List<CourseSimpleBean>?,
    val course_list: List<CourseBean>?
)
