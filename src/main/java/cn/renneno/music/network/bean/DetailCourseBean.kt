/*
 * Models the course-detail payload: a DetailCourseBean wraps one optional Detail, which groups
 * course info, service entries, a teacher, an array of lessons and an array of related courses.
 * Each nested class overrides equals, hashCode and toString by delegating to its own fields, so
 * comparing two top-level beans walks down into the nested ones. Hash codes follow the
 * 31-multiplier pattern, where a null field counts as 0 and arrays are hashed by content through
 * Arrays.hashCode. Where a class has lateinit strings, those fields must be set before any of the
 * three overrides is called, or Kotlin throws UninitializedPropertyAccessException.
 */
package cn.renneno.music.network.bean

import android.os.Parcelable
import java.util.Arrays
import kotlinx.parcelize.Parcelize

class DetailCourseBean : BaseBean() {
    var list: Detail? = null

    /**
     * Equality rests on list alone, so two beans whose lists are both null are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailCourseBean) return false

        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, which matches the equals case where both lists are null.
        return list?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "DetailCourseBean(list=$list)"
    }


    class Detail {
        var info: InfoBean? = null
        var service: Array<ServiceBean>? = null
        var teacher: TeacherBean? = null
        var list_lesson: Array<LessonBean>? = null
        var relative_list: Array<CourseSimpleBean>? = null


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Detail) return false

            if (info != other.info) return false
            if (service != other.service) return false
            if (teacher != other.teacher) return false
            if (list_lesson != other.list_lesson) return false
            if (relative_list != other.relative_list) return false

            return true
        }

        /**
         * Folds the five fields in declaration order as result = 31 * result + fieldHash.
         * Arrays.hashCode combines the hash codes of an array's elements, and any null field adds
         * 0.
         */
        override fun hashCode(): Int {
            var result = info?.hashCode() ?: 0
            result = 31 * result + (service?.let { service -> Arrays.hashCode(service) } ?: 0)
            result = 31 * result + (teacher?.hashCode() ?: 0)
            result = 31 * result + (list_lesson?.let { list_lesson -> Arrays.hashCode(list_lesson) } ?: 0)
            result = 31 * result + (relative_list?.let { relative_list -> Arrays.hashCode(relative_list) } ?: 0)
            return result
        }


        override fun toString(): String {
            // Arrays.toString prints each array as its elements in brackets, such as "[a, b]", or
            // as "null" when the field is null.
            return "Detail(info=$info, service=${Arrays.toString(service)}, teacher=$teacher, list_lesson=${Arrays.toString(list_lesson)}, relative_list=${Arrays.toString(relative_list)})"
        }


        /**
         * nickname, photo and score are lateinit, so reading them in toString, equals or hashCode
         * before they are assigned throws. title can stay null and the Int counters can stay at 0.
         */
        class TeacherBean {
            var uid: Int = 0
            lateinit var nickname: String
            lateinit var photo: String
            var title: Array<String>? = null
            lateinit var score: String
            var total_count_sale: Int = 0
            var total_duration: Int = 0


            override fun toString(): String {
                return "TeacherBean(uid=$uid, nickname=$nickname, photo=$photo, title=${Arrays.toString(title)}, score=$score, total_count_sale=$total_count_sale, total_duration=$total_duration)"
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TeacherBean) return false

                if (uid != other.uid) return false
                if (nickname != other.nickname) return false
                if (photo != other.photo) return false
                if (title != other.title) return false
                if (score != other.score) return false
                if (total_count_sale != other.total_count_sale) return false
                if (total_duration != other.total_duration) return false

                return true
            }

            /**
             * Starts from uid and folds in each later field with factor 31. Int arithmetic wraps
             * on overflow, so a large result may be negative.
             */
            override fun hashCode(): Int {
                var result = uid
                result = 31 * result + nickname.hashCode()
                result = 31 * result + photo.hashCode()
                result = 31 * result + (title?.let { title -> Arrays.hashCode(title) } ?: 0)
                result = 31 * result + score.hashCode()
                result = 31 * result + total_count_sale
                result = 31 * result + total_duration
                return result
            }


        }

        class ServiceBean {
            lateinit var title: String
            lateinit var content: String


            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ServiceBean) return false

                if (title != other.title) return false
                if (content != other.content) return false

                return true
            }

            /**
             * Example: title "a" (hash 97) and content "b" (hash 98) give 31 * 97 + 98 = 3105.
             */
            override fun hashCode(): Int {
                var result = title.hashCode()
                result = 31 * result + content.hashCode()
                return result
            }

            override fun toString(): String {
                return "ServiceBean(title=$title, content=$content)"
            }


        }


        class LessonBean {
            var id: Int = 0
            lateinit var name: String
            lateinit var second_name: String

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LessonBean) return false

                if (id != other.id) return false
                if (name != other.name) return false
                if (second_name != other.second_name) return false

                return true
            }

            /**
             * Example: id 1, name "a" and second_name "b" give 1, then 31 * 1 + 97 = 128, then 31
             * * 128 + 98 = 4066.
             */
            override fun hashCode(): Int {
                var result = id
                result = 31 * result + name.hashCode()
                result = 31 * result + second_name.hashCode()
                return result
            }

            override fun toString(): String {
                return "LessonBean(id=$id, name=$name, second_name=$second_name)"
            }


        }


        /**
         * The parcelize plugin generates the Parcelable code from the constructor properties, and
         * the data class generates equals, hashCode and toString from the same twelve properties.
         * has_collect is the only var, so changing it also changes the instance's hash code, which
         * matters if the instance is held in a hash-based collection. purchase_desc is the only
         * nullable property.
         */
        @Parcelize
        data class InfoBean(
            val id: Int,
            val name: String,
            val photo_address: String,
            val price: Float,
            val example_video: String,
            val total_count_sale: Int,
            var has_collect: Int,
            val has_pay: Int,
            val total_lesson: Int,
            val desc: String,
            val price_in_line: Float,//划线价
            val purchase_desc: String?//购买须知
        ) : Parcelable
    }

}
