/*
 * Clips a view to a rounded rectangle over its full bounds. The card corner radius is read from
 * the fragment's resources on each outline request, which needs the fragment attached.
 */
package cn.renneno.music.ui.main.discover

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import cn.renneno.music.R

internal class RoundOutlineProvider(val fragment: MainDiscoverFragment) :
    ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline?) {
        val r = fragment.resources.getDimensionPixelSize(R.dimen.corner_radius_card)
        outline?.setRoundRect(0, 0, view.width, view.height, r.toFloat())
    }
}
