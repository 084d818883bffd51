package cn.renneno.music.network.bean

/**
 * 总之 是各种数据
 */
data class ExtraData(var second_title: String, var second_type: String, var is_morval: String, var more_msg: String, var jump_desc: String)
