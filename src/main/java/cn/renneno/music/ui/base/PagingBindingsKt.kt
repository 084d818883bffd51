/*
 * Binds LiveData of PagedData to list and status widgets. Each helper uses switchMap, so when a
 * new PagedData is emitted, its inner list or state LiveData replaces the previous one and the old
 * source stops being observed. bindPagedList makes two subscriptions. List pages are submitted to
 * the RecyclerView's adapter. States drive the progress, refresh, error and empty views and an
 * error Snackbar. The optional callbacks run after the widgets have been updated.
 */
package cn.renneno.music.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.renneno.music.R
import cn.renneno.music.repository.DataState
import cn.renneno.music.repository.PagedData
import cn.renneno.music.repository.Status
import com.google.android.material.snackbar.Snackbar

/**
 * attachToRoot is false, so the parent's layout params apply but the caller must add the view
 * itself.
 */
inline fun ViewGroup.inflate(layoutId: Int): View = LayoutInflater.from(context).inflate(layoutId, this, false)

fun <T> LiveData<PagedData<T>>.observePagedList(
    lifecycle: LifecycleOwner,
    listener: Observer<PagedList<T>>? = null
) {
    // When no listener is given, a default observer is used instead.
    Transformations.switchMap(this) { it.toPagedListSource() }
        .observe(lifecycle, listener ?: Observer { onPagedListChanged(it) })
}

fun <T> LiveData<PagedData<T>>.bindPagedList(
    lifecycle: LifecycleOwner,

    rv: RecyclerView? = null,
    progress: View? = null,
    refreshLayout: SwipeRefreshLayout? = null,
    errorView: TextView? = null,
    emptyView: TextView? = null,

    listChanged: ((PagedList<T>) -> Unit)? = null,
    stateChanged: ((DataState) -> Unit)? = null
) {
    // Clearing the animator makes submitted pages and state changes redraw without item
    // animations.
    rv?.itemAnimator = null
    Transformations.switchMap(this) { it.toRecyclerPagedListSource() }.observe(lifecycle,
        Observer { submitPagedList(rv, listChanged, it) })
    Transformations.switchMap(this) { it.toStateSource() }.observe(lifecycle,
        Observer { updateState(rv, refreshLayout, progress, errorView, emptyView, stateChanged, it) })
}

private fun onPagedListChanged(pagedList: PagedList<*>) {

}

private fun <T> PagedData<T>.toPagedListSource(): LiveData<PagedList<T>> = this.data

private fun <T> PagedData<T>.toRecyclerPagedListSource(): LiveData<PagedList<T>> = this.data

/**
 * If rv is null, or its adapter is neither a PagedListAdapter nor a ListAdapter, nothing is
 * submitted, but listChanged still runs.
 */
private fun <T> submitPagedList(rv: RecyclerView?, listChanged: ((PagedList<T>) -> Unit)?, pagedList: PagedList<T>) {
    val adapter = rv?.adapter
    (adapter as? PagedListAdapter<T, *>)?.submitList(pagedList)
    (adapter as? ListAdapter<T, *>)?.submitList(pagedList)
    listChanged?.invoke(pagedList)
}

private fun <T> PagedData<T>.toStateSource(): LiveData<DataState> = dataState

private fun updateState(
    rv: RecyclerView?,
    refreshLayout: SwipeRefreshLayout?,
    progress: View?,
    errorView: TextView?,
    emptyView: TextView?,
    stateChanged: ((DataState) -> Unit)?,
    dataState: DataState
) {

    val adapter = rv?.adapter

    (adapter as? BaseLoadMoreAdapter<*, *>)?.loadState = dataState

    when (dataState.status) {
        Status.LOADING -> {
            // The full-screen progress shows only for the first page with the default code, and
            // only while swipe refresh is not spinning. A page-2 load or a pull-to-refresh
            // therefore keeps it hidden.
            progress?.visibility = if (dataState.page == 1
                && dataState.code == DataState.defaultCode
                && refreshLayout?.isRefreshing != true
            ) View.VISIBLE else View.GONE
            errorView?.visibility = View.GONE
            emptyView?.visibility = View.GONE
        }
        Status.LOADED -> {
            progress?.visibility = View.GONE
            refreshLayout?.isRefreshing = false
            errorView?.visibility = View.GONE
            // The empty view appears only when the first page loads with zero items. An empty
            // later page keeps it hidden.
            if (dataState.size == 0 && dataState.page == 1) {
                emptyView?.visibility = View.VISIBLE
                val compoundDrawables = emptyView?.compoundDrawables
                // Only apply the default empty look when no top drawable was set in the layout
                if (compoundDrawables?.get(1) == null) {
                    emptyView?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.empty_loaded, 0, 0)
                    emptyView?.text = "\u6ca1\u6709\u76f8\u5173\u5185\u5bb9"
                }
                emptyView?.setOnClickListener {
                }
            } else {
                emptyView?.visibility = View.GONE
            }
        }
        Status.ERROR -> {
            progress?.visibility = View.GONE
            refreshLayout?.isRefreshing = false

            // The adapter's current item count chooses the error display. Example: if page 1 fails
            // with the default code and 0 items, the error view shows. If 20 items are already
            // listed, the error view stays hidden and any msg appears in a Snackbar when rv is not
            // null.
            val itemSize = adapter?.itemCount ?: 0
            if ((itemSize == 0) && dataState.code == DataState.defaultCode && dataState.page == 1) {
                errorView?.visibility = View.VISIBLE
                errorView?.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.error_loaded, 0, 0)
                errorView?.setText(R.string.data_error)
            } else {
                errorView?.visibility = View.GONE
            }
            // Errors on later pages show neither the error view nor a Snackbar here.
            if (itemSize > 0 && dataState.page == 1) {

                dataState.msg?.let {
                    if (rv != null) {
                        val snackbar = Snackbar.make(rv, it, Snackbar.LENGTH_SHORT)
                        snackbar.view.setBackgroundResource(R.color.bg_snackbar)
                        snackbar.show()
                    }
                }
            }
            emptyView?.visibility = View.GONE
        }
    }


    // Runs last for every status, after all the views above have been updated.
    stateChanged?.invoke(dataState)
}
