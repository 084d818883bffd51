/*
 * Timer task that moves a GalleryHolder's ViewPager2 forward one page each time it fires. It
 * switches to the adapter owner's lifecycleScope so the view is changed on the main thread.
 */
package cn.renneno.music.ui.main.customized

import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import cn.renneno.music.binding.ActivityViewPagerBinding
import java.util.TimerTask
import kotlinx.coroutines.launch

class GalleryHolderTimerTask(private val adapter: CustomizedAdapter, private val holder: CustomizedAdapter.GalleryHolder) : TimerTask() {
    override fun run() {
        adapter.lifecycleOwner.lifecycleScope.launch {
            // The tick is skipped while a drag or settle is in progress. It is also skipped when
            // the binding or pager is null, since null never equals SCROLL_STATE_IDLE.
            if ((holder.binding as ActivityViewPagerBinding?)?.pager?.scrollState ==
                ViewPager2.SCROLL_STATE_IDLE
            ) {
                (holder.binding as ActivityViewPagerBinding).pager.currentItem += 1
            }
        }
    }
}
