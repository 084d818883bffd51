/*
 * Models a lesson detail response extending BaseBean: info, teacher, opern_images, knowledges and
 * prev_knowledges, with each nested shape declared as its own data class.
 */
package cn.renneno.music.network.bean

data class LessonDetailBean(
    var info: InfoBean,
    var teacher: TeacherBean,
    var opern_images: List<String>,
    var knowledges: List<KnowledgeBean>,
    var prev_knowledges: List<RelativeKnowledgeBean>
):BaseBean(){
    data class InfoBean(
        var id: Int,
        var name: String,
        var lesson_type: String,
        var date: String,
        var photo_address: String,
        var desc: String?
    )
    data class TeacherBean(
        var nickname: String
    )
    data class KnowledgeBean(
        var name: String,
        var photo: String,
        var url: String
    )
    /**
     * Unlike KnowledgeBean, these entries have unit_id and id instead of a url, plus time and
     * second_name.
     */
    data class RelativeKnowledgeBean(
        var name: String,
        var photo: String,
        var unit_id: Int,
        var id: Int,
        var time: String,
        var second_name: String
    )

}
