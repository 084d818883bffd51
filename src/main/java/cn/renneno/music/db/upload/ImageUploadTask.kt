package cn.renneno.music.db.upload

/**
 * Only id and path are required; the rest default to empty or zero.
 */
class ImageUploadTask(
    var id: Int,   // 任务ID
    var path: String,         // 对应文件本地路径
    var cropPath: String = "",
    var objectKey: String = "",
    var width: Long = 0L, // 对应文件宽
    var height: Long = 0L, // 对应文件高
    var fileSize: Long = 0L, // 对应文件大小
    var x: Int = 0,
    var y: Int = 0,
)
