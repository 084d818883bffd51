/*
 * Holds playback position, duration and playing state for data binding; each setter calls
 * notifyChange so bound views re-read every getter.
 */
package cn.renneno.music.player.state

import androidx.databinding.BaseObservable
import java.util.Locale

/**
 * 播放器进度数据，位置与时长以毫秒存储。
 */
class PlaybackProgress : BaseObservable() {

    private var position: Int = 0
    private var duration: Int = 0
    private var playing: Boolean = false

    fun setPosition(pos: Int) {
        position = pos
        notifyChange()
    }

    fun setDuration(dur: Int) {
        duration = dur
        notifyChange()
    }

    fun setPlaying(flag: Boolean) {
        playing = flag
        notifyChange()
    }

    /**
     * Example: 125000 ms gives 2 minutes and 5 seconds, shown as "02:05"; minutes are not capped
     * at 59.
     */
    fun getFormattedCurrentPosition(): String {
        val m = position / 1000 / 60
        val s = position / 1000 % 60
        return String.format(Locale.getDefault(), "%02d:%02d", m, s)
    }

    fun getFormattedDuration(): String {
        val m = duration / 1000 / 60
        val s = duration / 1000 % 60
        return String.format(Locale.getDefault(), "%02d:%02d", m, s)
    }

    fun getPosition(): Int = position

    fun getDuration(): Int = duration

    fun isPlaying(): Boolean = playing

    fun refreshPosition(pos: Int) {
        notifyChange()
    }
}
