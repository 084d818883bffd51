package cn.renneno.music.ui.main.customized

import android.view.View
import cn.renneno.music.network.bean.ScoreBean

/**
 * Like UpdateMediaUi, but runs update after each new playScore call. Toggling the current score
 * skips update.
 */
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
            adapter.musicHelper.playScore(bean)
            // update runs only after playScore has been called.
            update.invoke()
        } else {
            if (adapter.matchesMediaIdOf("pop_${bean.learningId}")) {
                val isPlaying = adapter.isPlaying
                val controls = mediaController.transportControls
                if (isPlaying) controls.a() else controls.b()
            } else {
                adapter.musicHelper.playScore(bean)
                update.invoke()
            }
        }
    }
}
