/*
 * Runs playback as a media browser service that owns the MediaSessionCompat, wires it to a
 * PlaybackManager and QueueManager, and mirrors their changes into the session and the
 * notification. Queue events arrive through the listener registered in onCreate and drive play,
 * stop, metadata and notification updates, while PlaybackManager reports state back through
 * PlaybackCallback. Start commands either run app-defined commands or pass media-button intents to
 * the session. The three managers are created lazily on first access, so the order of steps in
 * onCreate decides when each comes up.
 */
package cn.renneno.music.player

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import androidx.media.session.MediaButtonReceiver
import cn.renneno.music.R
import cn.renneno.music.player.playback.PlaybackManager
import cn.renneno.music.player.playback.QueueManager
import cn.renneno.music.player.utils.MediaSessionTokenHub
import cn.renneno.music.ui.main.MainActivity
import com.tencent.bugly.crashreport.CrashReport
import java.lang.ref.WeakReference

class MusicService : MediaBrowserServiceCompat(), PlaybackManager.PlaybackCallback {
    private var mediaSession: MediaSessionCompat? = null
    /**
     * Lazy so the manager, which takes this service, is built only when a notification is first
     * needed.
     */
    private val mediaNotificationManagerLazy = lazy { MediaNotificationManager(this) }
    private val notificationManager: MediaNotificationManager
        get() = mediaNotificationManagerLazy.value
    private val handler = ServiceHandler(this)
    private val queueManagerLazy = lazy { QueueManager.instance }
    private val queueManagerInstance
        get() = queueManagerLazy.value
    /**
     * Passes this service twice, as its owner and as the PlaybackCallback that receives state
     * changes.
     */
    private val playbackManagerLazy = lazy {
        PlaybackManager(this, this, queueManagerInstance)
    }
    private val playbackManagerInstance
        get() = playbackManagerLazy.value

    fun getMediaSessionToken(): MediaSessionCompat.Token? = mediaSession?.sessionToken

    /**
     * Holds the service weakly so pending messages do not keep a destroyed service reachable.
     */
    private class ServiceHandler (service: MusicService) : Handler(){
        private val serviceRef: WeakReference<MusicService>

        init {
            serviceRef = WeakReference(service)
        }

        override fun handleMessage(msg: Message) {
            val service = serviceRef.get()
            if (service != null) {
                // Any message stops the service, but only while nothing is playing.
                if (service.playbackManagerInstance.getPlayback().isPlaying) {
                    return
                }
                service.stopSelf()
            }
        }
    }

    override fun onStopRequested() {
        stopSelf()
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat?) {
        mediaSession?.setPlaybackState(state)

        // Other states, including null, only reach the session; STOPPED calls startNotification
        // with its default arguments.
        when(state?.state){
            PlaybackStateCompat.STATE_PLAYING,
            PlaybackStateCompat.STATE_PAUSED,
            PlaybackStateCompat.STATE_ERROR-> {
                notificationManager.updatePlayState()
            }
            PlaybackStateCompat.STATE_STOPPED -> notificationManager.startNotification()
        }

    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot? {
        // A null root refuses browser connections.
        return null
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaBrowserCompat.MediaItem>>) {

    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // The session must exist before the listener and callback below, since both write to it.
        mediaSession = MediaSessionCompat(this,"MusicService")


        queueManagerInstance.setListener(object: QueueManager.QueueListener{
            override fun onMetadataChanged(compat: MediaMetadataCompat?) {
                try {
                    mediaSession?.setMetadata(compat)
                    notificationManager.updatePlayState()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Errors while setting metadata are logged and reported to Bugly without
                    // propagating back to the queue manager.
                    CrashReport.postCatchedException(e)
                }
            }

            override fun onQueueEmpty() {
                playbackManagerInstance.updatePlaybackState(getString(R.string.exception_no_play_queue))
            }

            override fun onIndexChanged(index: Int) {
                // A negative index means no current item, so playback stops instead of starting.
                if(index>=0){
                    playbackManagerInstance.handlePlayRequest()
                }
                else{
                    playbackManagerInstance.handleStopRequest(null)
                }
            }

            override fun onQueueUpdated(title: String, newQueue: List<MediaSessionCompat.QueueItem>) {
                mediaSession?.setQueue(newQueue)
                mediaSession?.setQueueTitle(title)

                val queueNoEmpty = !(newQueue.isNullOrEmpty())

                // The session is active only while the queue has items; an empty queue also stops
                // playback and removes the notification.
                mediaSession?.isActive = queueNoEmpty
                if(queueNoEmpty){
                    notificationManager.updatePlayState()
                }
                else{
                    playbackManagerInstance.handleStopRequest(null)

                    notificationManager.startNotification(removeNotification = true)
                }
            }
        })

        mediaSession?.setCallback(playbackManagerInstance.getMediaSessionCallback())
        mediaSession?.setFlags((MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS
                or MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS))
        // Publishes the token so other components can reach this session through the hub.
        MediaSessionTokenHub.setToken(mediaSession?.sessionToken)

        //set default ui
        val intent = Intent(applicationContext,MainActivity::class.java)
        val uiPendingIntent = PendingIntent.getActivity(applicationContext,99,intent,PendingIntent.FLAG_UPDATE_CURRENT)
        mediaSession?.setSessionActivity(uiPendingIntent)

        playbackManagerInstance.updatePlaybackState(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detached first so queue events no longer reach this service while it tears down.
        queueManagerInstance.setListener(null)

        notificationManager.startNotification()
        handler.removeCallbacksAndMessages(null)
        // The callback is cleared before release so no transport control reaches the playback
        // manager afterwards.
        mediaSession?.setCallback(null)
        mediaSession?.release()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        intent?.also {
            val action = it.action
            val cmd = it.getStringExtra("CMD_NAME")
            val args = it.getBooleanExtra("30000", false)

            if("cn.renneno.music.music.ACTION_CMD" == action){
                if("CMD_CREATE" == cmd){
                    // CMD_CREATE starts playback only when the "30000" extra is true and nothing
                    // is playing; it always republishes metadata and refreshes the notification.
                    if(!playbackManagerInstance.getPlayback().isPlaying && args){
                        playbackManagerInstance.handlePlayRequest()
                    }

                    queueManagerInstance.publishCurrentMetadata()
                    notificationManager.updatePlayState()
                }
                else if("CMD_PAUSE" == cmd){
                    playbackManagerInstance.handlePauseRequest()
                }
            }
            else{
                // Any other action is treated as a media-button intent and dispatched to the
                // session callback.
                MediaButtonReceiver.handleIntent(mediaSession,intent)
            }
        }

        // Clears pending ServiceHandler messages, so a stop queued earlier does not fire after a
        // new start command.
        handler.removeCallbacksAndMessages(null)
        // START_STICKY lets the system restart the service with a null intent, which the
        // intent?.also above skips.
        return Service.START_STICKY
    }
}
