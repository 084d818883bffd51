/*
 * Supplies pages to the Paging library using integer keys that start at 1, calling the given
 * request function for each page and posting loading, loaded and error DataState values to shared
 * LiveData. The next key comes from the request's hasNextPage flag when it gives one, otherwise
 * from nextPage. A source created by the factory shares the factory's items list, which holds the
 * last first page. A failed reload with code 0 can then show that page again. Each failure stores
 * a closure in pendingRetry, and retry() runs it on the executor.
 */
package cn.renneno.music.network.utils

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import cn.renneno.music.repository.DataState
import cn.renneno.music.repository.Status
import java.util.concurrent.Executor

/**
 * autoRetry reaches only the initial request; loadAfter always passes false.
 */
internal class NetworkDataSource<T, P> private constructor(
    private val executor: Executor,
    private val request: (page: Int, pageSize: Int, params: P?, onSuccess: (list: List<T>, listChanged: Boolean, hasNextPage: Boolean?) -> Unit, onError: (code: Int, msg: String) -> Unit, autoRetry: Boolean) -> Unit,
    private val params: P?,
    private val dataState: MutableLiveData<DataState>,
    private val nextPage: ((currentPage: Int, pageSize: Int, list: List<T>) -> Int?),
    private val autoRetry: Boolean,
    private val items: ArrayList<T>
) : PageKeyedDataSource<Int, T>() {
    /**
     * Set on failure, cleared on success, so it always refers to the most recent failed load.
     */
    private var pendingRetry: (() -> Any)? = null

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, T>) {
        val lastState = dataState.value
        // Marks the load as a reload when the previous state was a page-1 load carrying
        // flagCodeSet, or a page-1 error with the default code.
        val isRetry =
            (lastState?.status == Status.LOADED && lastState?.page == 1 && lastState?.code == DataState.flagCodeSet)
                    || (lastState?.status == Status.ERROR && lastState?.page == 1 && lastState?.code == DataState.defaultCode)
        dataState.postValue(DataState.loading(page = 1, reload = isRetry))
        request(
            1, params.requestedLoadSize, this.params,
            { list, listChanged, hasNext ->
                callback.onResult(list, null, if (hasNext != null) (if (hasNext) 2 else null) else nextPage(1, params.requestedLoadSize, list))
                pendingRetry = null
                dataState.postValue(
                    DataState.loaded(
                        page = 1,
                        isFirstPageLoadMore = listChanged,
                        size = list.size
                    )
                )
                items.clear()
                items.addAll(list)
                // Invalidation runs after items is refilled, so the next source the factory
                // creates still has this page.
                if (listChanged) invalidate()
            },
            { code, msg ->
                if (code == 0 && items.isNotEmpty()) {
                    callback.onResult(items, null, null)
                    pendingRetry = {
                        invalidate()
                    }
                } else {
                    pendingRetry = {
                        loadInitial(params, callback)
                    }
                }
                dataState.postValue(
                    DataState.error(
                        page = if (items.isNotEmpty()) 1 else 0,
                        code = code,
                        msg = msg
                    )
                )
            },
            autoRetry
        )
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        dataState.postValue(DataState.loading(page = params.key, reload = false))
        request(params.key, params.requestedLoadSize, this.params,
            { list, _, hasNext ->
                callback.onResult(list, if (hasNext != null) (if (hasNext) params.key + 1 else null) else nextPage(params.key, params.requestedLoadSize, list))
                pendingRetry = null
                dataState.postValue(
                    DataState.loaded(
                        page = params.key,
                        isFirstPageLoadMore = false,
                        size = list.size
                    )
                )
            },
            { code, msg ->
                pendingRetry = {
                    loadAfter(params, callback)
                }
                dataState.postValue(DataState.error(page = params.key, code = code, msg = msg))
            },
            false
        )
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, T>) {
        // Ignored, since we only ever append to our initial load
    }

    fun retry() {
        // The closure is taken and cleared before it runs, so a second retry() before the load
        // finishes finds nothing to run.
        val r = pendingRetry
        pendingRetry = null
        if (r != null) executor.execute { r() }
    }

    internal class NetworkDataSourceFactory<T, P>(
        private val fetchExecutor: Executor,
        private val request: (page: Int, pageSize: Int, params: P?, onSuccess: (list: List<T>, listChanged: Boolean, hasNextPage: Boolean?) -> Unit, onError: (code: Int, msg: String) -> Unit, autoRetry: Boolean) -> Unit,
        private val params: P?,
        private val dataState: MutableLiveData<DataState>,
        private val nextPage: ((currentPage: Int, pageSize: Int, list: List<T>) -> Int?)
    ) : DataSource.Factory<Int, T>() {
        /**
         * The first source gets autoRetry false; every later source gets true.
         */
        private var created: Boolean = false
        /**
         * One list shared by every source this factory creates.
         */
        private val items = ArrayList<T>()

        override fun create(): DataSource<Int, T> {
            val p = NetworkDataSource(fetchExecutor, request, params, dataState, nextPage, created, items)
            created = true
            return p
        }
    }
}
