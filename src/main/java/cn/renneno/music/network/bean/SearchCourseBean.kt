/*
 * Holds one course from search results. All fields start with non-null defaults except
 * display_price, and have no setters. Getters expose each field, and equals, hashCode and toString
 * cover the fields listed there.
 */
package cn.renneno.music.network.bean

class SearchCourseBean {
    private var course_id = 0
    private var name = ""
    private var photo_address = ""
    private var price = ""
    private var teacher_nickname = ""
    private var teacher_photo = ""
    /**
     * teacher_uid, course_id and level are Ints, while price and num_hits are held as Strings.
     */
    private var teacher_uid = 0
    private var num_hits = ""
    private var vtype = ""
    private var level = 0
    private var level_name = ""
    /**
     * The only nullable field. getDisplayPrice() returns null when no value was set.
     */
    private var display_price: Int? = null

    fun getCourseId() = course_id

    fun getDisplayPrice() = display_price

    fun getLevel() = level

    fun getLevelName() = level_name

    fun getName() = name

    fun getNumHits() = num_hits

    fun getPhotoAddress() = photo_address

    fun getPrice() = price

    fun getTeacherNickname() = teacher_nickname

    fun getTeacherPhoto() = teacher_photo

    fun getTeacherUid() = teacher_uid

    fun getVtype() = vtype

    /**
     * level_name is not compared, so two courses that differ only in level_name are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchCourseBean) return false

        if (course_id != other.course_id) return false
        if (name != other.name) return false
        if (photo_address != other.photo_address) return false
        if (price != other.price) return false
        if (teacher_nickname != other.teacher_nickname) return false
        if (teacher_photo != other.teacher_photo) return false
        if (teacher_uid != other.teacher_uid) return false
        if (num_hits != other.num_hits) return false
        if (vtype != other.vtype) return false
        if (level != other.level) return false
        if (display_price != other.display_price) return false

        return true
    }

    /**
     * Uses the same fields as equals, level_name left out, which keeps equal objects' hashes
     * equal.
     */
    override fun hashCode(): Int {
        var result = course_id
        result = 31 * result + name.hashCode()
        result = 31 * result + photo_address.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + teacher_nickname.hashCode()
        result = 31 * result + teacher_photo.hashCode()
        result = 31 * result + teacher_uid
        result = 31 * result + num_hits.hashCode()
        result = 31 * result + vtype.hashCode()
        result = 31 * result + level
        // A null display_price hashes the same as 0, but equals still tells the two apart.
        result = 31 * result + (display_price ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchCourseBean(course_id=$course_id, name=$name, photo_address=$photo_address, price=$price, teacher_nickname=$teacher_nickname, teacher_photo=$teacher_photo, teacher_uid=$teacher_uid, num_hits=$num_hits, vtype=$vtype, level=$level, display_price=$display_price)"
    }


}
