/*
 * Shows the full-screen player for the current track and mirrors the media session into its views.
 * While started, the activity is attached through connector as a ControllerCallback, so session
 * changes arrive at onControllerReady, onMetadataChanged and onPlaybackStateChanged. These feed
 * bindDescription, bindMetadata and bindPlaybackState, which hold playbackState and mediaId for
 * later use. While playing, a one-thread scheduler fires once a second and posts progressTask
 * through handler, which pushes the position into the seek bar and time label. Button clicks go
 * back to the session's transport controls or to MusicHelper.
 */
package cn.renneno.music.player.ui

import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import cn.renneno.music.R
import cn.renneno.music.player.playback.QueueManager
import cn.renneno.music.player.utils.MusicHelper
import cn.renneno.music.utils.UrlRouter
import cn.renneno.music.utils.WeakHandler
import cn.renneno.music.utils.loadResId
import cn.renneno.music.utils.loadUrl
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setInvisible
import cn.renneno.music.utils.setVisible
import kotlinx.android.synthetic.main.activity_music_player.*
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class MusicActivity : AppCompatActivity(), ActivityMediaController.ControllerCallback {
    /**
     * Receives the posted progressTask, so the scheduler thread itself never touches views;
     * onDestroy clears its pending callbacks.
     */
    private val handler = WeakHandler<MusicActivity>(this)
    /**
     * Last state seen by bindPlaybackState; updatePosition extrapolates the shown position from
     * it.
     */
    private var playbackState: PlaybackStateCompat? = null
    private var title: String? = null
    /**
     * Kept for openDetailFromAction and openDetailFromCover, which take the part after its first
     * four characters.
     */
    private var mediaId: String? = null
    private var repeatMode: QueueManager.RepeatMode? = null
    /**
     * Handle of the repeating tick; stopProgressUpdates cancels it but does not clear it.
     */
    private var progressFuture: ScheduledFuture<*>? = null
    private val progressTask = Runnable { this.runPositionUpdate() }
    /**
     * Shut down in onDestroy, after which startProgressUpdates schedules nothing.
     */
    private val scheduler = Executors.newSingleThreadScheduledExecutor()
    private val connector = ActivityMediaController()
    private var autoPlay = true
    private val mMusicHelper by lazy { MusicHelper.instance }

    private fun runPositionUpdate() {
        updatePosition()
    }

    /**
     * Pairs with the slide-in set in onCreate, so the screen leaves by sliding down.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.abc_slide_out_bottom)
    }

    /**
     * Binds the description passed in the launching intent so title and cover show before the
     * session connects.
     */
    private fun handleLaunchIntent(intent: Intent?) {
        val desc = intent?.getParcelableExtra<MediaDescriptionCompat>("cn.renneno.music.CURRENT_MEDIA_DESCRIPTION")
        if (desc != null) {
            bindDescription(desc)
        }
    }

    private fun bindDescription(description: MediaDescriptionCompat?) {

        if (description == null) {
            return
        }

        // Marquee with no repeat limit, single line and horizontal scrolling together make a long
        // title scroll for as long as it is shown.
        title = description.title as String?
        actionbar_title.text = title
        actionbar_title.ellipsize = TextUtils.TruncateAt.MARQUEE
        actionbar_title.marqueeRepeatLimit = -1
        actionbar_title.setSingleLine()
        actionbar_title.setHorizontallyScrolling(true)

        val media_id = description.mediaId
        val realTitle = mMusicHelper.getTitleForMediaId(media_id)
        val album = description.description as String?
        val artwork = description?.iconUri?.toString()
        mediaId = media_id
        val cid = mediaId ?: ""
        // Ids starting with "cd_" or of four characters or fewer leave the detail toggle off. For
        // example "abc_42" gives "42", so it is checked, while "abcd" has nothing after the
        // prefix.
        if (!cid.startsWith("cd_") && cid.length > 4) {
            val ccid = cid.substring(4)
            action_detail.isChecked = !TextUtils.isEmpty(ccid)
        } else {
            action_detail.isChecked = false
        }

        // Without an icon URI the built-in large cover is shown, so an earlier track's artwork
        // does not remain.
        if (description.iconUri != null) {
            cover.loadUrl(description.iconUri.toString())
        } else {
            cover.loadResId(R.drawable.big_cover)
        }
    }

    private fun bindPlaybackState(state: PlaybackStateCompat?) {
        if (state == null) {
            return
        }

        // Stored before the switch so updatePosition and later ticks read this state.
        playbackState = state
        when (state.state) {
            PlaybackStateCompat.STATE_PLAYING -> {
                play_pause.visibility = View.VISIBLE
                play_pause.isSelected = true
                // Starting restarts the timer: startProgressUpdates cancels any running tick
                // first, so repeated PLAYING states keep a single timer.
                startProgressUpdates()
            }
            PlaybackStateCompat.STATE_STOPPED,
            PlaybackStateCompat.STATE_NONE -> {
                play_pause.visibility = View.VISIBLE
                play_pause.isSelected = false
                stopProgressUpdates()
                // Once playback ends and the helper's queue is empty, nothing is left to show, so
                // the screen closes.
                if (mMusicHelper.isQueueEmpty) {
                    finish()
                }
            }
            PlaybackStateCompat.STATE_PAUSED -> {
                play_pause.visibility = View.VISIBLE
                play_pause.isSelected = false
                stopProgressUpdates()
            }
            // Buffering stops ticks but leaves the button as it was; onControllerReady and the
            // seek bar listener may restart them.
            PlaybackStateCompat.STATE_BUFFERING -> {
                stopProgressUpdates()
            }
        }

        // Skip buttons become invisible, not gone, so the layout keeps their space when the
        // session drops these actions.
        val canNext = state.actions and PlaybackStateCompat.ACTION_SKIP_TO_NEXT != 0L
        next.visibility = if (canNext) View.VISIBLE else View.INVISIBLE

        val canPrev = state.actions and PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS != 0L
        prev.visibility = if (canPrev) View.VISIBLE else View.INVISIBLE
    }

    private fun bindMetadata(metadata: MediaMetadataCompat?) {
        if (metadata == null) {
            return
        }

        // Duration is in milliseconds and drives the seek bar range, e.g. 185000 gives max 185000
        // and a label of "03:05".
        val duration = metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION).toInt()
        seekbar.max = duration
        this.duration.text = DateUtils.formatElapsedTime((duration / 1000).toLong())

        // Missing key or difficulty shows "-", while missing similarity gives an empty string,
        // which also hides its label below.
        val key = metadata.getText(QueueManager.musicKey) ?: "-"
        val difficulty = metadata.getText(QueueManager.difficultyKey) ?: "-"
        val similarity = metadata.getText(QueueManager.similarityKey) ?: ""
        val uploader = metadata.getText(QueueManager.uploaderKey)

        tv_uploader.text = uploader ?: "-"
        tv_key.text = "调式："+key
        tv_difficulty.text = "难度："+difficulty
        tv_reduction.text = "还原度："+similarity
        if (similarity.isNotEmpty()){
            setVisible(tv_reduction)
        } else {
            setInvisible(tv_reduction)
        }
        // A missing avatar passes an empty URL to loadUrl rather than skipping the load.
        val avatarIcon = metadata.getText(QueueManager.uploaderAvatarKey)?.toString() ?: ""
        avatar.loadUrl(avatarIcon)
    }

    /**
     * Extrapolates between session updates: with position 30000, state PLAYING and the last update
     * 2000 ms ago at speed 1.0, the bar shows 32000 and the label "00:32". Other states show the
     * stored position unchanged.
     */
    private fun updatePosition() {
        if (playbackState == null) {
            return
        }
        var currentPosition = playbackState!!.position
        if (playbackState!!.state == PlaybackStateCompat.STATE_PLAYING) {
            val now = SystemClock.elapsedRealtime()
            val timeDelta = (now - playbackState!!.lastPositionUpdateTime).toInt()
            // The speed is cut to a whole number before multiplying, so only its integer part
            // scales the elapsed time.
            currentPosition += timeDelta * playbackState!!.playbackSpeed.toLong()
        }
        seekbar.progress = currentPosition.toInt()
        time.text = DateUtils.formatElapsedTime(currentPosition / 1000)
    }

    private fun startProgressUpdates() {
        stopProgressUpdates()

        // Scheduling on a shut-down executor throws RejectedExecutionException, so nothing is
        // scheduled after onDestroy.
        if (!scheduler.isShutdown) {
            // First tick after 100 ms, then every 1000 ms at a fixed rate.
            progressFuture = scheduler.scheduleAtFixedRate({ this.postPositionUpdate() }, 100, 1000, TimeUnit.MILLISECONDS)
        }
    }

    private fun stopProgressUpdates() {
        if (progressFuture != null) {
            // cancel(false) lets a tick already running finish; cancelling a future that is
            // already cancelled does nothing.
            progressFuture!!.cancel(false)
        }
    }

    private fun postPositionUpdate() {
        handler.post(progressTask)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.abc_slide_in_bottom, 0)
        setContentView(R.layout.activity_music_player)
        // Closing routes back to the main screen first, then finishes with any shared-element
        // transition.
        btn_close.setDebouncedClickListener {
            UrlRouter.returnToMain(this)
            supportFinishAfterTransition()
        }
        autoPlay = intent.getBooleanExtra("autoPlay", true)
        // autoPlay is read from the intent before the service is started, and defaults to true.
        mMusicHelper.startMusicService(autoPlay)
        next.setOnClickListener { this.onNextClick(it) }
        prev.setOnClickListener { this.onPrevClick(it) }
        play_pause.setOnClickListener { this.onPlayPauseClick(it) }
        action_detail.setOnClickListener { this.openDetailFromAction(it) }
        cover.setOnClickListener { this.openDetailFromCover(it) }
        playlist.setOnClickListener { this.onPlaylistClick(it) }
        mode.setOnClickListener { this.onModeClick(it) }


        seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Runs for user drags and for programmatic progress alike, so the time label
                // follows both.
                time.text = DateUtils.formatElapsedTime((progress / 1000).toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Stops ticks so they do not pull the thumb back while the user drags it.
                stopProgressUpdates()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val controller = MediaControllerCompat.getMediaController(this@MusicActivity)
                // Seeks only on release, to the bar's value in milliseconds, and does nothing when
                // no controller is set; ticks then resume.
                controller?.transportControls?.seekTo(seekBar.progress.toLong())
                startProgressUpdates()
            }
        })

        // On recreation the old intent is not rebound; the session's metadata arrives through
        // onControllerReady instead.
        if (savedInstanceState == null) {
            handleLaunchIntent(intent)
        }
    }




    /**
     * Opens the detail route for the id after the four-character prefix; "cd_" ids, short ids and
     * an empty remainder do nothing.
     */
    private fun openDetailFromAction(view: View) {
        val cid = mediaId ?: ""
        if (!cid.startsWith("cd_") && cid.length > 4) {
            val ccid = cid.substring(4)
            if (TextUtils.isEmpty(ccid)) {
                return
            }
            UrlRouter.handleUrl(this, "renrevel://detail/single/" + ccid)
        }
    }

    private fun openDetailFromCover(view: View) {
        val cid = mediaId ?: ""
        if (!cid.startsWith("cd_") && cid.length > 4) {
            val ccid = cid.substring(4)
            if (TextUtils.isEmpty(ccid)) {
                return
            }
            UrlRouter.handleUrl(this, "renrevel://detail/single/" + ccid)
        }
    }

    override fun onDestroy() {
        // Cancel the tick, drop posted tasks, then stop the thread, so no update reaches views
        // after destruction.
        stopProgressUpdates()
        handler.removeCallbacksAndMessages(null)
        scheduler.shutdown()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A reused instance only updates autoPlay here; the shown track comes from session
        // callbacks.
        autoPlay = intent?.getBooleanExtra("autoPlay", true) ?: true
    }

    override fun onStart() {
        super.onStart()
        // Callbacks are wired between onStart and onStop, matching the visible lifetime.
        connector.attach(this, this)
    }

    override fun onStop() {
        super.onStop()
        connector.detach()
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat) {
        if (metadata != null) {
            bindDescription(metadata.description)
            bindMetadata(metadata)
        }
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        bindPlaybackState(state)
    }

    override fun onControllerReady(controller: MediaControllerCompat) {
        val queue = controller?.queue
        // An empty or missing queue leaves nothing to play, so the screen closes at once.
        if (queue == null || queue.size == 0) {
            supportFinishAfterTransition()
            return
        }
        val state = controller?.playbackState
        // State is bound before updatePosition so the position reads this state, not a stale one.
        bindPlaybackState(state)

        val metadata = controller?.metadata
        if (metadata != null) {
            bindDescription(metadata.description)
            bindMetadata(metadata)
        }

        updatePosition()

        // Buffering stopped ticks inside bindPlaybackState; here they are restarted for both
        // playing and buffering.
        if (state != null && (state.state == PlaybackStateCompat.STATE_PLAYING || state.state == PlaybackStateCompat.STATE_BUFFERING)) {
            startProgressUpdates()
        }
    }

    override fun onControllerReleased() {

    }

    private fun onPlaylistClick(view: View) {
        if (mMusicHelper.isQueueEmpty) {
            Toast.makeText(this, "空播放列表", Toast.LENGTH_SHORT).show()
        } else {
            val intent = Intent(this, PlaylistActivity::class.java)
            startActivity(intent)
        }
    }

    private fun onModeClick(view: View) {
        // The helper advances the repeat mode and returns the new one, which is stored.
        repeatMode = mMusicHelper.cycleRepeatMode()
    }

    private fun onPlayPauseClick(view: View) {
        // With an empty queue the button does nothing.
        if(mMusicHelper.isQueueEmpty) return
        val controller = MediaControllerCompat.getMediaController(this)
        if (controller != null) {
            val state = controller.playbackState
            if (state != null) {
                val controls = controller.transportControls
                // Playing or buffering pauses; paused or none plays; stopped restarts through the
                // service. Any other state, such as error, does nothing.
                when (state.state) {
                    PlaybackStateCompat.STATE_PLAYING, PlaybackStateCompat.STATE_BUFFERING -> {
                        controls.pause()
                        stopProgressUpdates()
                    }
                    PlaybackStateCompat.STATE_PAUSED -> {
                        controls.play()
                        startProgressUpdates()
                    }
                    PlaybackStateCompat.STATE_NONE -> {
                        controls.play()
                        startProgressUpdates()
                    }
                    PlaybackStateCompat.STATE_STOPPED -> {
                        MusicHelper.instance.startMusicService()
                        startProgressUpdates()
                    }
                }
            } else {
                // Without a controller or state, the service is started in place of a transport
                // command.
                mMusicHelper.startMusicService()
            }
        } else {
            mMusicHelper.startMusicService()
        }
    }

    private fun onPrevClick(view: View) {
        val controller = MediaControllerCompat.getMediaController(this)
        if (controller != null) {
            // A stopped session is restarted through the service instead of being skipped; without
            // a controller the click is ignored.
            if (controller.playbackState?.state == PlaybackStateCompat.STATE_STOPPED) {
                mMusicHelper.startMusicService()
            } else {
                val controls = controller.transportControls
                controls?.skipToPrevious()
            }
        }
    }

    private fun onNextClick(view: View) {
        val controller = MediaControllerCompat.getMediaController(this)
        if (controller != null) {
            if (controller.playbackState?.state == PlaybackStateCompat.STATE_STOPPED) {
                MusicHelper.instance.startMusicService()
            } else {
                val controls = controller.transportControls
                controls?.skipToNext()
            }
        }
    }
}
