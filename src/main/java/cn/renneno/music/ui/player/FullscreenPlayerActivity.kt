/*
 * Fullscreen playback screen that turns an incoming intent into a URL and plays it. The URL comes
 * either straight from a "url" query parameter or extra, or from the view model after the
 * "cid"/"lid" ids are posted to it. playMedia chooses audio or video from the URL's prefix and
 * creates a single Player on first use; for video that also wires up the toggle, seek bar and
 * controller overlay. Player callbacks come back through playerListener to update the buffering
 * prompt, bars and time labels, and lifecycle callbacks are forwarded to the player. controllerJob
 * holds the pending three-second auto-hide, so each visibility change can cancel the previous one.
 */
package cn.renneno.music.ui.player

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import cn.renneno.music.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FullscreenPlayerActivity : AppCompatActivity() {

    /**
     * Null until the first playMedia call creates it in initPlayer, so every use goes through a
     * null-safe call.
     */
    private var player: Player? = null
    private val viewModel: FullscreenPlayerViewModel by viewModels()
    /**
     * At most one pending auto-hide coroutine is kept here.
     */
    private var controllerJob: Job? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_layer)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Hidden at start, although setupListeners still attaches a click listener to the
        // fullscreen button.
        findViewById<AppCompatImageButton>(R.id.mediacontroller_fullscreen).visibility =
            View.GONE
        findViewById<AppCompatImageButton>(R.id.player_share).visibility =
            View.GONE
        handleIntent(intent)
    }

    /**
     * For ACTION_VIEW, ids take priority over the URL: when cid and lid both parse as Int,
     * playback waits on the view model, so "?cid=5&lid=2&url=x" ignores x. Any other action reads
     * the "url" and "title" extras, with an empty string as the default.
     */
    private fun handleIntent(intent: Intent) {
        val action = intent.action
        if (Intent.ACTION_VIEW == action) {
            val data = intent.data
            val videoCid = data?.getQueryParameter("cid")?.toIntOrNull()
            val videoLid = data?.getQueryParameter("lid")?.toIntOrNull()
            val title = data?.getQueryParameter("title")
            val url = data?.getQueryParameter("url")
            var played = false
            if (videoCid != null && videoLid != null) {
                // Dropping the earlier observer stops repeated onNewIntent calls from stacking
                // observers that would each call playMedia on every emission.
                viewModel.url.removeObservers(this)
                viewModel.url.observe(this) {
                    playMedia(it, title)
                }
                // Setting playIds starts the view model's switchMap, which loads the URL that the
                // observer above receives.
                viewModel.playIds.value = Pair(videoCid, videoLid)
                played = true
            }
            if (!played && url != null) {
                playMedia(url, title)
            }
        } else {
            // An empty url starts with neither "http" nor "/", so playMedia takes the audio path
            // for it.
            playMedia(intent.getStringExtra("url") ?: "", intent.getStringExtra("title") ?: "")
        }
    }

    /**
     * Runs only once, for video, from initPlayer, and resets both time labels to "--:--".
     */
    private fun setupListeners() {

        findViewById<AppCompatImageView>(R.id.toggle).setOnClickListener {
            // 切换播放状态
            if (player?.isPlaying() == true) {
                player?.pause()
            } else {
                player?.start()
            }
        }
        findViewById<AppCompatImageButton>(R.id.player_exit).setOnClickListener {
            onBackPressed()
        }
        findViewById<SeekBar>(R.id.mediacontroller_seekbar).setOnSeekBarChangeListener(
            seekBarListener
        )
        findViewById<TextView>(R.id.mediacontroller_time_total).text = "--:--"
        findViewById<TextView>(R.id.mediacontroller_time_current).text = "--:--"

        findViewById<View>(R.id.player_control_layout).setOnClickListener {
            toggleController()
        }
        findViewById<AppCompatImageButton>(R.id.mediacontroller_fullscreen).setOnClickListener {
            // Passes true unless the requested orientation is already
            // SCREEN_ORIENTATION_SENSOR_LANDSCAPE.
            player?.handleFullScreen(
                this,
                requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            )
        }
    }

    /**
     * Only the first call has any effect, so the audio or video mode of the first media stays for
     * the activity's life. Audio renders into render_layout and video into surface, and the
     * control layout is shown only for video.
     */
    private fun initPlayer(isAudio: Boolean) {
        if (player != null) return
        player = Player.Companion.create(isAudio)
        findViewById<View>(R.id.player_control_layout).visibility =
            if (isAudio) View.GONE else View.VISIBLE
        if (!isAudio) {
            setupListeners()
        }
        player?.bindActivity(this)
        player?.setDataSource(if (isAudio) findViewById<FrameLayout>(R.id.render_layout) else findViewById<SurfaceView>(R.id.surface))
        player?.setPlayerListener(playerListener)
    }

    /**
     * Toggle, bottom controller and title change together, and the progress bar is shown exactly
     * when they are hidden. Cancelling the old job first means each show restarts the three-second
     * timer.
     */
    private fun setControllerVisibility(isVisible: Boolean) {
        controllerJob?.cancel()
        controllerJob = null
        findViewById<View>(R.id.toggle).visibility = if (isVisible) View.VISIBLE else View.GONE
        findViewById<View>(R.id.bottom_controller).visibility =
            if (isVisible) View.VISIBLE else View.GONE
        findViewById<View>(R.id.player_title).visibility =
            if (isVisible) View.VISIBLE else View.GONE
        findViewById<View>(R.id.progress).visibility = if (isVisible) View.GONE else View.VISIBLE

        if (isVisible) {
            // After 3000 ms the nested call with false hides the controls and starts no new job.
            controllerJob = lifecycleScope.launch {
                delay(3000)
                setControllerVisibility(false)
                controllerJob = null
            }
        }
    }

    private fun playMedia(url: String, title: String?) {
        findViewById<TextView>(R.id.player_title).text = title ?: ""
        initPlayer(!url.startsWith("http") && !url.startsWith("/"))
        player?.playUrl(this, url, null)
    }

    private fun toggleController() {
        // Reads bottom_controller's visibility as the current controller state and flips it.
        setControllerVisibility(findViewById<View>(R.id.bottom_controller).visibility != View.VISIBLE)
    }

    private fun scheduleAutoHide() {
    }

    private fun cancelAutoHide() {
    }


    private val seekBarListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            player?.stop()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // The fraction is progress over max, for example 250 / 1000 gives 0.25.
            player?.seekToFraction(seekBar.progress.toFloat() / seekBar.max)
        }
    }

    private val playerListener = object : Player.PlayerListener {
        override fun onLoadingChanged(isLoading: Boolean) {
            // The toggle's selected state mirrors loading.
            findViewById<AppCompatImageView>(R.id.toggle).isSelected = isLoading

            if (isLoading) {
                scheduleAutoHide()
            } else {
                cancelAutoHide()
            }
        }

        override fun onPlayingChanged(isPlaying: Boolean) {
        }

        override fun onBufferUpdate(percent: Int) {
            findViewById<SeekBar>(R.id.mediacontroller_seekbar).let {
                // Integer math, so max 1000 and 40 percent give 400.
                it.secondaryProgress = it.max * percent / 100
            }
        }


        override fun onVideoSizeChanged(videoWidth: Int, videoHeight: Int) {
            if (videoHeight > 0) {
                // Both bars get max * videoWidth / videoHeight, so max 1000 with 30000 and 60000
                // gives 500.
                findViewById<SeekBar>(R.id.mediacontroller_seekbar).progress =
                    findViewById<SeekBar>(R.id.mediacontroller_seekbar).max * videoWidth / videoHeight
                findViewById<ProgressBar>(R.id.progress).progress =
                    findViewById<ProgressBar>(R.id.progress).max * videoWidth / videoHeight
            }
            if (videoHeight > 0) {
                // The total label formats videoHeight and the current label formats videoWidth,
                // both as milliseconds.
                findViewById<TextView>(R.id.mediacontroller_time_total).text =
                    formatMillis(videoHeight.toLong())
            } else {
                findViewById<TextView>(R.id.mediacontroller_time_total).text = "--:--"
            }
            findViewById<TextView>(R.id.mediacontroller_time_current).text = formatMillis(videoWidth.toLong())
        }

        override fun onLoadingEnd() {
            findViewById<View>(R.id.buffering_prompt).visibility = View.GONE
        }

        override fun onLoadingBegin() {
            findViewById<View>(R.id.buffering_prompt).visibility = View.VISIBLE
        }

        override fun onProgress(position: Long) {
            // Every progress tick shows the controls again, which restarts the hide timer.
            setControllerVisibility(true)
            scheduleAutoHide()
        }

        override fun onError(errorCode: Int) {
            findViewById<View>(R.id.buffering_prompt).visibility = View.INVISIBLE
            Toast.makeText(
                this@FullscreenPlayerActivity,
                "播放错误,错误码：$errorCode",
                Toast.LENGTH_SHORT
            ).show()
            cancelAutoHide()
        }

        override fun onCompletion() {
        }

        override fun onRenderingStart() {
        }
    }

    override fun onPause() {
        super.onPause()
        // WatchReport.reportNext runs only if the player is playing at pause time.
        if (player?.isPlaying() == true) {
            cancelAutoHide()
            WatchReport.reportNext()
        }
        player?.destroy()
    }

    override fun onResume() {
        super.onResume()
        player?.onResume()
        if (player?.isPlaying() == true) {
            scheduleAutoHide()
        }
    }

    override fun onStart() {
        super.onStart()
        player?.onStart()
    }

    override fun onStop() {
        super.onStop()
        player?.prepare()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        player?.onWindowFocusChanged(hasFocus)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        player?.onConfigurationChanged(this, newConfig)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads see the new one, and handleIntent reuses the existing
        // player.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    companion object TimeFormatter {
        /**
         * Rounds to the nearest second: 61500 ms gives 61.5 + 0.5, truncated to 62, which prints
         * "01:02". Minutes do not wrap into hours, so 3600000 ms gives "60:00".
         */
        private fun formatMillis(millis: Long): String {
            val total = (millis / 1000.0 + 0.5).toInt() // 四舍五入到秒
            val seconds = total % 60
            val minutes = total / 60
            return String.format("%02d:%02d", minutes, seconds)
        }

    }

}
