/*
 * Connects an activity to the media session whose token MediaSessionTokenHub publishes. attach
 * stores a weak activity reference and a ControllerCallback, then registers with the hub, which
 * calls onTokenChanged. A non-null token builds a MediaControllerCompat, registers the internal
 * callback on it and installs it on the activity; a null token unregisters that callback and
 * clears the controller again. While connected, metadata and playback-state changes are passed to
 * the ControllerCallback.
 */
package cn.renneno.music.player.ui

import android.app.Activity
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.appcompat.app.AppCompatActivity
import cn.renneno.music.player.utils.MediaSessionTokenHub
import java.lang.ref.WeakReference

class ActivityMediaController : MediaSessionTokenHub.TokenListener {
    private var listener: ControllerCallback? = null
    private var activityRef: WeakReference<Activity>? = null

    private fun connect(token: MediaSessionCompat.Token?) {
        if (null == token) return
        // Nothing happens if the activity has been garbage collected or is not an
        // AppCompatActivity.
        val activity = activityRef?.get() as? AppCompatActivity ?: return
        val mediaController = MediaControllerCompat(activity, token)
        // The callback is registered before the listener is told the controller is ready.
        mediaController.registerCallback(callback)
        MediaControllerCompat.setMediaController(activity, mediaController)
        listener?.onControllerReady(mediaController)
    }

    private fun disconnect() {
        // The controller is read from the activity, so it must be read before
        // setMediaController(null) below clears it.
        val mediaController = controller
        mediaController?.unregisterCallback(callback)
        (activityRef?.get() as? AppCompatActivity)?.let {
            MediaControllerCompat.setMediaController(it, null)
        }
        // detach nulls the listener before removing itself from the hub, so the null token sent
        // during removal disconnects without calling onControllerReleased.
        listener?.onControllerReleased()
    }

    override fun onTokenChanged(token: MediaSessionCompat.Token?) {
        if (null != token) connect(token)
        else disconnect()
    }

    /**
     * Not cached: it is looked up on the activity each time, and is null once the activity is
     * collected.
     */
    val controller: MediaControllerCompat?
        get() = (activityRef?.get() as? AppCompatActivity)?.let { MediaControllerCompat.getMediaController(it) }

    fun attach(
        activity: AppCompatActivity?,
        controllerCallback: ControllerCallback?
    ) {
        // The listener is set before addListener because the hub may call onTokenChanged right
        // away with its current token, which reaches onControllerReady.
        listener = controllerCallback
        activityRef = WeakReference(activity)

        MediaSessionTokenHub.addListener(this)
    }

    fun detach() {
        listener = null
        MediaSessionTokenHub.removeListener(this)
    }

    private val callback: MediaControllerCompat.Callback = object : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat) {
            listener?.onMetadataChanged(metadata)
        }

        // Extras are not passed on to the listener.
        override fun onExtrasChanged(extras: Bundle) {
            super.onExtrasChanged(extras)
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            listener?.onPlaybackStateChanged(state)
        }
    }

    interface ControllerCallback {
        fun onControllerReady(controller: MediaControllerCompat)
        fun onControllerReleased()
        fun onMetadataChanged(metadata: MediaMetadataCompat)
        fun onPlaybackStateChanged(state: PlaybackStateCompat)
    }
}
