/*
 * Holds one discover-page video lesson with its author, cover, counts, an optional related course
 * and the avatars of users who liked it. Play count, like and follow flags and total likes are
 * var, so they can be changed in place.
 */
package cn.renneno.music.network.bean

/**
 * 发现页数据
 */
data class MainDiscoverBean(
    val id: Int,
    val uid: Int,
    var num_hit: Int,//总播放数
    val opern_id: String,//对应乐谱id
    val name: String,//课程名称
    val intro: String,//简介
    val created: String,
    val duration: String,//播放时长
    val photo_addrss: String,//封面
    val url: String,//视频地址
    val author_nickname: String,
    val author_photo: String,//作者头像
    var like_status: Int,//是否赞过
    var is_follow: Int,//是否关注该作者
    val relative_course: RelativeCourse?,//关联课程
    var total_like: Int,//总赞数
    val list_like: ArrayList<LikeBean>//赞过列表
) {
    /**
     * 关联课程
     */
    data class RelativeCourse(
        val photo_address: String,
        val intro: String,
        val jump_url: String
    )

    /**
     * One entry of list_like, carrying only the liker's avatar address.
     */
    data class LikeBean(
        val user_photo: String
    )
}
