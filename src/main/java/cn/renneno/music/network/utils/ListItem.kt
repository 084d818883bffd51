/*
 * Shares one DiffUtil callback for ListItem lists: items count as the same when their itemId
 * values match, and their contents count as the same when equals() holds.
 */
package cn.renneno.music.network.utils

import androidx.recyclerview.widget.DiffUtil

interface ListItem {
    val position: Int
    val itemId: Long

    companion object ListItemDiff {
        val diffCallback: DiffUtil.ItemCallback<ListItem>
            get() = DIFF_CALLBACK

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ListItem>() {
            // The ID property identifies when items are the same.
            override fun areItemsTheSame(oldItem: ListItem, newItem: ListItem) =
                oldItem.itemId == newItem.itemId

            override fun areContentsTheSame(oldItem: ListItem, newItem: ListItem) =
                oldItem == newItem
        }
    }
}
