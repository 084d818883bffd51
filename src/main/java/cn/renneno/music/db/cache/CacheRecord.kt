package cn.renneno.music.db.cache

/**
 * 缓存格式
 */
data class CacheRecord(
    var url: String,
    var name: String?,
    var data: String,
    var createdAt: Long,
    var updatedAt: Long,
    var expiresAt: Long
)
