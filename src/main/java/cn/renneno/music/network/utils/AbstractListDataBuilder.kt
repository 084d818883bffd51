/*
 * Defines a paged-list source contract and a shared helper that loads one page. The helper tries
 * the cache first unless refreshing, and otherwise runs a Retrofit call synchronously. It then
 * maps the body to list items, saves the page and the session ID, and reports through success or
 * error.
 */
package cn.renneno.music.network.utils

import androidx.lifecycle.LiveData
import cn.renneno.music.network.bean.BaseBean
import cn.renneno.music.repository.PagedData
import cn.renneno.music.ui.auth.AuthAccount
import retrofit2.Call
import java.lang.reflect.Type
import java.net.ConnectException
import java.net.UnknownHostException

interface AbstractListDataBuilder<K, P> {
    /**
     * Implementations report items, a force flag and an optional has-next flag through success.
     */
    fun request(page: Int, size: Int, params: P?, success: (List<K>, Boolean, Boolean?) -> Unit, error: (code: Int, msg: String) -> Unit, refresh: Boolean)

    fun build(): LiveData<PagedData<K>>

    companion object {
        fun <T : BaseBean, K> processRequest(
            call: Call<T>?,
            pageCache: PageCache?,
            totalCount: Int?,
            pageCount: Int?,
            type: Type?,
            page: Int,
            success: (List<K>, force: Boolean, hasNext: Boolean?) -> Unit,
            error: (Int, String) -> Unit,
            refresh: Boolean,
            autoNextPage: ((Int, T?) -> Boolean)?,
            map: (Int, T?, fromNet: Boolean) -> List<K>?
        ) {
            if (call == null) {
                return
            }
            try {
                // The request URL, together with the page number, is the cache key.
                val url = call.request().url().toString()
                // load returns true when it served the page; a null cache, a false result or a
                // refresh request all fall through to the network.
                if (refresh || pageCache?.load(page, url, type) { data: BaseBean?, fromLocal: Boolean ->
                        if (data != null) {
                            // Unchecked cast: the cached bean is assumed to have the call's body
                            // type.
                            val result = map(page, data as T, !fromLocal)
                            if (result != null)
                                success(
                                    result,
                                    !fromLocal,
                                    autoNextPage?.invoke(page, data)
                                )
                        }
                    } != true) {
                    // execute blocks the calling thread until the response arrives.
                    val response = call.execute()
                    // Only an HTTP success with returnCode 0 counts as success; anything else goes
                    // to error.
                    if (response.isSuccessful && response.body()?.returnCode == 0) {
                        response.body()?.let {
                            pageCache?.savePage(
                                page,
                                url,
                                it,
                                totalCount,
                                pageCount
                            )
                        }
                        val result = map(page, response.body(), false)
                        if (result != null) {
                            success(
                                result,
                                false,
                                autoNextPage?.invoke(page, response.body())
                            )
                        } else {
                            // A null mapping still reports success, with an empty list and no next
                            // page.
                            success(emptyList(), false, false)
                        }

                        //保存sessionID
                        AuthAccount.saveSessionId(response.body()?.phpsessid)

                    } else {
                        // Example: HTTP 200 with returnCode 3 reports code 0 and returnMsg, while
                        // HTTP 500 reports 500 and the HTTP message.
                        error(
                            if (response.isSuccessful) 0 else response.code(),
                            if (response.isSuccessful) response.body()?.returnMsg
                                ?: "Unknown Error" else response.message()
                        )
                    }
                }
            } catch (e: ConnectException) {
                // Connection failures and unresolved hosts both report code 0 with a network-error
                // message.
                error(0, "网络异常")
            } catch (e: UnknownHostException) {
                error(0, "网络异常")
            } catch (e: Throwable) {
                error(-1, e.message ?: "Unknown Error")
                e.printStackTrace()
            }
        }
    }
}
