/*
 * Builds and posts the media-style notification for MusicService from its current session state.
 * updatePlayState reads the session token, metadata and playback state through a
 * MediaControllerCompat and builds a notification whose play-or-pause and next actions send
 * media-button intents back to the session. Playing calls startForeground; any other state drops
 * foreground status but keeps the notification posted. startNotification only leaves the
 * foreground, cancelling the notification when asked.
 */
package cn.renneno.music.player

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.v4.media.session.PlaybackStateCompat
import androidx.core.app.NotificationCompat
import androidx.media.session.MediaButtonReceiver
import cn.renneno.music.R

/**
 * The playback notification of MusicService: shown, and the service kept in the foreground, while
 * music plays; left in place when playback pauses or stops, removed when asked.
 */
class MediaNotificationManager(private val service: MusicService) {
    private val manager = service.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Channels exist only from Android O on; earlier versions post without one. Low importance
     * means the notification makes no sound.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Music", NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    /**
     * Takes the service out of the foreground; removeNotification also clears the notification.
     */
    fun startNotification(removeNotification: Boolean = false) {
        service.stopForeground(removeNotification)
        if (removeNotification) {
            manager.cancel(NOTIFICATION_ID)
        }
    }

    /**
     * Posts the current item and play state; playing keeps the service in the foreground.
     */
    fun updatePlayState() {
        // Without a session token or metadata there is nothing to show, so the method returns
        // without posting.
        val token = service.getMediaSessionToken() ?: return
        val controller = android.support.v4.media.session.MediaControllerCompat(service, token)
        val description = controller.metadata?.description ?: return
        // A null playback state counts as not playing.
        val playing = controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
        val notification = NotificationCompat.Builder(service, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(description.title)
            .setContentText(description.subtitle)
            .setLargeIcon(description.iconBitmap)
            .setContentIntent(controller.sessionActivity)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .addAction(
                NotificationCompat.Action(
                    0, if (playing) "暂停" else "播放",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(
                        service, if (playing) PlaybackStateCompat.ACTION_PAUSE else PlaybackStateCompat.ACTION_PLAY
                    )
                )
            )
            .addAction(
                NotificationCompat.Action(
                    0, "下一首",
                    MediaButtonReceiver.buildMediaButtonPendingIntent(service, PlaybackStateCompat.ACTION_SKIP_TO_NEXT)
                )
            )
            .setStyle(androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(token).setShowActionsInCompactView(0, 1))
            .build()
        // startForeground both posts the notification and promotes the service; otherwise
        // stopForeground(false) demotes the service but keeps the notification, and notify
        // refreshes its content.
        if (playing) {
            service.startForeground(NOTIFICATION_ID, notification)
        } else {
            service.stopForeground(false)
            manager.notify(NOTIFICATION_ID, notification)
        }
    }

    companion object {
        private const val CHANNEL_ID = "cn.renneno.music.MUSIC_CHANNEL"
        /**
         * startForeground, notify and cancel all use this id, so each update replaces the one
         * notification.
         */
        private const val NOTIFICATION_ID = 412
    }
}
