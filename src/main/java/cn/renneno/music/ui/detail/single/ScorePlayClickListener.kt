/*
 * Click handler for one score's play control. A disabled instance ignores clicks. With no media
 * controller the score is enqueued. Otherwise the current item is toggled between play and pause
 * when it is this score, and this score is enqueued when it is not.
 */
package cn.renneno.music.ui.detail.single

import android.view.View
import cn.renneno.music.binding.ScoreDetailBinding
import cn.renneno.music.network.bean.ScoreBean

internal open class ScorePlayClickListener(
    private val isEnable: Boolean,
    private val activity: DetailSingleActivity,
    private val thisApply: ScoreDetailBinding,
    private val bean: ScoreBean
) : (View) -> Unit {
    override fun invoke(v: View) {
        if (!isEnable) {
            return
        }
        val mediaController = activity.getController()
        if (mediaController == null) {
            activity.getMusicHelper().enqueueScore(bean)
        } else {
            // The current item is matched by the key made of "pop_" plus the score's learning id.
            if (activity.isCurrentPop("pop_" + bean.getLearningId())) {
                if (activity.isPlaybackActive()) {
                    mediaController.transportControls.pause()
                } else {
                    mediaController.transportControls.play()
                }
            } else {
                activity.getMusicHelper().enqueueScore(bean)
            }
        }
    }
}
