/*
 * Groups the home screen's score lists and album categories, each list nullable.
 */
package cn.renneno.music.network.bean

data class HomeList(
    var banner_list: List<ScoreBean>?,
    var hot: List<ScoreBean>?,
    var recommend: List<ScoreBean>?,
    var newst: List<ScoreBean>?,
    var category_list:List<AlbumBean>?
)
