/*
 * Holds course playback detail: the BaseBean subclass wraps a nullable Detail, which nests course
 * info, a lesson list and a has_comment value, each of them nullable.
 */
package cn.renneno.music.network.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

data class DetailSingleCoursePlayBean(var list: Detail?) : BaseBean() {
    data class Detail(var info: InfoBean?, var list_lesson: List<LessonBean>?, var has_comment: Int?) {

        data class LessonBean(var id: Int, var has_learned: Int, var name: String, var type_name: String, var duration: String)

        @Parcelize
        data class InfoBean(val id: Int, val name: String, val singer: String, val level_id: Int, val level_desc: String, val tag: String, val photo_address: String, val desc: String, val opern_image_list: List<String>?,
                            val has_pay: Int) : Parcelable
    }


}
