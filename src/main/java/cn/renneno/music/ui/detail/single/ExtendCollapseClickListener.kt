/*
 * Collapse click: only while the view model reports extend as enabled does it reset the tab
 * binding's isExtended to false and toggle the state. Otherwise the click does nothing.
 */
package cn.renneno.music.ui.detail.single

import android.view.View

internal open class ExtendCollapseClickListener(
    private val activity: DetailSingleActivity,
    private val holder: DetailSingleActivity.MyAdapter.TabHolder
) : (View) -> Unit {
    override fun invoke(v: View) {
        if (activity.detailViewModel.isExtendEnabled()) {
            //重置展开收起状态UI
            holder.binding.isExtended = false
            activity.detailViewModel.toggleExtend()
        }
    }
}
