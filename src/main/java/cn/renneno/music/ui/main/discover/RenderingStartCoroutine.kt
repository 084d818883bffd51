/*
 * Runs the start animation two seconds after it is called. Three seconds later it animates the
 * list layout and rebinds the playing row with a "showCourse" payload, skipping the rebind when
 * playingPosition is -1. view!! throws if the view is gone by then.
 */
package cn.renneno.music.ui.main.discover

import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import cn.renneno.music.R
import kotlinx.coroutines.delay

internal suspend fun MainDiscoverFragment.renderingStart() {
    delay(2000L)
    startAnimation()

    delay(3000L)
    TransitionManager.beginDelayedTransition(view!!.findViewById<RecyclerView>(R.id.recycler_view), AutoTransition())
    if (playingPosition != -1) {
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyItemChanged(playingPosition, "showCourse")
    }
}
