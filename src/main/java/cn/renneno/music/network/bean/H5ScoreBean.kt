/*
 * Extends BaseBean with four String fields and two Int fields, has_learned and score.
 */
package cn.renneno.music.network.bean

data class H5ScoreBean(var name: String, var second_name: String, var desc: String, var gtp_address: String, var has_learned: Int, var score: Int) : BaseBean()
