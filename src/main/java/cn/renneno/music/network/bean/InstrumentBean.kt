/*
 * Pairs an integer instrument type with its title.
 */
package cn.renneno.music.network.bean

data class InstrumentBean(
    var type: Int,
    var title: String
)
