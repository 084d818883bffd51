/*
 * Wraps a HomeList as the list of a BaseBean response.
 */
package cn.renneno.music.network.bean

data class HomeBean(
    var list: HomeList
) : BaseBean()
