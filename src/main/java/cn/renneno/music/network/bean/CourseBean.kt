/*
 * Holds one course's summary; every property has no default, and only display_price is nullable.
 */
package cn.renneno.music.network.bean

data class CourseBean (
    val id: Int,
    val name: String,
    val photo_address: String,
    val level_desc: String,
    val total_learning: Int,
    val total_lesson: Int,
    val price: Float,
    val display_price: Int?,
)
