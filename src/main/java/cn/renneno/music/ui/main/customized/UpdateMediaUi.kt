/*
 * Click handler for a score's play control: it enqueues the score, or toggles pause and play when
 * that score is already the session's current media.
 */
package cn.renneno.music.ui.main.customized

import android.view.View
import cn.renneno.music.network.bean.ScoreBean

class UpdateMediaUi(val isEnable: Boolean, val adapter: CustomizedAdapter, val bean: ScoreBean) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        // Disabled controls ignore clicks.
        if (!isEnable) return
        val mediaController = adapter.mediaController
        if (mediaController == null) {
            adapter.musicHelper.enqueueScore(bean)
        } else {
            // Session media ids for scores take the form pop_ followed by the learning id.
            if (adapter.matchesMediaId("pop_${bean.getLearningId()}")) {
                val isPlaying = adapter.isPlaying
                val controls = mediaController.transportControls
                if (isPlaying) controls.pause() else controls.play()
            } else {
                adapter.musicHelper.enqueueScore(bean)
            }
        }
    }
}
