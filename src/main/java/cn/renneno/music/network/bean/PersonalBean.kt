/*
 * Wraps a user's profile response: one Data object holding user info, follow state, and paired
 * list and total fields for collected and own items.
 */
package cn.renneno.music.network.bean

data class PersonalBean(
    val list: Data
) : BaseBean() {
    /**
     * Only is_follow and total_follow_by are var, so only they can be changed after parsing.
     */
    data class Data(
        val userinfo: UserInfoBean,
        val is_teacher_desc: String?,
        var is_follow: Int,
        val total_follow: Int,
        var total_follow_by: Int,
        val list_collect_musicbook: List<ScoreBean>,
        val total_collect_musicbook: Int,
        val list_collect_album: List<AlbumBean>,
        val total_collect_album: Int,
        val list_my_musicbook: List<ScoreBean>,
        val total_my_musicbook: Int,
        val list_my_album: List<AlbumBean>,
        val total_my_album: Int,
        val list_my_course: List<CourseBean>,
        val total_my_course: Int
    )
}
