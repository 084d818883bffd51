/*
 * Small course entry; total_learning and level_desc are nullable, so callers must handle their
 * absence.
 */
package cn.renneno.music.network.bean

data class CourseSimpleBean(
    val id: Int,
    val name: String,
    val photo_address: String,
    val total_learning: Int?,
    val level_desc: String?
)
