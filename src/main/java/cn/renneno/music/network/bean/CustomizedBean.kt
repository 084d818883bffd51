/*
 * Models a paged, tabbed response in which the top-level bean holds containers, a next page number
 * and tabs. Each container holds child entries, which may nest further children through their own
 * data list. Child entries are the only level that converts into another type, copying selected
 * fields into a ScoreBean.
 */
package cn.renneno.music.network.bean

/**
 * Extends BaseBean, and next_page is a non-null Int, so a page number is always present once the
 * bean is built.
 */
data class CustomizedBean(
    val list: List<ItemBean>,
    val next_page: Int,
    val list_tab: List<TabBean>
) : BaseBean() {

    data class ItemBean(
        val container_type: String,
        val data: List<ChildBean>,
        val other: ExtraData,
    ) {
        /**
         * jump_url, learning_id and sale_price are the only non-null parameters, so they must be
         * supplied to construct an entry; data has this same type, allowing nesting to any depth.
         */
        data class ChildBean(
            val type_display: String?,
            val type_data: String?,
            val jump_url: String,
            val jump_desc: String?,
            val name: String?,
            val vtype: String?,
            val author: String?,
            val num_hits: String?,
            val price: String?,
            val author_photo: String?,
            val level: Int?,
            val singer: String?,
            val display_price: Int?,
            val learning_id: Int,
            val learning_name: String?,
            val author_uid: String?,
            val upload_user_name: String?,
            val upload_user_img: String?,
            val hit_num: String?,
            val category_name: String?,
            val parent_category_name: String?,
            val image_address: String?,
            val tonality: String?,
            val comment_num: String?,
            val collect_num: String?,
            val course_url: String?,
            val instrument: Int?,
            val instrument_desc: String?,
            val instrument_fc: String?,
            val second_name: String?,
            val sale_price: Float,
            val width: String?,
            val height: String?,
            val difficulty_grade: String?,
            val old_id: String?,
            val audition_longtime: Int?,
            val audition_urtext: String?,
            val opern_type_desc: String?,
            val opern_type: String?,
            val similarity: String?,
            val elastic_num: String?,
            val play_num: String?,
            val is_starting: String?,
            val format_create_time: String?,
            val title: String?,
            val subtitle: String?,
            val id: String?,
            val color: String?,
            val background: String?,
            val data: List<ChildBean>?,
            val tag: String?,
            val play_icon: String?,
        ) {
            // Not part of equals/hashCode/toString
            private val mediaPlayDuration: Long = 0

            fun toScoreBean(): ScoreBean {
                // Arguments are positional, so their order must match the ScoreBean constructor;
                // swapping two String fields would still compile but mix up values. Several
                // nullable fields fall back to an empty string, for example audition_longtime 30
                // becomes "30" and null becomes "".
                val score = ScoreBean(
                    learning_id,
                    name,
                    author_uid,
                    upload_user_name,
                    upload_user_img,
                    hit_num,
                    category_name,
                    parent_category_name,
                    image_address,
                    tonality,
                    comment_num,
                    collect_num,
                    course_url,
                    instrument,
                    instrument_desc,
                    instrument_fc,
                    second_name,
                    sale_price,
                    difficulty_grade,
                    old_id,
                    audition_longtime?.toString() ?: "",
                    audition_urtext ?: "",
                    similarity ?: "",
                    opern_type ?: "",
                    opern_type_desc ?: "",
                    elastic_num ?: "",
                    "",
                    singer,
                )
                // normalize runs before the object is returned, so callers only see the score
                // after that step.
                score.normalize()
                return score
            }
        }
    }

    /**
     * A tab pairs a numeric id with a name, and neither can be null.
     */
    data class TabBean(
        val id: Int,
        val name: String
    )
}
