/*
 * Shows a spinning cover for the current track and opens the full player when tapped. The widget
 * follows playback through ActivityMediaController callbacks and its own attach, detach and
 * window-focus events. Each of these reads the controller's state, stores it in playing, and
 * starts, pauses or cancels one ObjectAnimator on the iv_player image, built when rotation is
 * first started. The shared MusicHelper instance supplies the current queue item, and several
 * paths reset its repeat mode to ListLoop before binding a track or pausing.
 */
package cn.renneno.music.player.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import cn.renneno.music.R
import cn.renneno.music.player.playback.QueueManager
import cn.renneno.music.player.utils.MusicHelper
import cn.renneno.music.utils.setDebouncedClickListener

class PlayMusicWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), ActivityMediaController.ControllerCallback,
    LifecycleEventObserver {

    interface HeightListener {
        fun onHeightChanged(newHeight: Int)
    }

    /**
     * Receives the widget's height after a track is bound. It is cleared in release and
     * onDetachedFromWindow, so a detached widget reports nothing.
     */
    private var listener: HeightListener? = null

    /**
     * Media id of the last description passed to bindDescription.
     */
    var playMediaId: String? = null
    var mediaController: MediaControllerCompat? = null
    /**
     * Last known playing flag. It is also sent to MusicActivity as the autoPlay extra when the
     * widget is tapped.
     */
    private var playing = false
    private var animator: ObjectAnimator? = null
    /**
     * Kept in step by the animator's listeners, and no longer updated once onDetachedFromWindow
     * removes those listeners.
     */
    private var animating = false
    private val activityMediaController = ActivityMediaController()
    private val musicHelper: MusicHelper = MusicHelper.instance
    var outsideVisibilitySwitch = true

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        // Inflates the layout into this widget, so iv_player exists before any rotation call can
        // target it.
        inflate(context, R.layout.play_content_plumwidget, this)
        val currentQueueItem = musicHelper.currentQueueItem
        if (currentQueueItem != null) {
            // Restores the track that MusicHelper already holds as current when the widget is
            // created, before it is attached.
            bindDescription(currentQueueItem.description, false)
        }

        setupClick()
    }

    /**
     * Walks the chain of ContextWrapper base contexts and returns the first AppCompatActivity; for
     * example, a theme wrapper around an activity is unwrapped once. It returns null when the
     * chain ends at a context that is not a wrapper, so callers must handle a widget hosted
     * outside an activity.
     */
    fun getActivity(): AppCompatActivity? {
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is AppCompatActivity) {
                return ctx
            }
            ctx = ctx.baseContext
        }
        return null
    }

    private fun resetState() {
    }

    private fun setListLoopMode() {
        musicHelper.setRepeatMode(QueueManager.RepeatMode.ListLoop)
    }

    private fun setupClick() {
        // Runs from init while the widget has no parent, so getRootView resolves to the widget
        // itself and the whole widget is the tap target.
        this.getRootView()?.setDebouncedClickListener {
            if (musicHelper.isQueueEmpty) {
                Toast.makeText(context, "播放列表中没有歌曲哦", Toast.LENGTH_SHORT).show()
                return@setDebouncedClickListener
            }
            musicHelper.refillQueue()
            val activity = getActivity()
            if (activity != null) {
                val intent = Intent(activity, MusicActivity::class.java)
                // SINGLE_TOP reuses a MusicActivity already at the top of the task instead of
                // stacking a second one.
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                intent.putExtra("autoPlay", playing)
                activity.startActivity(intent)
            }
        }
    }

    override fun onMetadataChanged(mediaMetadata: MediaMetadataCompat) {
    }

    override fun onControllerReady(controller: MediaControllerCompat) {
        resetState()

        mediaController = controller
        // Any state other than STATE_PLAYING, or no state at all, counts as not playing.
        playing = controller?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING

        // try to enable animation if it can
        if (playing) {
            startRotation()
        } else {
            pauseRotation()
        }
        val activeQueueItemId = controller?.playbackState?.activeQueueItemId ?: 0L
        musicHelper.getQueueItemById(activeQueueItemId);
    }

    fun release() {
        listener = null
        removeAllViews()
        activityMediaController.detach()
    }

    fun pausePlayback() {
        // Resets repeat mode to ListLoop even when nothing is playing; the pause command is only
        // sent in STATE_PLAYING.
        setListLoopMode()
        if (mediaController?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING) {
            mediaController?.transportControls?.pause()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val activity = getActivity()
        if (activity != null) {
            activity.getLifecycle().addObserver(this)

            // Prefers the controller stored by onControllerReady and falls back to the one set on
            // the activity.
            val controller = mediaController ?: MediaControllerCompat.getMediaController(activity)


            playing = controller?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING

            if (playing) {
                startRotation()
            } else {
                // Cancels instead of pausing, so the next startRotation begins a fresh turn from 0
                // degrees.
                stopRotation()
            }

            resetState()
            activityMediaController.attach(activity, this)

            val currentQueueItem = musicHelper.currentQueueItem
            if (currentQueueItem != null) {
                bindDescription(currentQueueItem.description, true)
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activityMediaController.detach()
        animator?.removeAllListeners()
        listener = null
    }

    override fun onStateChanged(lifecycleOwner: LifecycleOwner, event: Lifecycle.Event) {
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            // Attaches on each focus gain and detaches on each loss, for example when a dialog
            // takes focus.
            activityMediaController.attach(getActivity(), this)
        } else {
            activityMediaController.detach()
        }
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        if (state == null) {
            pauseRotation()
            return
        }
        // Only paused, playing and stopped change the rotation; buffering or connecting leave the
        // disc as it is. STATE_STOPPED pauses the disc at its current angle rather than resetting
        // it.
        if (state.state == PlaybackStateCompat.STATE_PAUSED
            || state.state == PlaybackStateCompat.STATE_PLAYING
            || state.state == PlaybackStateCompat.STATE_STOPPED
        ) {
            playing = state.state == PlaybackStateCompat.STATE_PLAYING
            if (playing) {
                startRotation()
            } else {
                pauseRotation()
            }
            musicHelper.getQueueItemById(state.activeQueueItemId);
        }
    }

    /**
     * The animator is built on the first play: 5000 ms per turn with a linear interpolator is a
     * steady 72 degrees per second, repeating forever. Later calls start it again when it is not
     * started, or resume it when it is paused.
     */
    private fun startRotation() {
        if (animator == null) {
            animator = ObjectAnimator.ofFloat(
                findViewById<AppCompatImageView>(R.id.iv_player), "rotation", 0f, 360f
            )
            animator?.let {
                it.interpolator = LinearInterpolator()
                it.duration = 5000
                it.repeatCount = ObjectAnimator.INFINITE
                it.repeatMode = ObjectAnimator.RESTART
                it.addListener(object : Animator.AnimatorListener {
                    // animating is cleared by cancel and pause and set by start and resume.
                    override fun onAnimationCancel(p0: Animator) {
                        animating = false
                    }

                    override fun onAnimationEnd(p0: Animator) {
                    }

                    override fun onAnimationRepeat(p0: Animator) {
                    }

                    override fun onAnimationStart(p0: Animator) {
                        animating = true
                    }
                })
                it.addPauseListener(object : Animator.AnimatorPauseListener {
                    override fun onAnimationPause(p0: Animator) {
                        animating = false
                    }

                    override fun onAnimationResume(p0: Animator) {
                        animating = true
                    }
                })
                it.start()
            }
        } else {
            animator?.let {
                // After stopRotation cancels, isStarted is false and start begins again at 0
                // degrees. A paused animator is still started, so it resumes from its angle. A
                // running one is left alone.
                if (!it.isStarted) {
                    it.start()
                } else if (it.isPaused) {
                    it.resume()
                }
            }
        }
    }

    private fun stopRotation() {
        if (animator != null) {
            // Cancel fires onAnimationCancel, which clears animating while the listeners are still
            // attached.
            animator?.cancel()
        }
    }

    private fun pauseRotation() {
        // Keeps the current angle so startRotation can resume from it. Does nothing if the
        // animator was never built.
        animator?.pause()
    }

    override fun onControllerReleased() {
        // Keeps the stored controller when there is one, otherwise asks the hosting activity; with
        // no activity the stored value stays null.
        var controller = mediaController ?: if (getActivity() == null) {
            null
        } else {
            val _activity = getActivity()!!
            MediaControllerCompat.getMediaController(_activity)
        }
        if (controller != null) {
            mediaController = controller
        }
        pausePlayback()
    }

    private fun bindDescription(
        description: MediaDescriptionCompat,
        collapseImmediately: Boolean
    ) {
        setListLoopMode()
        playMediaId = description.mediaId

        if (this.listener != null) {
            // Reports the current height, which is 0 if the widget has not been laid out yet.
            this.listener!!.onHeightChanged(this.height)
        }
    }
}
