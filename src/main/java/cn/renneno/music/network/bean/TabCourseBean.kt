package cn.renneno.music.network.bean

/**
 * Description: Tab课程的所有课程
 * 包括banner、课程列表和课程推荐
 */
data class TabCourseBean(val list: TabCourseList?): BaseBean()
