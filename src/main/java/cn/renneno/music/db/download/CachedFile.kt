package cn.renneno.music.db.download

/**
 * version is the only read-only field; every other field may be reassigned after construction.
 */
data class CachedFile(
        var id: Int,                //文件id
        var type: Int,             // 文件分类
        var ext: String,
        var path: String,       //文件本地路径
        var url: String,       //原始下载地址
        var title: String?,      //视频标题
        var md5: String?,           //下载文件的md5值
        var etag: String?,          //文件etag
        var complete: Boolean,          // 是否下载完成
        var fileSize: Long,         //文件大小
        val version: Int,           //缓存版本
)
