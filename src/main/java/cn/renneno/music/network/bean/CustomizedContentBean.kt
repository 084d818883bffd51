/*
 * Models a list of customized content entries, each pairing a container_type string with a
 * ChildBean payload and an ExtraData value. ChildBean is a wide, mostly nullable record that can
 * hold nested banners, albums and ranking lists whose entries are again ChildBean. Through
 * toScoreBean it builds a fresh ScoreBean from its own fields and calls normalize on it before
 * handing it back.
 */
package cn.renneno.music.network.bean

data class CustomizedContentBean(
    val list: List<ItemBean>
) : BaseBean() {
    data class ItemBean(val container_type: String, val data: ChildBean, val other: ExtraData) {
        /**
         * Only jump_url, learning_id and sale_price are non-null; every other field may be null,
         * so any reader has to handle absence.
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
            val banner_list: List<BannerBean>?,
            val album_list: List<DetailAlbumBean.Detail>?,
            val new_rank: RankBean?,
            val week_rank: RankBean?
        ) {
            // Not part of equals/hashCode/toString
            var mediaPlayDuration: Long = 0

            // Declared inner, so each RankBean keeps a reference to the ChildBean that encloses it
            // and can only be created from such an instance; its data list nests further ChildBean
            // entries.
            inner class RankBean(
                val data: List<ChildBean>,
                val jump_url: String
            )

            // Arguments go to ScoreBean by position, so their order must match its constructor;
            // swapping two fields of the same type would still compile but put data in the wrong
            // place.
            fun toScoreBean(): ScoreBean {
                /**
                 * These six values are turned into non-null text: a null becomes "", and an
                 * audition_longtime of 45 becomes "45".
                 */
                val auditionLongtimeText = audition_longtime?.toString() ?: ""
                val auditionUrtextText = audition_urtext ?: ""
                val similarityText = similarity ?: ""
                val opernTypeText = opern_type ?: ""
                val opernTypeDescText = opern_type_desc ?: ""
                val elasticNumText = elastic_num ?: ""
                /**
                 * No field here supplies a second audition URI, so every converted ScoreBean gets
                 * an empty one.
                 */
                val auditionSecondUri = ""
                val listMusicBook = ScoreBean(
                    learning_id,
                    learning_name,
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
                    auditionLongtimeText,
                    auditionUrtextText,
                    similarityText,
                    opernTypeText,
                    opernTypeDescText,
                    elasticNumText,
                    auditionSecondUri,
                    singer
                )
                /**
                 * normalize runs on the new object before it is returned, so callers only ever
                 * receive it after that step.
                 */
                listMusicBook.normalize()
                return listMusicBook
            }
        }
    }
}
