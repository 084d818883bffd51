/*
 * On click, asks the activity to show its info view.
 */
package cn.renneno.music.ui.detail.single

import android.view.View

internal open class InfoV2ClickListener(private val activity: DetailSingleActivity) : (View) -> Unit {
    override fun invoke(v: View) {
        activity.showInfo()
    }
}
