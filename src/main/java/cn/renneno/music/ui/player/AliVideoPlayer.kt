/*
 * Adapts an Aliyun list player to the app's Player interface and renders into either a SurfaceView
 * or a TextureView. bindActivity must run first, because it builds the player once and wires the
 * player's callbacks to whichever PlayerListener is set when each callback fires, so
 * setPlayerListener may come before or after it. setDataSource hands a surface to the player and
 * keeps the view, which the state callback later uses for keepScreenOn. The state field is written
 * only by the state-changed callback and gates pause, onResume, destroy and isPlaying. Orientation
 * requests from handleFullScreen come back through onConfigurationChanged, which turns immersive
 * fullscreen on or off.
 */
package cn.renneno.music.ui.player

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import com.aliyun.player.AliListPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.InfoCode

/**
 * Wraps one AliListPlayer created in bindActivity. Until then every call except seekToFraction does
 * nothing, through the null-safe player calls.
 */
class AliVideoPlayer : Player {
    private val tag = AliVideoPlayer::class.java.name
    private var player: AliListPlayer? = null
    private var listener: Player.PlayerListener? = null
    private var speed: Float = 1.0f
    /**
     * Last state reported by the player's state-changed callback; it stays 0 until the first
     * callback arrives.
     */
    private var state: Int = 0
    private var downloader: MediaSource? = null
    private var videoView: View? = null

    /**
     * System UI flags saved when entering landscape and restored when returning to portrait.
     */
    private var savedUiVisibility = 0

    override fun release() {
        player?.release()
    }

    override fun prepare() {

    }

    override fun stop() {

    }

    override fun bindActivity(activity: Activity) {
        // This broadcast is sent on every call, even when the player already exists, and only to
        // this app's package.
        activity.sendBroadcast(Intent("cn.renneno.music.music.pause").setPackage(activity.packageName))
        if (player == null) {
            player = AliPlayerFactory.createAliListPlayer(activity.applicationContext)
            player?.enableHardwareDecoder(true)
            // The same config instance has to be modified and written back
            val config = player?.config
            // Frames are cleared when playback stops, so the view does not keep showing a stale
            // picture.
            config?.mClearFrameWhenStop = true
            player?.setConfig(config)
            player?.setPreloadCount(1)
            player?.setOnCompletionListener({
                listener?.onCompletion()
            })
            player?.setOnErrorListener({
                listener?.onError(it.code.value)
            })
            player?.setOnPreparedListener({

            })
            player?.setOnInfoListener({
                when (it.code) {
                    InfoCode.AutoPlayStart -> {

                    }
                    InfoCode.BufferedPosition -> {

                    }
                    InfoCode.CurrentPosition -> {
                        listener?.onVideoSizeChanged(it.extraValue.toInt(), (player?.duration ?: 0L).toInt())
                    }
                    else -> {

                    }
                }
            })
            player?.setOnLoadingStatusListener(object : IPlayer.OnLoadingStatusListener {
                override fun onLoadingBegin() {
                    listener?.onLoadingBegin()
                }

                override fun onLoadingEnd() {
                    listener?.onLoadingEnd()
                }

                override fun onLoadingProgress(percent: Int, netSpeed: Float) {
                    listener?.onBufferUpdate(percent)
                }
            })
            player?.setOnSeekCompleteListener({

            })
            player?.setOnRenderingStartListener({
                listener?.onRenderingStart()
            })
            // State 2 triggers a one-off onProgress with the total duration. Only state 3 keeps
            // the screen on and reports true to onLoadingChanged; any other state clears
            // keepScreenOn and reports false.
            player?.setOnStateChangedListener({
                Log.i(tag, "playing state=${it}")
                state = it
                if (it == 2) {
                    listener?.onProgress(player?.duration ?: 0L)
                }
                videoView?.keepScreenOn = state == 3
                listener?.onLoadingChanged(state == 3)
            })
        }
    }

