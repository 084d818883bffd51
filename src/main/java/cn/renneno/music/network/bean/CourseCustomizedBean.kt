/*
 * Response payload that extends BaseBean and nests a header (name, photo_address, nickname) over a
 * list of sections, each section holding a level_name and its ItemBean entries.
 */
package cn.renneno.music.network.bean

data class CourseCustomizedBean(
    val list: DataBean
) : BaseBean() {
    data class DataBean(
        val name: String,
        val photo_address: String,
        val nickname: String,
        val knowledges: List<SectionBean>
    ) {
        data class SectionBean(
            val level_name: String,
            val knowledges: List<ItemBean>
        ) {
            /**
             * tag is the only mutable, nullable field, so it can be filled in after parsing; every
             * other field is fixed when the object is built.
             */
            data class ItemBean(
                val key: Int,
                val name: String,
                val status: Int,
                val time: String,
                val type_name: String,
                val course_id: String,
                val lesson_id: String,
                var tag: String?
            )
        }
    }


    data class InfoBean(
        val name: String,
        val photo_address: String, val nickname: String
    )

}
