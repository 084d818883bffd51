/*
 * Models a course-detail response whose optional `Detail` payload extends `BaseBean` and nests
 * beans for course info, teacher, lessons grouped by type, related courses, feature items,
 * questions and comments. Only `InfoBean` is `Parcelable`: `writeToParcel` writes its fields in a
 * fixed order, and `CREATOR` must read them back in exactly that order. The other beans are plain
 * data classes with no parcel code.
 */
package cn.renneno.music.network.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * `list` defaults to null, so a response without a detail object gives null here and callers must
 * check it.
 */
data class DetailSingleCourseBean(
        val list: DetailSingleCourseBean.Detail? = null): BaseBean()
{
    /**
     * `info`, `teacher`, `list_lesson` and `relative_list` may be null. The remaining fields are
     * declared non-null.
     */
    data class Detail(
            val info: InfoBean?,
            val teacher: TeacherBean?,
            val list_lesson: List<LessonBean>?,
            val relative_list: List<RelativeBean>?,
            val what_it_include: FunctionBean,
            val questions: QuestionBean,
            val user_like: NameValueBean,
            val learning_target: NameValueBean,
            val total_comment: Int,
            val comment_list: List<EvaluateBean>)
    {
        data class InfoBean(
                val id: Int,
                val name: String,
                val photo_address: String,
                val price: String,
                val singer: String,
                val level_id: Int,
                val level_desc: String,
                val tag: String,
                val example_video: String,
                val opern_id: String?,
                val opern_title: String?,
                val opern_desc: String?,
                val has_pay: Int,
                val desc: String,
                val inline_price: String?,
                val purchase_desc: String?) : Parcelable {
            /**
             * Returns 0 because no field holds a file descriptor.
             */
            override fun describeContents(): Int {
                return 0
            }

            /**
             * Writes 16 values, with ints at positions 1, 6 and 13 and strings elsewhere. Any
             * change to this order must be mirrored in `createFromParcel`, or fields will be read
             * into the wrong slots.
             */
            override fun writeToParcel(out: Parcel, flags: Int) {
                out.writeInt(id)
                out.writeString(name)
                out.writeString(photo_address)
                out.writeString(price)
                out.writeString(singer)
                out.writeInt(level_id)
                out.writeString(level_desc)
                out.writeString(tag)
                out.writeString(example_video)
                out.writeString(opern_id)
                out.writeString(opern_title)
                out.writeString(opern_desc)
                out.writeInt(has_pay)
                out.writeString(desc)
                out.writeString(inline_price)
                out.writeString(purchase_desc)
            }

            companion object CREATOR : Parcelable.Creator<InfoBean> {
                override fun createFromParcel(parcel: Parcel): InfoBean {
                    // Each `!!` matches a non-null string parameter. The five plain `readString()`
                    // calls fill the nullable `opern_id`, `opern_title`, `opern_desc`,
                    // `inline_price` and `purchase_desc`, so nulls written for them survive the
                    // round trip.
                    return InfoBean(parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
                            parcel.readString()!!, parcel.readString()!!, parcel.readInt(),
                            parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString(),
                            parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString()!!,
                            parcel.readString(), parcel.readString())
                }

                /**
                 * Returns an array of `size` nulls for the parcel framework to fill.
                 */
                override fun newArray(size: Int): Array<InfoBean?> {
                    return arrayOfNulls(size)
                }
            }
        }

        /**
         * Groups the lesson items that share `type_name` into one section.
         */
        data class LessonBean(
                val type_name: String,
                val list: List<LessonItemBean>)
        {
            data class LessonItemBean(
                    val id: String,
                    val name: String,
                    val type_name: String,
                    val duration: String)
        }

        data class TeacherBean(
                val nickname: String,
                val photo: String,
                val education: String,
                val desc: String,
                val uid: Int)

        data class RelativeBean(
                val id: Int,
                val name: String,
                val photo_address: String)

        data class FunctionBean(
                val title: String,
                val item: List<FunctionItemBean>)
        {
            data class FunctionItemBean(
                    val icon: String,
                    val title: String,
                    val content: String,
                    val jump_url: String)
        }

        data class QuestionBean(
                val title: String,
                val item: List<NameValueBean>)

        /**
         * Reused for the `questions` items, `user_like` and `learning_target`.
         */
        data class NameValueBean(
                val title: String,
                val content: String)
    }
}
