package cn.renneno.music.db.aiplayer

/**
 * 播放位置记录
 */
data class PlaybackPosition (
    var position: Int = 0, // 上次播放位置
    var limit: Int = -1,
    var size: Int = 80 // 控制大小
)
