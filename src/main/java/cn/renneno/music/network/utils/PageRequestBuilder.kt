/*
 * Holds a page number and a result Type, each set through a setter that returns the builder for
 * chaining; limit is always null, and cache is the shared PageCache.
 */
package cn.renneno.music.network.utils

import java.lang.reflect.Type

class PageRequestBuilder {
    val limit: Int? = null
    var page: Int? = null
        private set
    var type: Type? = null
        private set
    val cache = PageCache.get()

    fun setPage(page: Int): PageRequestBuilder {
        this.page = page
        return this
    }

    fun setType(type: Type): PageRequestBuilder {
        this.type = type
        return this
    }
}
