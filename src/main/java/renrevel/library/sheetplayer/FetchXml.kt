/*
 * A single entry point that hands the url and callback straight to UrlCacheLoader.downloadToCache.
 */
package renrevel.library.sheetplayer

import android.content.Context

internal object FetchXml {
    // The score file is fetched through the cache; FetchXmlCallback reads its XML once it is on disk.
    fun fetchXML2(context: Context, url: String, callback: FetchXmlCallback) {
        UrlCacheLoader.downloadToCache(context, url, callback)
    }
}
