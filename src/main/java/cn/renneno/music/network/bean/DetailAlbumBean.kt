/*
 * Holds one album detail under list: its metadata, its ScoreBean scores and its comments.
 * has_collect is the only var, so it can change in place after the object is built.
 */
package cn.renneno.music.network.bean

data class DetailAlbumBean(
    val list : Detail
):BaseBean() {
    data class Detail(
        val cid: Int,
        val uid: Int,
        val hit_num: String,
        val name: String?,
        val author_name: String?,
        val desc: String?,
        val photo_address: String?,
        val image_address: String?,
        val create_time: String?,
        val author_photo: String?,
        val jump_url: String?,
        var has_collect: Int,
        val total_count: Int,
        val instrument: Int?,
        val list_music_book: List<ScoreBean>,
        val comment_list: List<CommentBean>
    )
}
