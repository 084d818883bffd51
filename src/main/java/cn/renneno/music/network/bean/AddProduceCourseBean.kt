/*
 * Extends BaseBean with a single nullable integer, datas, that defaults to null.
 */
package cn.renneno.music.network.bean

data class AddProduceCourseBean(
        val datas: Int? = null

) : BaseBean()
