/*
 * One course entry; unlike the response beans, it does not extend BaseBean.
 */
package cn.renneno.music.network.bean

data class ProduceCourseItemBean(
    val id: Int,
    val name: String,
    val author: String?,
    val photo_address: String,
    val level: Int,
    val status: Int
)
