/*
 * Handles the play button on the score detail screen. It logs an analytics event, then checks the
 * network and the loaded detail. When the score has audio, it toggles the existing media session
 * between play and pause. Otherwise it enqueues this detail and restarts progress updates through
 * the activity's handler.
 */
package cn.renneno.music.ui.detail.single

import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import cn.renneno.music.utils.NetworkUtils
import com.umeng.analytics.MobclickAgent

internal open class PlayClickListener(private val activity: DetailSingleActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        MobclickAgent.onEvent(activity, "onScoreDtailsPageClickListen")
        // With no network it shows a toast and stops before touching playback.
        if (!NetworkUtils.isNetworkConnected(
                activity
            )
        ) {
            Toast.makeText(activity, "网络加载失败", Toast.LENGTH_SHORT).show()
            return
        }
        val detail =
            activity.detailViewModel.detailData.value
                ?: return
        // A null or empty audition_urtext means the score has no audio to play.
        if (TextUtils.isEmpty(detail.audition_urtext)) {
            Toast.makeText(activity, "该曲谱无MP3音频", Toast.LENGTH_SHORT).show()
        } else {
            val mediaController = activity.getController()
            // Toggling is used only when a controller exists, it already has metadata and
            // playAllowed is set. Any other case, and any state besides paused or playing (such as
            // buffering or stopped), falls through to enqueueing.
            if (mediaController != null && mediaController.metadata != null
                && activity.playAllowed
            ) {
                val playbackState = mediaController.playbackState
                if (playbackState.state == PlaybackStateCompat.STATE_PAUSED) {
                    activity.userPaused = true
                    mediaController.transportControls.play()
                    return
                } else if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
                    activity.userPaused = false
                    mediaController.transportControls.pause()
                    return
                }
            }
            // Nothing to resume or pause: start playback of this score
            activity.getMusicHelper().enqueueDetail(detail)
            // Drops every pending progress message before posting message 0, so the update starts
            // fresh and no earlier queued messages remain.
            activity.getProgressHandler().removeCallbacksAndMessages(null)
            activity.getProgressHandler().sendEmptyMessage(0)
        }
    }
}
