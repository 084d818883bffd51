/*
 * Holds one help request: its state, song type and opern type each as a code with a description,
 * plus its likers and related scores. total_liker and has_add_like are var, so they can be changed
 * after the object is built.
 */
package cn.renneno.music.network.bean

/**
 * Description: 求助
 */
data class SeekBean(
    val id: Int,
    val uid: Int,
    val tonality: String,
    val relative_opern_id: String,
    val state: Int,
    val state_desc: String,
    val song_type: Int,
    val song_type_desc: String,
    val opern_type: Int,
    val opern_type_desc: String,
    val name: String,
    val intro: String,
    val created: String,
    val url: String,
    var total_liker: Int,
    val list_likers: ArrayList<LikeBean>,
    val opern_info: ScoreBean?,
    var has_add_like: Int,
    val relative_list: List<ScoreBean>?
){
    /**
     * One entry of list_likers, holding just the liker's uid and photo.
     */
    data class LikeBean(val uid: Int,val author_photo: String)
}
