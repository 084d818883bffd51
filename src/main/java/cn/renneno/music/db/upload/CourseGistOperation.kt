/*
 * Describes one course task by id and numeric action code, with optional file details.
 */
package cn.renneno.music.db.upload

class CourseGistOperation(
    var id: Int,   // 任务ID
    var action: Int,          // 任务类型
    var name: String = "",         // 文件名称
    var path: String = "", // 对应文件本地路径
    var type_name: String = "", //任务名称
    var count: Int? = 0,  //任务进度
) {

    enum class ACTION(val value: Int) {
        ADDVIDEO(1),
        DELETEVIDEO(2),
        EDITNAME(3),
        EDITKNOWLEDGES(4)
    }

    /**
     * Declared outside the constructor, so it starts null and is set separately.
     */
    var order : Int ? = null
}
