/*
 * Handles a tap on a video item. Tapping an item that is not playing starts it through the
 * adapter. Tapping the item already playing toggles the controller overlay, reading the
 * container's current visibility as the present state.
 */
package cn.renneno.music.ui.main.discover

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.binding.MainDiscoverBinding

/**
 * 点击处理
 */
internal class ClickVideoAreaAction(
    private val holder: MainDiscoverFragment.MyAdapter.ItemHolder,
    private val fragment: MainDiscoverFragment,
    private val adapter: MainDiscoverFragment.MyAdapter,
): Function0<Unit> {
    override fun invoke() {
        // Ignores taps that arrive while the holder is unbound or being removed, when its position
        // is NO_POSITION.
        if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) { // 点击时的position信息
            if (fragment.playingPosition != holder.bindingAdapterPosition) {
                adapter.playItem(holder.bindingAdapterPosition)
            } else { // 切换显示
                val item = holder.binding as MainDiscoverBinding?
                val show = item?.container?.run {
                    visibility == View.VISIBLE
                } ?: false // 判断是否显示
                if (show) { //点击,并且已在显示状态的话
                    fragment.showController(false) // 改变显示
                } else {
                    fragment.showController(true)
                }
            }
        }
    }
}
