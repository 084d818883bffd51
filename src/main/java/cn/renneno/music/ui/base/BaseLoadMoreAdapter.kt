/*
 * Adds one footer row after the paged data while a page after the first is loading or has failed.
 * Setting loadState compares footer visibility before and after and sends an insert, remove or
 * change notice at the data-count position. getItemCount, getItemViewType and isFooterPosition all
 * use the same visibility test. Stable ids are switched on, so subclasses must override getItemId.
 */
package cn.renneno.music.ui.base

import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.repository.DataState
import cn.renneno.music.repository.Status

abstract class BaseLoadMoreAdapter<T, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<T>) :
    PagedListAdapter<T, VH>(diffCallback) {

    // Shows, hides or refreshes the load-more footer when the state changes
    var loadState: DataState? = null
        set(newState) {
            // Both values are read before the field is assigned, because isFooterVisible reads
            // loadState and would otherwise see only the new state.
            val preState = field
            val wasVisible = isFooterVisible()
            field = newState
            val isVisible = isFooterVisible()

            if (wasVisible != isVisible) {
                // The footer always sits right after the data, so with 20 data items it is
                // inserted or removed at position 20.
                val dataCount = super.getItemCount()
                if (wasVisible) {
                    notifyItemRemoved(dataCount)
                } else {
                    notifyItemInserted(dataCount)
                }
            } else if (isVisible && preState != newState) {
                // The footer stays visible but moved between loading and error, or to another
                // page, so only its row is rebound.
                notifyItemChanged(super.getItemCount())
            }
        }

    val dataItemCount: Int
        get() = super.getItemCount()

    init {
        setHasStableIds(true)
    }

    override fun onCurrentListChanged(
        previousList: PagedList<T>?,
        currentList: PagedList<T>?
    ) {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return super.getItemCount() + if (isFooterVisible()) 1 else 0
    }

    override fun getItemId(position: Int): Long {
        throw Exception("please override this method first!")
    }

    // -1 marks the load-more footer
    override fun getItemViewType(position: Int): Int {
        return if (isFooterPosition(position)) {
            -1
        } else {
            0
        }
    }

    fun isFooterVisible(): Boolean {
        // Page 1 never shows the footer, and neither does a null state: page 2 LOADING gives true,
        // while page 1 ERROR gives false.
        return if (loadState?.status == Status.LOADING) {
            (loadState?.page ?: 0) > 1
        } else if (loadState?.status == Status.ERROR) {
            (loadState?.page ?: 0) > 1
        } else {
            false
        }
    }

    fun isFooterPosition(position: Int): Boolean {
        return isFooterVisible() && position == dataItemCount
    }
}
