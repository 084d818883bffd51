package cn.renneno.music.network.bean

/**
 * The field named list holds one Detail object, not a collection.
 */
data class DetailSingleBean(val list : Detail) : BaseBean() {


    /**
     * Every constructor parameter has a default, so Kotlin also generates a no-argument
     * constructor. Any field missing from the input keeps its null, 0 or 0f default.
     */
    data class Detail(
        val id: Int = 0,
        val photo_address: String? = null,
        val name: String? = null,
        val searchkey: String? = null,
        val second_name: String? = null,
        val difficulty_desc: String? = null,
        val song_type: String? = null,
        val desc: String? = null,
        val comment_num: Int = 0,
        val hit_num: Int = 0,
        var collect_num: Int = 0,
        val author: String? = null,
        val author_uid: Int = 0,
        val create_time: String? = null,
        val type_typeid: Int = 0,
        val type_typename: String? = null,
        val typename: String? = null,
        val type_id: Int = 0,
        val type_tonality: String? = null,
        val type_format: String? = null,
        val type_from: Int = 0,
        val type_from_desc: String? = null,
        val image_list: List<String>? = null,
        val total_image_num: String? = null,
        val author_photo: String? = null,
        var has_collect: Int = 0,
        val pdf: String? = null,
        val comment_list: List<CommentBean>? = null,
        val relative_list: List<SingleCourseBean>? = null,
        val gtp : String? = null,
        // 视频
        val video_info: VideoBean? = null,
        val audition_urtext: String? = null,
        val audition_longtime: Int? = null,
        val instrument: Int? = null,
        val instrument_desc: String? = null,
        val instrument_fc: String? = null,
        val jump_url_for_relative_more: String? = null,
        val jump_url: String? = null,
        val sale_price: Float = 0f,
        val has_buy: Int = 0, // 是否已购买
        val similarity: String? = null,
        val elastic_num: String? = null,
        val tonality: String? = null,
        val difficulty_grade: String? = null,
        val opern_num: String? = null,
        val is_follow: String? = null,
        val difficulty: String? = null,
        val composer: String? = null,
        val lifelong_vip_price: String? = null,
        val opern_type_desc: String? = null,
        val play_json: String? = null,
        val artist_url: String? = null,
        val copyright : CopyrightBean? = null
    ) {

        // True when the copyright provider is "pulu", ignoring case and surrounding whitespace.
        val isPulu : Boolean
    get() {
        return copyright?.cp?.trim()?.equals("pulu", true) ?: false
    }

        // All fields are non-null strings that default to "". Only cp is read in this code, by
        // isPulu.
        data class CopyrightBean(
            val cp : String = "",
            val singer_id : String = "",
            val singer_name : String = "",
            val sn : String = "",
            val mixsongid : String = "",
            val opern_id : String = ""
        )

        // Referenced by video_info, which stays null when the detail has no video block.
        data class VideoBean(
            val youku_id: String? = null,
            val photo: String? = null,
            val jump_url: String? = null,
            val author_photo: String? = null,
            val name: String? = null
        )
        

    }
}
