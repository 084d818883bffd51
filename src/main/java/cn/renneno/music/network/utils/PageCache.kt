/*
 * Declares the page cache operations and a lazily created shared instance; the first get() call
 * builds a DatabasePageCache and later calls return that same object.
 */
package cn.renneno.music.network.utils

import java.lang.reflect.Type

interface PageCache {
    fun<T> savePage(cacheType: Int, url: String, data: T, expiresInSeconds: Int? = null, updatedInSeconds: Int? = null)
    fun<T> load(cacheType: Int, url: String, type: Type?, onResult: (data: T?, expired: Boolean) -> Unit): Boolean
    fun clear()

    companion object PageCacheHolder {
        private var instance: PageCache? = null

        fun get(): PageCache {
            if (instance == null) instance = DatabasePageCache()
            return instance!!
        }
    }
}
