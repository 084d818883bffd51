/*
 * A response whose only extra field, datas, is a nullable string.
 */
package cn.renneno.music.network.bean

data class ProduceCourseRejectBean(
    val datas: String?
) : BaseBean()
