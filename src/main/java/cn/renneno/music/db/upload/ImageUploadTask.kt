package cn.renneno.music.db.upload

/**
 * One row of tb_upload_video. Only course and path are required; the rest default to empty or zero.
 */
class ImageUploadTask(
    var course: Int,   // 课程ID
    var path: String,         // 对应文件本地路径
    var cropPath: String = "",
    var objectKey: String = "",
    var duration: Long = 0L, // 视频时长
    var startTime: Long = 0L, // 裁剪开始
    var endTime: Long = 0L, // 裁剪结束
    var status: Int = 0,
    var progress: Int = 0,
)
