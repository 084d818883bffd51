/*
 * Lists ListItem rows with a trailing load-state footer. Footer positions get id and view type -1,
 * which builds a NetworkStateViewHolder that binds loadState and is given a callback calling
 * onRetry; other rows go through the subclass hooks, with the item cast to T.
 */
package cn.renneno.music.ui.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.network.utils.ListItem

abstract class BaseStatefulListAdapter<T : ListItem> : BaseLoadMoreAdapter<ListItem, RecyclerView.ViewHolder>(ListItem.diffCallback) {

    abstract fun onRetry()
    abstract fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: T)
    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    override fun getItemId(position: Int): Long = if (isFooterPosition(position)) -1 else getItem(position)?.itemId ?: -1
    /**
     * Each item's position field is its view type, passed on to createItemViewHolder; a missing
     * item also yields -1 and so gets a footer holder.
     */
    override fun getItemViewType(position: Int): Int = if (isFooterPosition(position)) -1 else getItem(position)?.position ?: -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // -1 is the view type of the load state footer
        if (viewType == -1) {
            return NetworkStateViewHolder.create(parent) {
                onRetry()
            }
        }
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NetworkStateViewHolder) {
            holder.bind(loadState)
            return
        }
        getItem(position)?.run {
            onBindItem(holder, position, this as T)
        }
    }
}
