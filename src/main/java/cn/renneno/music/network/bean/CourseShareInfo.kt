/*
 * Share response combining a spread code, profit, image strings, an optional description and a
 * nested CourseInfo whose singer may be null.
 */
package cn.renneno.music.network.bean

data class CourseShareInfo(
    val spread_code: String,
    val profit: Float,
    val images: Array<String>,
    val course_info: CourseInfo,
    val desc: String?
) : BaseBean() {
    data class CourseInfo(
        val id: Int,
        val name: String,
        val photo: String,
        val singer: String?
    )
}
