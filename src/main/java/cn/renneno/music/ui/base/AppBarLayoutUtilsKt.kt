/*
 * Extension helpers for app bars. One reports when a collapsing toolbar's visible height crosses
 * its scrim trigger, one reports how far the app bar has collapsed as a fraction, and one walks a
 * context's wrapper chain to find its Activity. Both listeners register on an AppBarLayout and
 * skip callbacks whose offset equals the last one seen.
 */
package cn.renneno.music.ui.base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

fun CollapsingToolbarLayout.addScrimVisibilityListener(listener: (Boolean) -> Unit) {
    (this.parent as? AppBarLayout)?.apply {
        addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

            private var scrimVisible: Boolean = false
            // Starts at -1 so that a first callback with offset 0 is not skipped as a repeat.
            private var lastOffset = -1

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                if (verticalOffset == lastOffset) {
                    return
                }
                lastOffset = verticalOffset
                // Notify only when the visible height crosses the scrim trigger
                if (scrimVisible != (this@addScrimVisibilityListener.height + verticalOffset < getScrimVisibleHeightTrigger())) {
                    // Example: a height of 300 and an offset of -200 leave 100 px visible. With a
                    // trigger of 150, this flips scrimVisible to true and the listener receives
                    // true once.
                    scrimVisible = !scrimVisible

                    listener(scrimVisible)
                }
            }
        })
    }
}

fun AppBarLayout.addOffsetListener(listener: (Float) -> Unit) {
    addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

        private var lastOffset = -1

        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            if (verticalOffset == lastOffset) {
                return
            }
            lastOffset = verticalOffset
            // Example: with a totalScrollRange of 400 and an offset of -100, the value is 0.25. 0
            // means fully expanded and 1 fully collapsed. A range of 0 gives NaN or infinity
            // instead of throwing.
            val offset = (-verticalOffset).toFloat() / appBarLayout.totalScrollRange
            listener(offset)
        }
    })
}

fun Context.findActivity(): Activity? {
    var context: Context = this
    // Unwraps baseContext until it finds an Activity. It returns null once it reaches a context
    // that is not a ContextWrapper.
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}
