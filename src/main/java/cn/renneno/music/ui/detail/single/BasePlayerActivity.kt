/*
 * Provides the shared playback plumbing for player screens: while started it is bound to a media
 * controller, and it keeps the active media id, the playback state and the audio URL.
 * ActivityMediaController is attached in onStart and detached in onStop. Its callbacks refresh the
 * cached controller and media id, then call the overridable onPlaybackStateUpdated or
 * onMetadataUpdated. After a first message, a weak handler calls onProgressTick once a second. A
 * seek bar listener turns drags into formatted times, a local position and a seekTo on the
 * controller.
 */
package cn.renneno.music.ui.detail.single

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.format.DateUtils
import android.widget.SeekBar
import androidx.appcompat.app.AppCompatActivity
import cn.renneno.music.player.state.PlaybackProgress
import cn.renneno.music.player.ui.ActivityMediaController
import cn.renneno.music.player.utils.MusicHelper
import cn.renneno.music.utils.WeakHandler

abstract class BasePlayerActivity : AppCompatActivity(),
    ActivityMediaController.ControllerCallback {
    private var mediaId: String? = null

    private var playbackState: PlaybackStateCompat? = null

    private var controller: MediaControllerCompat? = null

    private var seeking = false

    private var audioUrl: String = ""

    private val playerController = ActivityMediaController()

    private val musicHelper: MusicHelper = MusicHelper.instance

    private val playerBridge = PlaybackProgress()

    @SuppressLint("HandlerLeak")
    private var progressHandler: Handler = object : WeakHandler<Activity>(this) {
        override fun handleMessage(msg: Message) {
            onProgressTick()
            sendEmptyMessageDelayed(0, 1000)
        }
    }

    protected fun setSeekListener(
        seekBar: SeekBar?,
        listener: ((String) -> Unit)?
    ) {
        seekBar?.setOnSeekBarChangeListener(ProgressSeekListener(listener, this))
    }

    class ProgressSeekListener(
        private val listener: ((String) -> Unit)?,
        private val activity: BasePlayerActivity
    ) :
        SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Progress is in milliseconds; for example, 95000 becomes 95 seconds and is formatted
            // as "01:35".
            val progressStr = DateUtils.formatElapsedTime(progress.toLong() / 1000) ?: ""
            listener?.invoke(progressStr)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {
            // Marks a drag in progress; isSeeking reports it until onStopTrackingTouch clears it.
            activity.setSeeking(true)
            activity.getController()?.also {
                if (it.playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                    return
                }
                it.transportControls?.pause()
            }
        }

        override fun onStopTrackingTouch(seekBar: SeekBar?) {
            // The dropped position goes first to the local progress holder and then to the
            // controller's seekTo; a null bar falls back to position 0.
            activity.getPlayer().setPosition(seekBar?.progress ?: 0)
            activity.getController()?.also {
                it.transportControls?.seekTo(seekBar?.progress?.toLong() ?: 0)
            }
            activity.setSeeking(false)
        }

    }

    /**
     * 获取当前播放视频或者歌曲总长
     * 如果详情接口提供了长度则直接使用，没有从metaData中获取
     */
    protected fun getDuration(metadata: MediaMetadataCompat?, audioSize: String?): Int {
        // A missing or non-numeric size parses to 0. For example, "240000" is used as is, while
        // null or "abc" falls back to the metadata duration, and with no metadata the result is 0.
        val fromServerDuration = audioSize?.toIntOrNull() ?: 0
        if (metadata == null) {
            return fromServerDuration
        }
        return if (fromServerDuration <= 0) {
            metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION).toInt()
        } else {
            fromServerDuration
        }
    }

    fun getController(): MediaControllerCompat? {
        // Caches the controller registered on this activity; the second lookup only matters when
        // the first one returned null.
        if (controller == null) {
            controller = MediaControllerCompat.getMediaController(this)
        }
        return controller ?: MediaControllerCompat.getMediaController(this)
    }

    protected fun getMediaId(): String? {
        return mediaId
    }

    protected fun getPlayer(): PlaybackProgress {
        return playerBridge
    }

    /**
     * 获取进度更新handler
     */
    fun getProgressHandler(): Handler {
        return progressHandler
    }

    protected fun getPlaybackState(): PlaybackStateCompat? {
        return playbackState
    }

    fun getMusicHelper(): MusicHelper {
        return musicHelper
    }

    /**
     * 获取当前播放音频地址。
     */
    protected fun getAudioUrl(): String {
        return audioUrl
    }

    protected fun isSeeking(): Boolean {
        return seeking
    }

    protected fun setMediaId(mediaId: String?) {
        this.mediaId = mediaId
    }

    protected fun setPlaybackState(playbackState: PlaybackStateCompat?) {
        this.playbackState = playbackState
    }

    protected fun setAudioUrl(audioUrl: String) {
        this.audioUrl = audioUrl
    }

    open fun onProgressTick() {}

    open fun onMetadataUpdated(metadata: MediaMetadataCompat) {}

    open fun onPlaybackStateUpdated(playbackState: PlaybackStateCompat?) {
    }

    protected fun setSeeking(seeking: Boolean) {
        this.seeking = seeking
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat) {
        controller = getController()
        // The media id comes from the queue entry that matches the active item id; if no entry
        // matches, mediaId becomes null.
        controller?.playbackState?.activeQueueItemId?.let { id ->
            setMediaId(getMusicHelper().getQueueItemById(id)?.description?.mediaId)
        }
        if (metadata != null) {
            onMetadataUpdated(metadata)
        }
    }

    override fun onControllerReady(controller: MediaControllerCompat) {
        this.controller = controller
        // Unlike the other callbacks, a missing active id defaults to queue item 0, and a missing
        // media id defaults to an empty string.
        mediaId = musicHelper.getQueueItemById(
            controller?.playbackState?.activeQueueItemId ?: 0L
        )?.description?.mediaId ?: ""
        onPlaybackStateUpdated(controller?.playbackState)
        controller?.metadata?.also {
            onMetadataUpdated(it)
        }
        // Runs one progress refresh at once, so the current position shows without waiting for the
        // handler.
        onProgressTick()
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        controller = getController()
        this.onPlaybackStateUpdated(state)
    }

    override fun onControllerReleased() {
        getController()?.playbackState?.activeQueueItemId?.let { id ->
            setMediaId(getMusicHelper().getQueueItemById(id)?.description?.mediaId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing audio_url extra leaves the URL as an empty string, so getAudioUrl never
        // returns null.
        audioUrl = (intent.getStringExtra("audio_url") ?: "")
    }

    override fun onDestroy() {
        // Removes pending ticks, so the handler stops posting itself again once the activity is
        // gone.
        progressHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // 绑定播放器状态
        playerController.attach(this, this)
    }

    override fun onStop() {
        super.onStop()
        playerController.detach()
    }

}
