/*
 * Models the course-play payload: DetailCoursePlayBean holds an optional Detail with brief course
 * info and a list of playable lessons. Equality and hashing cascade from the wrapper to Detail and
 * then to each LessonBean through their overrides. Every lateinit string in LessonBean must be
 * assigned before equals, hashCode or toString runs, otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
package cn.renneno.music.network.bean

import android.os.Parcelable
import java.util.Arrays
import kotlinx.parcelize.Parcelize

class DetailCoursePlayBean : BaseBean() {
    var list: Detail? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailCoursePlayBean) return false

        if (list != other.list) return false

        return true
    }

    override fun hashCode(): Int {
        return list?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "DetailCoursePlayBean(list=$list)"
    }


    class Detail {
        var info: InfoBean? = null
        /**
         * Lessons here are a List, so List.equals compares them element by element in order
         * through LessonBean.equals.
         */
        var list_lesson: List<LessonBean>? = null


        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Detail) return false
            if (info != other.info) return false
            if (list_lesson != other.list_lesson) return false
            return true
        }

        override fun hashCode(): Int {
            var result = info?.hashCode() ?: 0
            // List.hashCode is an order-sensitive fold with factor 31 over the element hashes, so
            // reordering the lessons changes this value.
            result = 31 * result + (list_lesson?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Detail(info=$info, list_lesson=$list_lesson)"
        }


        class LessonBean {
            var id: Int = 0
            var is_lock: Int = 0
            lateinit var lock_desc: String
            var content_type: Int = 0
            lateinit var content_info: String
            lateinit var name: String
            lateinit var second_name: String
            var opern_list: Array<String>? = null
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is LessonBean) return false
                if (id != other.id) return false
                if (is_lock != other.is_lock) return false
                if (lock_desc != other.lock_desc) return false
                if (content_type != other.content_type) return false
                if (content_info != other.content_info) return false
                if (name != other.name) return false
                if (second_name != other.second_name) return false
                if (opern_list != other.opern_list) return false
                return true
            }

            /**
             * Folds the eight fields with factor 31. contentHashCode hashes opern_list by its
             * elements, and a null array adds 0.
             */
            override fun hashCode(): Int {
                var result = id
                result = 31 * result + is_lock
                result = 31 * result + lock_desc.hashCode()
                result = 31 * result + content_type
                result = 31 * result + content_info.hashCode()
                result = 31 * result + name.hashCode()
                result = 31 * result + second_name.hashCode()
                result = 31 * result + (opern_list?.contentHashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                // Arrays.toString prints opern_list as its elements in brackets, or as "null" when
                // it is unset.
                return "LessonBean(id=$id, is_lock=$is_lock, lock_desc=$lock_desc, content_type=$content_type, content_info=$content_info, name=$name, second_name=$second_name, opern_list=${Arrays.toString(opern_list)})"
            }


        }


        /**
         * The generated Parcelable and data-class members cover all four properties. Because they
         * are all read-only, an instance's hash code is fixed once it is built.
         */
        @Parcelize
        data class InfoBean(
            val id: Int,
            val name: String,
            val photo_address: String,
            val has_pay: Int
        ) : Parcelable
    }
}
