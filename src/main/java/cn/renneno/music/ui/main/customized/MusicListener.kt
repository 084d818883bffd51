/*
 * Mirrors the media session into CustomizedAdapter: it stores the controller, the current media id
 * and whether playback is active. It redraws the whole list only when the id or the playing flag
 * actually changes.
 */
package cn.renneno.music.ui.main.customized

import android.media.session.MediaController
import android.media.session.PlaybackState
import android.os.Build
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import cn.renneno.music.player.ui.ActivityMediaController

class MusicListener(val adapter: CustomizedAdapter) : ActivityMediaController.ControllerCallback {
    override fun onControllerReady(mediaController: MediaControllerCompat) {
        adapter.mediaController = mediaController
        if (mediaController != null) {
            val metadata = mediaController.metadata
            adapter.mediaId = if (metadata != null) (metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
                    ?: "") else ""
            // Playback state is read only above Lollipop; on older versions isPlaying keeps its
            // prior value. Buffering counts as playing.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                val controller = mediaController.mediaController as MediaController?
                val state = controller?.playbackState?.state
                adapter.isPlaying = state == PlaybackState.STATE_PLAYING || state == PlaybackState.STATE_BUFFERING
            }
        }
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        // Error states are ignored, so isPlaying keeps its last value.
        if (state != null && state.state == PlaybackStateCompat.STATE_ERROR) return
        val oldValue = adapter.isPlaying
        // For example, going from paused to buffering flips false to true and redraws; going from
        // buffering to playing stays true and does not redraw.
        adapter.isPlaying = (state?.state == PlaybackStateCompat.STATE_PLAYING || state?.state == PlaybackStateCompat.STATE_BUFFERING)
        if (oldValue != adapter.isPlaying) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat) {
        val oldMediaId = adapter.mediaId
        // Missing metadata or a missing media id becomes an empty string.
        adapter.mediaId = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
        if (oldMediaId != adapter.mediaId) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun onControllerReleased() {
    }
}
