/*
 * Makes the sticky-header decoration recompute its headers after any full adapter change; range
 * notifications leave them cached.
 */
package cn.renneno.music.ui.auth

import androidx.recyclerview.widget.RecyclerView
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

class HeaderDataObserver(private val decoration: StickyRecyclerHeadersDecoration) : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
        decoration.invalidateHeaders()
    }
}
