/*
 * Response payload holding a title and a list of SingleCourseBean entries.
 */
package cn.renneno.music.network.bean

data class CourseListBean(
    val list: DataBean
) : BaseBean() {
    data class DataBean(
        val title: String,
        val list: List<SingleCourseBean>
    )
}
