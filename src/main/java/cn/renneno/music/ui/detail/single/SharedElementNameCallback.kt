/*
 * Shared-element callback that, when names are mapped, replaces the names and views with the
 * single given view under its transition name. Only that view takes part in the transition. A view
 * without a transition name leaves both collections untouched.
 */
package cn.renneno.music.ui.detail.single

import android.view.View
import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat

internal open class SharedElementNameCallback(
    private val sharedView: View,
    private val activity: DetailSingleActivity
) : SharedElementCallback() {
    override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
        val sharedViewTransitionName = ViewCompat.getTransitionName(sharedView)
        if (sharedViewTransitionName != null) {
            sharedView.also {
                names?.clear()
                sharedElements?.clear()
                names?.add(sharedViewTransitionName)
                sharedElements?.put(sharedViewTransitionName, it)
            }
        }
        // This happens on every mapping, whether or not a name was found: the activity's exit
        // callback is replaced with one that does nothing.
        activity.setExitSharedElementCallback(EmptyExitSharedElementCallback())
    }
}
