package cn.renneno.music.network.bean

/**
 * Description: 搜索页 歌友实体类
 */
data class SearchUserBean(val uid:Int, val nickname:String, val user_photo:String, val signature:String)
