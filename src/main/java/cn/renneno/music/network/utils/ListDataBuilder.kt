/*
 * Collects paging options through chained setters, and build turns them into a configured
 * Repository whose page requests go through AbstractListDataBuilder.processRequest. pageRequest
 * makes each page call, and map converts the response to items. With a trigger set, each new
 * trigger value rebuilds the paged data with that value as the parameter.
 */
package cn.renneno.music.network.utils

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import cn.renneno.music.network.bean.BaseBean
import cn.renneno.music.repository.PagedData
import cn.renneno.music.repository.Repository
import retrofit2.Call
import java.lang.reflect.Type

open class ListDataBuilder<T : BaseBean, K, P>(
    private val pageRequest: (page: Int, pageSize: Int, P?) -> Call<T>,
    private val map: (Int, T?, Boolean) -> List<K>?
) : AbstractListDataBuilder<K, P> {
    private var refresh: Boolean = false
    private var startPosition: Int = -1
    private var cache: PageCache? = null
    private var dataType: Type? = null
    private var triggerSource: LiveData<P>? = null
    private var nextPage: ((page: Int, pages: Int, List<K>) -> Int?)? = null
    private var filter: ((Int, data: T?) -> Boolean)? = null
    private var totalCount: Int? = null
    private var pageCount: Int? = null
    private var pageSize = 20
    /**
     * Copied from pageSize at construction, so calling pageSize(30) alone keeps a prefetch
     * distance of 20.
     */
    private var prefetchSize = pageSize

    fun pageSize(pageSize: Int): ListDataBuilder<T, K, P> {
        this.pageSize = pageSize
        return this
    }

    fun filter(filter: ((Int, data: T?) -> Boolean)?): ListDataBuilder<T, K, P> {
        this.filter = filter
        return this
    }

    /**
     * Passes the builder's cache, counts, type and filter along; the filter's result becomes
     * hasNext for each page.
     */
    override fun request(
        page: Int,
        size: Int,
        sortBy: P?,
        success: (List<K>, Boolean, Boolean?) -> Unit,
        error: (code: Int, msg: String) -> Unit,
        refresh: Boolean
    ) {
        val call = pageRequest(page, size, sortBy)
        AbstractListDataBuilder.processRequest(
            call, cache, totalCount, pageCount, dataType,
            page, success, error, refresh, filter, map
        )
    }

    open fun createRepository(): Repository<K, P> {
        return Repository<K, P>()
    }

    private fun observeTrigger(
        rep: Repository<K, P>,
        o: P
    ): LiveData<PagedData<K>> {
        rep.setParam(o)
        return rep.buildPagedData()
    }

    override fun build(): LiveData<PagedData<K>> {
        // With caching on, a type set by dataClass or dataType must be present, since
        // processRequest passes it to PageCache.load.
        if (cache != null) {
            assert(dataType != null) { "you must specify the type when using cache" }
        }
        val rep = createRepository()
        // The repository hands back an untyped parameter, which is cast here to P without a check.
        rep.setRequest { page, size, p, success, error, refresh -> request(page, size, p as P, success, error, refresh) }
        // The refreshEnabled flag is what configures placeholders.
        rep.setEnablePlaceholders(refresh)
        // Defaults to -1 unless startPosition was called.
        rep.setInitialKey(startPosition)
        rep.setPrefetchDistance(prefetchSize)
        rep.setPageSize(pageSize)

        nextPage?.let {
            rep.setNextPage(it)
        }
        // switchMap drops the previous paged LiveData when the trigger emits and observes the one
        // built for the new value.
        return triggerSource?.let { Transformations.switchMap(it) { o -> observeTrigger(rep, o) } }
            ?: rep.buildPagedData()
    }

    fun dataClass(clazz: Class<T>): ListDataBuilder<T, K, P> {
        dataType = clazz
        return this
    }

    fun dataType(type: Type): ListDataBuilder<T, K, P> {
        dataType = type
        return this
    }

    fun refreshEnabled(refresh: Boolean): ListDataBuilder<T, K, P> {
        this.refresh = refresh
        return this
    }

    fun startPosition(startPosition: Int): ListDataBuilder<T, K, P> {
        this.startPosition = startPosition
        return this
    }

    fun prefetchSize(prefetchSize: Int): ListDataBuilder<T, K, P> {
        this.prefetchSize = prefetchSize
        return this
    }

    fun nextPage(nextPage: (page: Int, pages: Int, List<K>) -> Int?): ListDataBuilder<T, K, P> {
        this.nextPage = nextPage
        return this
    }

    fun enableCache(context: Context): ListDataBuilder<T, K, P> {
        cache = PageCache.get()
        return this
    }

    /**
     * This count is passed to PageCache.savePage with each network page.
     */
    fun pageCount(pageCount: Int): ListDataBuilder<T, K, P> {
        this.pageCount = pageCount
        return this
    }

    fun trigger(trigger: LiveData<P>): ListDataBuilder<T, K, P> {
        this.triggerSource = trigger
        return this
    }
}
