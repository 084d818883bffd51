/*
 * Wraps Retrofit calls so that their outcome reaches the UI either as ResponseData values on
 * LiveData or as success and error callbacks. Every variant treats a response as successful only
 * when the HTTP status is successful, the body is non-null and its returnCode is 0. On that path
 * it also stores the body's phpsessid through AuthAccount. A successful HTTP status with any other
 * returnCode becomes an error carrying that code and returnMsg, while HTTP failures and thrown
 * exceptions become errors of their own. createLiveData can also serve and refresh a cached entry
 * through PageRequestBuilder before, or instead of, the network call.
 */
package cn.renneno.music.network.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import cn.renneno.music.network.bean.BaseBean
import cn.renneno.music.repository.DataState
import cn.renneno.music.ui.auth.AuthAccount
import java.net.ConnectException
import java.net.UnknownHostException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Response

/**
 * Returns a LiveData whose block runs on the IO dispatcher once it gains an active observer. It
 * emits loading, then any cached entry, then the network result, unless the cache reports that the
 * request can be skipped.
 */
fun <T : BaseBean> createLiveData(
    call: Call<T>,
    cacheConfig: PageRequestBuilder? = null,
    onSuccess: ((data: T?, isCache: Boolean) -> Unit)? = null
): LiveData<ResponseData<T>> = liveData(Dispatchers.IO) {
    emit(ResponseData(DataState.loading(), null))
    // The request URL is the key for both cache.load and cache.savePage, so the same endpoint with
    // different query parameters gets separate entries.
    val url = call.request().url().toString()
    var d: T? = null
    var skip = false
    // The cache hands back its entry and whether the network request can be skipped
    cacheConfig?.cache?.load(1, url, cacheConfig.type) { cached: T?, skipRequest: Boolean ->
        if (cached != null) {
            // The skip flag is taken only from a non-null entry, so a missing cache entry always
            // leads to a network request.
            d = cached
            skip = skipRequest
        }
    }
    d?.let {
        emit(ResponseData(DataState.loaded(), it))
        // Cached data is emitted as loaded before any request. onSuccess receives !skip as its
        // second argument, so it is true exactly when a network result will follow.
        onSuccess?.invoke(it, !skip)
    }
    try {
        if (!skip) {
            val resp = call.execute()
            val data = resp.body()
            // Example: HTTP 200 with returnCode 5 falls to the next branch and emits error(0, 5,
            // returnMsg) together with the body. HTTP 500 reaches the last branch and emits
            // error(0, 500, message) with no data.
            if (resp.isSuccessful && data != null && data.returnCode == 0) {
                emit(ResponseData(DataState.loaded(), data))
                // Only a fully successful response is written back to the cache, under the same
                // URL used for loading.
                cacheConfig?.cache?.savePage(1, url, data, cacheConfig.page, cacheConfig.page)
                AuthAccount.saveSessionId(data.phpsessid)
                // The second argument is false here, marking data that came from the network
                // rather than the cache.
                onSuccess?.invoke(data, false)
            } else if (resp.isSuccessful) {
                emit(ResponseData(DataState.error(0, data?.returnCode ?: 0, data?.returnMsg), data))
            } else {
                emit(ResponseData(DataState.error(0, resp.code(), resp.message()), null))
            }
        }
    } catch (e: ConnectException) {
        // Connection failures and unresolved hosts map to DataState.defaultCode with a fixed
        // network-error message. Any other throwable maps to code -1 with its own message.
        emit(ResponseData(DataState.error(0, DataState.defaultCode, "网络异常"), null))
    } catch (e: UnknownHostException) {
        emit(ResponseData(DataState.error(0, DataState.defaultCode, "网络异常"), null))
    } catch (e: Throwable) {
        e.printStackTrace()
        emit(ResponseData(DataState.error(0, -1, e.message), null))
    }
}

/**
 * Runs on the main dispatcher in GlobalScope, so it is not tied to any lifecycle. Setting value
 * directly is allowed because the coroutine is on the main thread, and await() suspends without
 * blocking that thread.
 */
fun <T : BaseBean> Deferred<Response<T>>.doRequest(
    liveData: MutableLiveData<ResponseData<T>>? = null,
    onSuccess: ((data: T) -> Unit)? = null
) {
    GlobalScope.launch(Dispatchers.Main) {
        try {
            // Loading is published before awaiting, so observers see it even if the request fails
            // immediately.
            liveData?.value = ResponseData(DataState.loading(), null)
            val resp = await()
            val data = resp.body()
            if (resp.isSuccessful && data != null && data.returnCode == 0) {
                liveData?.value = ResponseData(DataState.loaded(), data)
                AuthAccount.saveSessionId(data.phpsessid)
                onSuccess?.invoke(data)
            } else if (resp.isSuccessful) {
                liveData?.value = ResponseData(DataState.error(0, data?.returnCode ?: 0, data?.returnMsg), data)
            } else {
                liveData?.value = ResponseData(DataState.error(0, resp.code(), resp.message()), null)
            }
        } catch (e: ConnectException) {
            liveData?.value = ResponseData(DataState.error(0, DataState.defaultCode, "网络异常"), null)
        } catch (e: UnknownHostException) {
            liveData?.value = ResponseData(DataState.error(0, DataState.defaultCode, "网络异常"), null)
        } catch (e: Throwable) {
            e.printStackTrace()
            liveData?.value = ResponseData(DataState.error(0, -1, e.message), null)
        }
    }
}

