/*
 * Pairs an id with a vtype, both held as read-only String values.
 */
package cn.renneno.music.network.bean

data class GoodsBean(val id: String, val vtype: String)
