/*
 * Provides a small view that shows while the player queue has tracks and opens MusicActivity when
 * tapped. It attaches to the media session of the activity that hosts it, through connector, when
 * it joins the window or gains focus. Every session callback and setter funnels into
 * updateVisibility, which also starts or stops rotation depending on whether playback is running.
 */
package cn.renneno.music.player.ui

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import cn.renneno.music.player.playback.QueueManager
import cn.renneno.music.player.utils.MusicHelper

class MusicMenu @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RepeatImageView(context, attrs, defStyleAttr), ActivityMediaController.ControllerCallback, View.OnClickListener {
    /**
     * Attached on window attach and focus gain, detached on window detach and focus loss.
     */
    private val connector = ActivityMediaController()
    private var enforceVisibility = false
    private val musicHelper = MusicHelper.instance
    private val queueManager = QueueManager.instance
    private var outsideVisibility: Boolean = true

    init {
        setLayerType(LAYER_TYPE_HARDWARE, null)
        setOnClickListener(this)
    }

    private fun updateVisibility() {
        // isQueueEmpty() returns true when the helper's queue has tracks, so the view shows if
        // forced, or if tracks exist and outsideVisibility allows it.
        val visible = enforceVisibility || (isQueueEmpty() && outsideVisibility)
        setVisibility(if (visible) View.VISIBLE else View.GONE)
        updateRotation()
    }


    override fun updateRotation() {
        // Rotates only while visible and the session reports PLAYING; a missing controller stops
        // it.
        if(visibility == VISIBLE && (getMediaController()?.playbackState?.state == PlaybackStateCompat.STATE_PLAYING)){
            startRotation()
        } else {
            stopRotation()
        }
    }

    override fun onControllerReady(controller: MediaControllerCompat) {
        updateVisibility()
    }

    override fun onControllerReleased() {

    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat) {

    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        updateVisibility()
    }

    override fun onClick(v: View) {
        // With no tracks, a toast is shown instead of opening the player.
        if (musicHelper.isQueueEmpty) {
            Toast.makeText(getActivity(), "播放列表暂无曲目，请到详情页面播放添加", Toast.LENGTH_SHORT).show()
        } else {
            refreshQueue()
            val intent = Intent(getActivity(), MusicActivity::class.java)
            // SINGLE_TOP delivers the intent to onNewIntent of a MusicActivity already on top
            // instead of stacking another.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

            val controller = getMediaController()

            getActivity()?.startActivity(intent)
        }
    }

    fun refreshQueue() {
        queueManager.refillQueue()
    }

    fun setEnforceVisibility(enforce: Boolean) {
        this.enforceVisibility = enforce
        updateVisibility()
    }

    fun setOutsideVisibility(visible: Boolean) {
        this.outsideVisibility = visible
        updateVisibility()
    }

    protected fun isQueueEmpty(): Boolean {
        return !musicHelper.isQueueEmpty
    }

    fun getActivity(): AppCompatActivity? {
        var context: Context? = getContext()
        // Unwraps nested ContextWrappers until an AppCompatActivity is found; a chain without one
        // gives null.
        while (context is ContextWrapper) {
            if (context is AppCompatActivity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        connector.attach(getActivity(), this)
        updateVisibility()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        connector.detach()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            connector.attach(getActivity(), this)
        } else {
            connector.detach()
        }
    }


    fun getMediaController(): MediaControllerCompat? {
        val activity = getActivity()
        var controller: MediaControllerCompat? = null
        // Returns null when no host activity is found or it is not a FragmentActivity.
        if (activity is FragmentActivity) {
            controller = MediaControllerCompat.getMediaController(activity)
        }
        return controller
    }


}