fun <T : BaseBean> Call<T>.doRequest(
    liveData: MutableLiveData<ResponseData<T>>? = null,
    onSuccess: ((data: T) -> Unit)? = null
) {
    // Runs the blocking execute() on IO, so LiveData updates must go through postValue. onSuccess
    // is relaunched on Main so that callers may touch views.
    GlobalScope.launch(Dispatchers.IO) {
        try {
            val url = request().url().toString()
            liveData?.postValue(ResponseData(DataState.loading(), null))
            val resp = execute()
            val data = resp.body()
            if (resp.isSuccessful && data != null && data.returnCode == 0) {
                liveData?.postValue(ResponseData(DataState.loaded(), data))
                AuthAccount.saveSessionId(data.phpsessid)
                GlobalScope.launch(Dispatchers.Main) {
                    onSuccess?.invoke(data)
                }
            } else if (resp.isSuccessful) {
                liveData?.postValue(ResponseData(DataState.error(0, data?.returnCode ?: 0, data?.returnMsg), data))
            } else {
                liveData?.postValue(ResponseData(DataState.error(0, resp.code(), resp.message()), null))
            }
        } catch (e: ConnectException) {
            liveData?.postValue(ResponseData(DataState.error(0, DataState.defaultCode, "网络异常"), null))
        } catch (e: UnknownHostException) {
            liveData?.postValue(ResponseData(DataState.error(0, DataState.defaultCode, "网络异常"), null))
        } catch (e: Throwable) {
            e.printStackTrace()
            liveData?.postValue(ResponseData(DataState.error(0, -1, e.message), null))
        }
    }
}

/**
 * Both callbacks run on Main. error receives isReconnect true for HTTP failures and exceptions,
 * and false when the server answered with a non-zero returnCode. Unlike the LiveData variants, the
 * HTTP status code is not passed here, and code is 0 in those cases.
 */
fun <T : BaseBean> Call<T>.doRequest(
    success: (data: T) -> Unit,
    error: ((isReconnect: Boolean, code: Int, msg: String?) -> Unit)? = null
) {
    GlobalScope.launch(Dispatchers.IO) {
        try {
            val url = request().url().toString()
            val resp = execute()
            val data = resp.body()
            if (resp.isSuccessful && data != null && data.returnCode == 0) {
                // success is queued on Main, so saving the session id on the IO thread does not
                // wait for it to run.
                GlobalScope.launch(Dispatchers.Main) {
                    success(data)
                }
                AuthAccount.saveSessionId(data.phpsessid)
            } else if (resp.isSuccessful) {
                GlobalScope.launch(Dispatchers.Main) {
                    error?.invoke(false, data?.returnCode ?: 0, data?.returnMsg)
                }
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    error?.invoke(true, 0, resp.message())
                }
            }
        } catch (e: ConnectException) {
            GlobalScope.launch(Dispatchers.Main) {
                error?.invoke(true, 0, "网络异常")
            }
        } catch (e: UnknownHostException) {
            GlobalScope.launch(Dispatchers.Main) {
                error?.invoke(true, 0, "网络异常")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            GlobalScope.launch(Dispatchers.Main) {
                error?.invoke(true, 0, e.message)
            }
        }
    }
}

/**
 * Maps outcomes the same way as the variant above, but launches the work and the callbacks in the
 * caller's scope. Callbacks that have not yet run are dropped when that scope is cancelled. error
 * is a required parameter, yet it may be null.
 */
fun <T : BaseBean> Call<T>.doRequest(
    lifecycleScope: CoroutineScope,
    success: (data: T) -> Unit,
    error: ((isReconnect: Boolean, code: Int, msg: String?) -> Unit)?
) {
    lifecycleScope.launch(Dispatchers.IO) {
        try {
            val url = request().url().toString()
            val resp = execute()
            val data = resp.body()
            if (resp.isSuccessful && data != null && data.returnCode == 0) {
                lifecycleScope.launch(Dispatchers.Main) {
                    success(data)
                }
                AuthAccount.saveSessionId(data.phpsessid)
            } else if (resp.isSuccessful) {
                lifecycleScope.launch(Dispatchers.Main) {
                    error?.invoke(false, data?.returnCode ?: 0, data?.returnMsg)
                }
            } else {
                lifecycleScope.launch(Dispatchers.Main) {
                    error?.invoke(true, 0, resp.message())
                }
            }
        } catch (e: ConnectException) {
            lifecycleScope.launch(Dispatchers.Main) {
                error?.invoke(true, 0, "网络异常")
            }
        } catch (e: UnknownHostException) {
            lifecycleScope.launch(Dispatchers.Main) {
                error?.invoke(true, 0, "网络异常")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            lifecycleScope.launch(Dispatchers.Main) {
                error?.invoke(true, 0, e.message)
            }
        }
    }
}
