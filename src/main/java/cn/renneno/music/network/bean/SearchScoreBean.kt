/*
 * Holds one score from search results, with an id, name, price, cover, uploader and stats. Fields
 * start with defaults, only course_url is nullable, and no getters are declared. Equality, hashing
 * and toString cover all nine fields.
 */
package cn.renneno.music.network.bean

class SearchScoreBean {
    private var opern_id = 0
    private var name = ""
    /**
     * The price is a Float, while hit_num is kept as a String.
     */
    private var sale_price = 0.0f
    private var cover = ""
    private var user_nickname = ""
    private var user_photo = ""
    private var tonality = ""
    private var hit_num = ""
    /**
     * The only nullable field. A null value hashes as 0.
     */
    private var course_url: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchScoreBean) return false

        if (opern_id != other.opern_id) return false
        if (name != other.name) return false
        // Compared with the != operator on Float, so two prices are equal only when their float
        // values match exactly.
        if (sale_price != other.sale_price) return false
        if (cover != other.cover) return false
        if (user_nickname != other.user_nickname) return false
        if (user_photo != other.user_photo) return false
        if (tonality != other.tonality) return false
        if (hit_num != other.hit_num) return false
        if (course_url != other.course_url) return false

        return true
    }

    /**
     * Starts from opern_id and folds in each field with the factor 31, in declaration order. Int
     * overflow wraps around without error.
     */
    override fun hashCode(): Int {
        var result = opern_id
        result = 31 * result + name.hashCode()
        result = 31 * result + sale_price.hashCode()
        result = 31 * result + cover.hashCode()
        result = 31 * result + user_nickname.hashCode()
        result = 31 * result + user_photo.hashCode()
        result = 31 * result + tonality.hashCode()
        result = 31 * result + hit_num.hashCode()
        result = 31 * result + (course_url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchScoreBean(opern_id=$opern_id, name=$name, sale_price=$sale_price, cover=$cover, user_nickname=$user_nickname, user_photo=$user_photo, tonality=$tonality, hit_num=$hit_num, course_url=$course_url)"
    }


}
