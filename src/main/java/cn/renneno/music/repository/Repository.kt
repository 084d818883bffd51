/*
 * Builder that collects paging settings and a request function, then turns them into a LiveData of
 * PagedData backed by a NetworkDataSource factory. The setters return the repository for chaining
 * and must run before buildPagedData, which captures the fields at that moment. setRequest is
 * required, since request is unwrapped with !!. The built list starts at key 1, fetches on a
 * five-thread pool shared by every repository, and reports progress through the same dataState
 * LiveData that the returned PagedData exposes.
 */
package cn.renneno.music.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import cn.renneno.music.network.utils.NetworkDataSource
import java.util.concurrent.Executors

open class Repository<T, P> {
    companion object {
        init {
            // Created eagerly; the executor itself is never used
            Executors.newSingleThreadExecutor()
        }

        private val NETWORK_IO = Executors.newFixedThreadPool(5)
    }

    private var param: P? = null
    private var initialKey: Int = -1

    var pageSize: Int = 20
        private set
    private var prefetchDistance: Int = 20
    private var enablePlaceholders: Boolean = true
    /**
     * Default next-key rule, with pageSize 20: page 3 returning 20 items gives 4, and returning 15
     * items gives null, which ends paging. Page 1 continues to 2 only when enablePlaceholders is
     * true and the page is full.
     */
    private var nextPage: (page: Int, pageSize: Int, list: List<T>) -> Int? =
        { page: Int, pageSize: Int, list: List<T> ->
            when (page) {
                1 -> when {
                    enablePlaceholders -> {
                        when {
                            list.size < pageSize -> null
                            else -> 2
                        }
                    }
                    else -> null
                }
                else -> {
                    when {
                        list.size < pageSize -> null
                        else -> page + 1
                    }
                }
            }
        }

    private var request: (
        (
            page: Int,
            pageSize: Int,
            param: P?,
            onSuccess: (list: List<T>, more: Boolean, isFirstPage: Boolean?) -> Unit,
            onError: (code: Int, msg: String) -> Unit,
            itemAtEndLoad: Boolean
        ) -> Unit
    )? = null

    /**
     * This LiveData is passed both to the data source factory and to the returned PagedData.
     */
    var dataState = MutableLiveData<DataState>()
        private set

    fun buildPagedData(): LiveData<PagedData<T>> {
        val data = LivePagedListBuilder(
            NetworkDataSource.NetworkDataSourceFactory(
                NETWORK_IO,
                request!!,
                param,
                dataState,
                nextPage
            ),
            PagedList.Config.Builder().also {
                it.setPageSize(pageSize)
                // initialKey (default -1) is passed as the initial load size hint. The initial
                // load key itself is fixed at 1 below.
                it.setInitialLoadSizeHint(initialKey)
                it.setPrefetchDistance(prefetchDistance)
                it.setEnablePlaceholders(true)
            }.build()
        ).setInitialLoadKey(1)
            .setFetchExecutor(NETWORK_IO)
            .build()
        return MutableLiveData(PagedData(data, dataState))
    }

    fun setPrefetchDistance(prefetchDistance: Int) = apply { this.prefetchDistance = prefetchDistance }

    fun setEnablePlaceholders(enablePlaceholders: Boolean) = apply { this.enablePlaceholders = enablePlaceholders }

    fun setNextPage(nextPage: (page: Int, pageSize: Int, list: List<T>) -> Int?) = apply {
        this.nextPage = nextPage
    }

    fun setPageSize(pageSize: Int) = apply { this.pageSize = pageSize }

    fun setParam(param: P?) = apply { this.param = param }

    fun setInitialKey(initialKey: Int) = apply { this.initialKey = initialKey }

    fun setRequest(
        request: (
            page: Int,
            pageSize: Int,
            param: P?,
            onSuccess: (list: List<T>, more: Boolean, isFirstPage: Boolean?) -> Unit,
            onError: (code: Int, msg: String) -> Unit,
            itemAtEndLoad: Boolean
        ) -> Unit
    ) = apply { this.request = request }
}
