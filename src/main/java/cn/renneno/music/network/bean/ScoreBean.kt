/*
 * Holds one score (sheet-music) item as a list row: the constructor takes the fields the list
 * needs, getters expose most of them, and normalize() rewrites several of them in place for
 * display. normalize() writes instrument_fc, instrument_desc, audition_longtime and similarity.
 * All four take part in equals, hashCode and toString, so an item's equality and hash differ
 * before and after the call. Normalize an item before it is compared or placed in a hash-based
 * collection, and don't call normalize() while it sits in one.
 */
package cn.renneno.music.network.bean

/**
 * Every constructor field is private, so callers read them through the getters below. instrument,
 * instrument_desc, instrument_fc, old_id and opern_type have no getter. sale_price is a non-null
 * Float and audition_urtext is a non-null String; every other text field may be null.
 */
class ScoreBean(
    private val learning_id: Int,
    private val learning_name: String?,
    private val author_uid: String?,
    private val upload_user_name: String?,
    private val upload_user_img: String?,
    private val hit_num: String?,
    private val category_name: String?,
    private val parent_category_name: String?,
    private val image_address: String?,
    private val tonality: String?,
    private val comment_num: String?,
    private val collect_num: String?,
    private val course_url: String?,
    private val instrument: Int?,
    private var instrument_desc: String?,
    private var instrument_fc: String?,
    private val second_name: String?,
    private val sale_price: Float,
    private val difficulty_grade: String?,
    private val old_id: String?,
    private var audition_longtime: String?,
    private val audition_urtext: String,
    private var similarity: String?,
    private var opern_type: String?,
    private var opern_type_desc: String?,
    private val elastic_num:String?,
    private val format_create_time:String?,//格式化之后的时间
    private val singer: String? = null


) {
    /**
     * This mutable field is not part of equals, hashCode or toString, so changing it never changes
     * equality or hashing.
     */
    var mediaPlayDuration = 0L

    // Tags and texts some score lists send; absent in the others
    private val user_tag: String? = null
    /**
     * These fields are only ever set to null by their initializers in this class, and equals,
     * hashCode and toString ignore them, as they ignore singer.
     */
    private val customized_tag: String? = null
    private val status_text: String? = null
    private val group_label: String? = null
    private val extra_text: String? = null
    private val duration: String? = null

    fun getUserTag(): String? = user_tag

    fun getCustomizedTag(): String? = customized_tag

    fun getStatusText(): String? = status_text

    fun getGroupLabel(): String? = group_label

    fun getExtraText(): String? = extra_text

    fun getAuditionLongtime(): String? = audition_longtime

    fun getAuditionUrtext(): String = audition_urtext

    fun getAuthorUid(): String? = author_uid

    fun getCategoryName(): String? = category_name

    fun getCollectNum(): String? = collect_num

    fun getCommentNum(): String? = comment_num

    fun getCourseUrl(): String? = course_url

    fun getDifficultyGrade(): String? = difficulty_grade

    fun getDuration(): String? = duration

    fun getElasticNum(): String? = elastic_num

    fun getFormatCreateTime(): String? = format_create_time

    fun getHitNum(): String? = hit_num

    fun getImageAddress(): String? = image_address

    fun getLearningId(): Int = learning_id

    fun getLearningName(): String? = learning_name

    fun getOpernTypeDesc(): String? = opern_type_desc

    fun getParentCategoryName(): String? = parent_category_name

    fun getSalePrice(): Float {
        return sale_price
    }

    fun getSecondName(): String? = second_name

    fun getSinger(): String? = singer

    fun getSimilarity(): String? = similarity

    fun getTonality(): String? = tonality

    fun getUploadUserImg(): String? = upload_user_img

    fun getUploadUserName(): String? = upload_user_name


    /**
     * Rewrites display fields in place and can be called again with the same result: a second call
     * leaves every field as the first call left it. The colour choice maps opern_type "1" to
     * #FF2B44 and "4" to #0BBF83. Every other value, null included, gets #F9AD00.
     */
    fun normalize() {
        // tag colour by score type
        instrument_fc = when(opern_type) {
            "1" -> "#FF2B44"
            "4" -> "#0BBF83"
            else -> "#F9AD00"
        }

        // Overwrites any instrument_desc passed to the constructor, even when opern_type_desc is
        // null.
        instrument_desc = opern_type_desc

        // toInt() throws NumberFormatException on text that is not a plain integer, such as "abc",
        // "2.5" or " 30". The catch turns each of these into "0".
        try {
            // The !! is reached only after isNullOrEmpty() is false, so it cannot fail. For
            // example, "-5" parses to -5, which is below zero, and becomes "0", while "30" stays
            // "30".
            if (audition_longtime.isNullOrEmpty() || audition_longtime!!.toInt() < 0) {
                audition_longtime = "0"
            }
        } catch (e: Exception) {
            audition_longtime = "0"
        }

        // Null, "" and "0" all become "". A value such as "0.0" or "85" is not equal to "0" and is
        // kept as it is.
        if (similarity.isNullOrEmpty() || similarity == "0") {
            similarity = ""
        }

    }


    /**
     * Compares the 27 constructor fields except singer, one by one, and returns false at the first
     * difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScoreBean) return false

        if (learning_id != other.learning_id) return false
        if (learning_name != other.learning_name) return false
        if (author_uid != other.author_uid) return false
        if (upload_user_name != other.upload_user_name) return false
        if (upload_user_img != other.upload_user_img) return false
        if (hit_num != other.hit_num) return false
        if (category_name != other.category_name) return false
        if (parent_category_name != other.parent_category_name) return false
        if (image_address != other.image_address) return false
        if (tonality != other.tonality) return false
        if (comment_num != other.comment_num) return false
        if (collect_num != other.collect_num) return false
        if (course_url != other.course_url) return false
        if (instrument != other.instrument) return false
        if (instrument_desc != other.instrument_desc) return false
        if (instrument_fc != other.instrument_fc) return false
        if (second_name != other.second_name) return false
        if (sale_price != other.sale_price) return false
        if (difficulty_grade != other.difficulty_grade) return false
        if (old_id != other.old_id) return false
        if (audition_longtime != other.audition_longtime) return false
        if (audition_urtext != other.audition_urtext) return false
        if (similarity != other.similarity) return false
        if (opern_type != other.opern_type) return false
        if (opern_type_desc != other.opern_type_desc) return false
        if (elastic_num != other.elastic_num) return false
        if (format_create_time != other.format_create_time) return false

        return true
    }

    /**
     * Combines the same fields that equals compares, using the 31-multiplier scheme, so equal
     * items get equal hashes. A null field adds 0, and Int overflow wraps around without error.
     */
    override fun hashCode(): Int {
        var result = learning_id
        result = 31 * result + (learning_name?.hashCode() ?: 0)
        result = 31 * result + (author_uid?.hashCode() ?: 0)
        result = 31 * result + (upload_user_name?.hashCode() ?: 0)
        result = 31 * result + (upload_user_img?.hashCode() ?: 0)
        result = 31 * result + (hit_num?.hashCode() ?: 0)
        result = 31 * result + (category_name?.hashCode() ?: 0)
        result = 31 * result + (parent_category_name?.hashCode() ?: 0)
        result = 31 * result + (image_address?.hashCode() ?: 0)
        result = 31 * result + (tonality?.hashCode() ?: 0)
        result = 31 * result + (comment_num?.hashCode() ?: 0)
        result = 31 * result + (collect_num?.hashCode() ?: 0)
        result = 31 * result + (course_url?.hashCode() ?: 0)
        result = 31 * result + (instrument?.hashCode() ?: 0)
        result = 31 * result + (instrument_desc?.hashCode() ?: 0)
        result = 31 * result + (instrument_fc?.hashCode() ?: 0)
        result = 31 * result + (second_name?.hashCode() ?: 0)
        // Float.hashCode() is based on the float's bit pattern, not on its rounded value.
        result = 31 * result + sale_price.hashCode()
        result = 31 * result + (difficulty_grade?.hashCode() ?: 0)
        result = 31 * result + (old_id?.hashCode() ?: 0)
        result = 31 * result + (audition_longtime?.hashCode() ?: 0)
        result = 31 * result + audition_urtext.hashCode()
        result = 31 * result + (similarity?.hashCode() ?: 0)
        result = 31 * result + (opern_type?.hashCode() ?: 0)
        result = 31 * result + (opern_type_desc?.hashCode() ?: 0)
        result = 31 * result + (elastic_num?.hashCode() ?: 0)
        result = 31 * result + (format_create_time?.hashCode() ?: 0)
        return result
    }

    /**
     * Lists the same fields that equals compares. mediaPlayDuration, singer and the tag fields are
     * left out.
     */
    override fun toString(): String {
        return "ScoreBean(learning_id=$learning_id, learning_name=$learning_name, author_uid=$author_uid, upload_user_name=$upload_user_name, upload_user_img=$upload_user_img, hit_num=$hit_num, category_name=$category_name, parent_category_name=$parent_category_name, image_address=$image_address, tonality=$tonality, comment_num=$comment_num, collect_num=$collect_num, course_url=$course_url, instrument=$instrument, instrument_desc=$instrument_desc, instrument_fc=$instrument_fc, second_name=$second_name, sale_price=$sale_price, difficulty_grade=$difficulty_grade, old_id=$old_id, audition_longtime=$audition_longtime, audition_urtext=$audition_urtext, similarity=$similarity, opern_type=$opern_type, opern_type_desc=$opern_type_desc, elastic_num=$elastic_num, format_create_time=$format_create_time)"
    }

}
