/*
 * Drives a single MediaPlayer from media-session commands and publishes the resulting
 * PlaybackStateCompat through the callback. Session callbacks map onto the play, pause and stop
 * handlers. The skip commands first move QueueManager, then release the player and play the new
 * current item. The inner MediaPlayerPlayback keeps the player with its mediaId and its preparing
 * and prepared flags, which updatePlaybackState reads, and its listeners call back into the outer
 * methods when preparation ends, an item finishes or an error occurs.
 */
package cn.renneno.music.player.playback

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

/**
 * Plays the queue's current item (its stored local path) and reports the playback state to the
 * service, which hands it on to the media session and the notification.
 */
class PlaybackManager(
    private val context: Context,
    private val callback: PlaybackCallback,
    private val queueManager: QueueManager
) {
    interface PlaybackCallback {
        fun onStopRequested()
        fun onPlaybackStateChanged(state: PlaybackStateCompat?)
    }

    private val playback = MediaPlayerPlayback()

    fun getPlayback(): MusicPlayer = playback

    /**
     * When the current item is already loaded, playback resumes from the current position without
     * reloading; otherwise its path is fetched and a fresh player prepared. No current item or no
     * media id means nothing happens.
     */
    fun handlePlayRequest() {
        val item = queueManager.getCurrentQueueItem() ?: return
        val mediaId = item.description.mediaId ?: return
        if (playback.mediaId == mediaId && playback.prepared) {
            playback.player?.start()
            updatePlaybackState(null)
            return
        }
        val path = queueManager.getMediaPath(mediaId)
        playback.play(mediaId, path)
        // Reported right after prepareAsync, so this state is normally buffering; the prepared
        // listener reports playing later.
        updatePlaybackState(null)
    }

    fun handlePauseRequest() {
        if (playback.isPlaying) {
            playback.player?.pause()
        }
        updatePlaybackState(null)
    }

    fun handleStopRequest(error: String?) {
        // Released first so the state computed is stopped, or error when a message is given,
        // before the service is told to stop.
        playback.release()
        updatePlaybackState(error)
        callback.onStopRequested()
    }

    /**
     * An error message gives STATE_ERROR; otherwise the state follows the player: playing, paused
     * on a loaded item, buffering while it prepares, stopped without one.
     */
    fun updatePlaybackState(error: String?) {
        // Branch order settles overlaps: a playing player also has prepared set, so isPlaying has
        // to be tested before prepared.
        val state = when {
            error != null -> PlaybackStateCompat.STATE_ERROR
            playback.isPlaying -> PlaybackStateCompat.STATE_PLAYING
            playback.preparing -> PlaybackStateCompat.STATE_BUFFERING
            playback.prepared -> PlaybackStateCompat.STATE_PAUSED
            else -> PlaybackStateCompat.STATE_STOPPED
        }
        val builder = PlaybackStateCompat.Builder()
            .setActions(
                PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_STOP or
                        PlaybackStateCompat.ACTION_SKIP_TO_NEXT or PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS or
                        PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM or PlaybackStateCompat.ACTION_SEEK_TO
            )
            .setState(state, playback.position(), 1.0f)
        if (error != null) {
            builder.setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, error)
        }
        // Lets the session mark the active queue entry; skipped when the queue has no current
        // item.
        queueManager.getCurrentQueueItem()?.let { builder.setActiveQueueItemId(it.queueId) }
        callback.onPlaybackStateChanged(builder.build())
    }

    fun getMediaSessionCallback(): MediaSessionCompat.Callback = object : MediaSessionCompat.Callback() {
        override fun onPlay() = handlePlayRequest()

        override fun onPause() = handlePauseRequest()

        override fun onStop() = handleStopRequest(null)

        override fun onSkipToNext() {
            if (queueManager.skipToNext()) {
                playback.release()
                handlePlayRequest()
            }
        }

        override fun onSkipToPrevious() {
            // Moves back one position; if the queue refuses, nothing is released and the current
            // item keeps playing.
            if (queueManager.skipQueuePosition(-1)) {
                playback.release()
                handlePlayRequest()
            }
        }

        override fun onSkipToQueueItem(id: Long) {
            // The queue's answer is not checked, so the player is always released and the current
            // item, changed or not, starts again from the beginning.
            queueManager.selectQueueId(id, false)
            playback.release()
            handlePlayRequest()
        }

        override fun onSeekTo(pos: Long) {
            // The session gives the position in milliseconds as a Long, narrowed to the Int that
            // MediaPlayer.seekTo takes.
            playback.player?.seekTo(pos.toInt())
            updatePlaybackState(null)
        }
    }

    /**
     * One MediaPlayer for the item being played; a finished item moves the queue on (the same item
     * again in single-loop mode).
     */
    private inner class MediaPlayerPlayback : MusicPlayer {
        var player: MediaPlayer? = null
        var mediaId: String? = null
        var prepared = false
        var preparing = false

        override fun isPlaying(): Boolean = prepared && player?.isPlaying == true

        fun position(): Long = if (prepared) (player?.currentPosition ?: 0).toLong() else 0L

        fun play(mediaId: String, path: String) {
            // Any previous player is released first, so at most one MediaPlayer exists at a time.
            release()
            this.mediaId = mediaId
            preparing = true
            player = MediaPlayer().apply {
                setAudioAttributes(
                    AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA).build()
                )
                // The flags flip before start, so the state reported right after reads as playing.
                setOnPreparedListener {
                    preparing = false
                    prepared = true
                    it.start()
                    updatePlaybackState(null)
                }
                // At the end of an item the queue picks the next one; when it has none, the player
                // stays prepared and the state is reported as it stands.
                setOnCompletionListener {
                    if (queueManager.skipToNext()) {
                        this@MediaPlayerPlayback.release()
                        handlePlayRequest()
                    } else {
                        updatePlaybackState(null)
                    }
                }
                setOnErrorListener { _, what, _ ->
                    this@MediaPlayerPlayback.release()
                    updatePlaybackState("MediaPlayer error $what")
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // the completion listener.
                    true
                }
                try {
                    setDataSource(path)
                    prepareAsync()
                } catch (e: Exception) {
                    // setDataSource or prepareAsync may throw, for example on a missing file; the
                    // player is then released and the message reported as an error state.
                    this@MediaPlayerPlayback.release()
                    updatePlaybackState(e.message ?: "cannot play $path")
                }
            }
        }

        fun release() {
            player?.release()
            player = null
            mediaId = null
            prepared = false
            preparing = false
        }
    }
}
