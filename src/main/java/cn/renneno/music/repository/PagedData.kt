/*
 * Pairs a live paged list with its load state and forwards invalidate and retry to the list's
 * current data source.
 */
package cn.renneno.music.repository

import androidx.lifecycle.LiveData
import androidx.paging.PagedList
import cn.renneno.music.network.utils.NetworkDataSource

class PagedData<T>(
    val data: LiveData<PagedList<T>>,
    val dataState: LiveData<DataState>
) {

    fun invalidate() {
        data.value?.dataSource?.invalidate()
    }

    fun retry() {
        (data.value?.dataSource as NetworkDataSource<*, *>?)?.retry()
    }
}
