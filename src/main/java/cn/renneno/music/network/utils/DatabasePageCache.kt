/*
 * Keeps page responses as rows in the app database keyed by URL, but only for cacheType 1; other
 * types are neither saved nor found. savePage stores the data as JSON, or as-is if it is already a
 * String, with the URL's PHPSESSID query parameter, the write time, an expiry time and an update
 * deadline. load parses a row back only while its update deadline has not passed. It hands the
 * result to onResult together with whether the row is still before its expiry time.
 */
package cn.renneno.music.network.utils

import android.net.Uri
import cn.renneno.music.db.AppDatabase
import cn.renneno.music.db.cache.CacheRecord
import com.google.gson.Gson
import java.lang.reflect.Type

internal class DatabasePageCache : PageCache {
    override fun <T> savePage(
        cacheType: Int,
        url: String,
        data: T,
        expiresInSeconds: Int?,
        updatedInSeconds: Int?
    ) {
        if (cacheType == 1) {
            try {
                val sessionId = Uri.parse(url).getQueryParameter("PHPSESSID")
                val time = System.currentTimeMillis()
                // With no expiresInSeconds the expiry is 604800000 ms (7 days) ahead; with 60 it
                // is time + 60000.
                val expiresAt = time + (expiresInSeconds?.times(1000) ?: 604800000)
                // A null update window stores 0, which load's updatedAt >= time check always
                // rejects, so such a row is never returned.
                val updatedAt = if (updatedInSeconds == null) 0L else updatedInSeconds * 1000 + time
                val dataSave = if (data is String) data else Gson().toJson(data)
                AppDatabase.getInstance().getSearchHistoryDao().insert(CacheRecord(url, sessionId, dataSave, time, expiresAt, updatedAt))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun <T> load(cacheType: Int, url: String, type: Type?, onResult: (T?, Boolean) -> Unit): Boolean {
        if (cacheType == 1) {
            val cacheRecord = AppDatabase.getInstance().getSearchHistoryDao().getByUrl(url)
            if (cacheRecord != null) {
                val time = System.currentTimeMillis()
                // A failed parse or a null result falls through to the miss path below.
                if (cacheRecord.updatedAt >= time) {
                    try {
                        val data: T? = Gson().fromJson(cacheRecord.data, type)
                        if (data != null) {
                            onResult(data, cacheRecord.expiresAt > time)
                            return true
                        }
                    } catch (e: Exception) {
                    }
                }
            }
        }
        // Every miss reports (null, false) and returns false: another cache type, no row, a passed
        // deadline, or unusable data.
        onResult(null, false)
        return false
    }

    override fun clear() {
        AppDatabase.getInstance().getSearchHistoryDao().clear()
    }
}