    /**
     * Keeps the player's display in step with a SurfaceView's holder: it is attached on create,
     * detached on destroy and redrawn on resize.
     */
    inner class SurfaceCallback : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            player?.redraw()
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            player?.setDisplay(null)
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            player?.setDisplay(holder)
        }

    }

    private val surfaceCallback = SurfaceCallback()

    /**
     * TextureView counterpart of SurfaceCallback: a new Surface is wrapped around each available
     * texture, and a redraw is requested on every size change and frame update.
     */
    inner class TextureCallback : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            player?.redraw()
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            player?.redraw()
        }

        // The player's surface is dropped first so it stops drawing into the texture, and
        // returning true lets the framework release the SurfaceTexture.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            player?.setSurface(null)
            return true
        }

        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            player?.setSurface(Surface(surface))
            player?.redraw()
        }

    }

    private val textureCallback = TextureCallback()

    /**
     * Callbacks are detached from the previous view first, so only the new view drives the player.
     * Passing null clears the display but keeps the old view reference.
     */
    override fun setDataSource(o: Any?) {
        (videoView as? SurfaceView)?.holder?.removeCallback(surfaceCallback)
        (videoView as? TextureView)?.surfaceTextureListener = null
        if (o == null) {
            player?.setDisplay(null)
            return
        }
        // Any View is kept here, even one that is neither a SurfaceView nor a TextureView; such a
        // view only receives keepScreenOn updates.
        videoView = o as? View
        (o as? SurfaceView)?.let {
            player?.setDisplay(it.holder)
            it.holder?.addCallback(surfaceCallback)
        }
        (o as? TextureView)?.let {
            // If the texture is not ready yet, the surface is attached later by
            // onSurfaceTextureAvailable.
            it.surfaceTexture?.let {
                player?.setSurface(Surface(it))
            }
            it.surfaceTextureListener = textureCallback
        }
    }

    override fun playUrl(context: Context, url: String, extra: String?) {
        // Spaces are encoded in the source URL, while the raw url serves as the list uid so that
        // moveTo can find it. For example, "a b.mp4" is added as "a%20b.mp4" under uid "a b.mp4".
        var s2 = url.replace(" ", "%20")
        player?.addUrl(s2, url)
        player?.moveTo(url)
        // Auto-play is set before prepare, so playback begins when preparation ends without a
        // separate start call.
        player?.setAutoPlay(true)
        player?.prepare()
    }

    override fun getDuration(): Long {
        return player?.duration ?: 0L
    }

    override fun destroy() {
        // Only pauses the player; freeing it is left to release.
        if (state == IPlayer.started || state == IPlayer.prepared) {
            pause()
        }
    }

    override fun isPlaying(): Boolean {
        return state == IPlayer.started
    }

    /**
     * Created on the first request and reused afterwards.
     */
    override fun getPlayerHelper(): MediaSource {
        if (downloader == null) {
            downloader = VideoDownloader()
        }
        return downloader!!
    }

    override fun onStart() {

    }

    override fun playLocal(context: Context, url: String, extra: String?) {
        playUrl(context, url, extra)
    }

    override fun setPlayerListener(callback: Player.PlayerListener) {
        listener = callback
    }

    override fun onConfigurationChanged(activity: Activity, newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Saved before the immersive flags overwrite it.
            savedUiVisibility = activity.window.decorView.systemUiVisibility
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
            // Reports the fullscreen mode through onPlayingChanged: true for landscape and false
            // for portrait. Any other orientation changes nothing.
            listener?.onPlayingChanged(true)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            activity.window.decorView.systemUiVisibility = savedUiVisibility
            listener?.onPlayingChanged(false)
        }
    }

    override fun seekToFraction(fraction: Float) {
        player?.seekTo((player!!.duration * fraction).toLong())
    }

    /**
     * Returns true only when it changes the requested orientation. For example, fullScreen=false
     * while the orientation is unspecified returns false, because only sensor landscape is
     * switched back to sensor portrait.
     */
    override fun handleFullScreen(activity: Activity, fullScreen: Boolean): Boolean {
        if (fullScreen == false && activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            return true
        }
        if (fullScreen && activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            return true
        }
        return false
    }

    override fun onResume() {
        // Resumes only a paused player, so a player in any other state stays as it is.
        if (state == IPlayer.paused) {
            start()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
    }

    override fun pause() {
        if (state == IPlayer.started) {
            player?.pause()
        }
    }

    override fun setSpeed(rate: Float) {
        // Skips redundant calls. Because speed starts at 1.0, a first setSpeed(1.0f) is never
        // forwarded to the player.
        if (this.speed != rate) {
            this.speed = rate
            player?.setSpeed(rate)
        }
    }

    override fun reset() {
        // reset stops playback, and clear then drops the list entries added by playUrl.
        player?.reset()
        player?.clear()
    }

    override fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    override fun setLoop(loop: Boolean) {
        player?.setLoop(loop)
    }

    override fun start() {
        player?.start()
    }
}
