/*
 * Handles a score's play control. With no controller, or when another item is current, it enqueues
 * the score and then runs update. When the score is already current, it toggles play and pause
 * without calling update.
 */
package cn.renneno.music.ui.main.customized

import android.view.View
import cn.renneno.music.network.bean.ScoreBean

class UpdateMediaUiWithCallback(
    val isEnable: Boolean,
    val adapter: CustomizedAdapter,
    val bean: ScoreBean,
    val update: () -> Unit
) :
    Function1<View, Unit> {
    override fun invoke(view: View) {
        if (!isEnable) return
        val mediaController = adapter.mediaController
        if (mediaController == null) {
            adapter.musicHelper.enqueueScore(bean)
            update.invoke()
        } else {
            if (adapter.matchesMediaId("pop_${bean.getLearningId()}")) {
                val isPlaying = adapter.isPlaying
                val controls = mediaController.transportControls
                // The toggle relies on the adapter's cached isPlaying flag rather than a fresh
                // session query.
                if (isPlaying) controls.pause() else controls.play()
            } else {
                adapter.musicHelper.enqueueScore(bean)
                update.invoke()
            }
        }
    }
}
