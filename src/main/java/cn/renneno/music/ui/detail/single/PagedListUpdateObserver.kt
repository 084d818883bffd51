/*
 * Casts each observed value to a PagedList and does nothing more, so a value of another type
 * throws ClassCastException.
 */
package cn.renneno.music.ui.detail.single

import androidx.lifecycle.Observer
import androidx.paging.PagedList

internal open class PagedListUpdateObserver<T> : Observer<T> {
    override fun onChanged(value: T) {
        val pagedList = value as PagedList<*>
    }
}
