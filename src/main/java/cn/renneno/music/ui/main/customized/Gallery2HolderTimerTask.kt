/*
 * Timer task that moves a Gallery2Holder's ViewPager2 banner forward one page on each tick. run()
 * is called on the Timer's thread, so the work is launched on the adapter owner's lifecycleScope,
 * which runs on the main thread.
 */
package cn.renneno.music.ui.main.customized

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import cn.renneno.music.binding.ViewPagerBinding
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class Gallery2HolderTimerTask(private val adapter: CustomizedAdapter, private val holder: CustomizedAdapter.Gallery2Holder, private val total: Ref.IntRef
) : TimerTask() {

    override fun run() {
        adapter.lifecycleOwner.lifecycleScope.launch {
            ((holder.binding as ViewPagerBinding?)?.pager?.adapter as? CustomizedAdapter.BannerPagerAdapter)?.let {
                // total is a Ref.IntRef shared with whoever created the task. If the pager has no
                // BannerPagerAdapter, total keeps its last value.
                total.element = it.getCount()
            }
            // With fewer than two pages there is nothing to rotate, so auto-scroll is stopped.
            // Otherwise the pager advances only when it is idle, so a drag or settling scroll is
            // not cut off.
            if (total.element < 2) {
                holder.stopAutoScroll()
            } else if ((holder.binding as ViewPagerBinding?)?.pager?.scrollState == ViewPager2.SCROLL_STATE_IDLE) {
                (holder.binding as ViewPagerBinding).pager.currentItem += 1
            }
        }
    }
}
