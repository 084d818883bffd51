/*
 * Serves pages of a fixed in-memory list to the Paging library by position. The initial load lets
 * the library's helpers clamp the requested position and size to the list and reports the total
 * count, so placeholders can be sized; later range loads cut the list from the start position and
 * stop at its end.
 */
package cn.renneno.music.network.utils

import androidx.paging.PositionalDataSource

/**
 * A positional source over an in-memory list; MemPositionalDataSourceObserver invalidates it when
 * the list changes, so the paged list reloads from the new content.
 */
internal class MemPositionalDataSource(private val items: List<Any?>) : PositionalDataSource<Any?>() {
    override fun loadInitial(params: LoadInitialParams, callback: LoadInitialCallback<Any?>) {
        val start = computeInitialLoadPosition(params, items.size)
        val size = computeInitialLoadSize(params, start, items.size)
        callback.onResult(items.subList(start, start + size), start, items.size)
    }

    override fun loadRange(params: LoadRangeParams, callback: LoadRangeCallback<Any?>) {
        // The end is clamped to the list: start 40 with size 20 over 50 items gives end 50, so
        // items 40 to 49 are returned.
        val end = minOf(params.startPosition + params.loadSize, items.size)
        callback.onResult(items.subList(params.startPosition, end))
    }
}
