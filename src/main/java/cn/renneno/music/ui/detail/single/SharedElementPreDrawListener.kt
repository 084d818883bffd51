/*
 * One-shot pre-draw listener. On the view pager's first pre-draw it unregisters itself, requests a
 * new layout and resumes the postponed enter transition. It returns false, which cancels drawing
 * of that frame.
 */
package cn.renneno.music.ui.detail.single

import android.view.ViewTreeObserver

internal open class SharedElementPreDrawListener(
    private val holder: DetailSingleActivity.MyAdapter.HeadHolder,
    private val activity: DetailSingleActivity
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        holder.binding.viewPager.viewTreeObserver.removeOnPreDrawListener(this)
        holder.binding.viewPager.requestLayout()
        activity.supportStartPostponedEnterTransition()
        return false
    }
}
