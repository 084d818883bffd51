package cn.renneno.music.db.upload

/**
 * typeId, remark, extra, size, status and progress may be null; the others are required.
 */
class UploadRecord(
    var uid: Int,
    var spaceId: Int,
    var id: Int,   // 任务ID
    var name: String,         // 文件名称
    var path: String, // 对应文件本地路径
    var type_name: String, //任务名称
    var typeId: Int?,
    var remark: String?, //任务说明
    var extra: String?, //文件信息
    var size: Long?,
    var status: Int?,  //任务状态
    var progress: Int?,  //任务进度
)
