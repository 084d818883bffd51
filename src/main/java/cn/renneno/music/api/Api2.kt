/*
 * Builds one Retrofit client for an ad-log endpoint and declares two calls that report an action
 * along with device identifiers. Every request passes through a body-level logger and then
 * appendCommonParams. That second step adds app, device, locale and account query parameters plus
 * a session cookie. The client is built once when the companion initializes, and responses are
 * parsed with the Gson from GsonFactory.
 */
package cn.renneno.music.api

import android.os.Build

import cn.renneno.music.network.bean.BaseBean
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.utils.DataStore
import cn.renneno.music.utils.DeviceUtil

import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory

import java.io.IOException
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query

interface Api2 {

    /**
     * Reports an order-related event. action defaults to "order" and order_id to an empty string,
     * and the device defaults are read from DeviceUtil each time the call is made.
     */
    @GET("/?urlparam=dy/log/AdvLog")
    fun uploadAdvLogWithOrderId(
        @Query("order_id") orderId: String = "",
        @Query("action") action: String = "order",
        @Query("ip") ip: String = DeviceUtil.IPADDRESS,
        @Query("ua") ua: String = DeviceUtil.UA,
        @Query("imei") imei: String = DeviceUtil.IMEI,
        @Query("android_id") android:String = DeviceUtil.ANDROIDID_MD5,
        @Query("oaid") oaid: String =  DeviceUtil.OAID
    ): Call<BaseBean>

    /**
     * Uses the same endpoint without order_id, so the caller must name the action.
     */
    @GET("/?urlparam=dy/log/AdvLog")
    fun uploadAdvLog(
        @Query("action") action: String,
        @Query("ip") ip: String = DeviceUtil.IPADDRESS,
        @Query("ua") ua: String = DeviceUtil.UA,
        @Query("imei") imei: String = DeviceUtil.IMEI,
        @Query("android_id") android:String = DeviceUtil.ANDROIDID_MD5,
        @Query("oaid") oaid: String =  DeviceUtil.OAID
    ): Call<BaseBean>

    companion object ApiHolder {

        // The leading slash in each @GET path replaces any path in this base, so only its scheme
        // and host count; a base ending in /v1/ still requests the root with urlparam.
        private val baseUrl = System.getProperty("app.server", "https://api.example")

        // Built eagerly when the companion initializes, so every caller shares this one client.
        val instance: Api2 = createApi()

        private fun createApi(): Api2 {
            // Added before the common-parameter interceptor, so it logs each request before those
            // parameters and the cookie are appended.
            val loggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)
                .setLevel(HttpLoggingInterceptor.Level.BODY)

            val dispatcher = Dispatcher().apply {
                // Calls queued with enqueue run one at a time on this client.
                maxRequests = 1
            }

            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .dispatcher(dispatcher)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor { chain ->
                    appendCommonParams(chain)
                }
                .build()

            return Retrofit.Builder().run {
                baseUrl(baseUrl)
                client(okHttpClient)
                addConverterFactory(GsonConverterFactory.create(GsonFactory.createGson()))
                addCallAdapterFactory(CoroutineCallAdapterFactory())
                build()
            }.create(Api2::class.java)
        }

        // Rebuilds the request URL with fixed app values, device and locale data and the account's
        // service type. It adds service_uid and service_key only when the current user info has
        // them, then attaches the session cookie and passes the new request on.
        @Throws(IOException::class)
        private fun appendCommonParams(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val httpBuilder = request
                .url()
                .newBuilder()
            // addQueryParameter appends, so a name already in the request URL is sent twice.
            httpBuilder.addQueryParameter("version", "2.3.12")
            httpBuilder.addQueryParameter("build", "101")
            httpBuilder.addQueryParameter("platform", "android")
            httpBuilder.addQueryParameter("channel", DataStore.getChannel())
            httpBuilder.addQueryParameter("eqid", DeviceUtil.DEVICEID)
            httpBuilder.addQueryParameter("sdkversion", Build.VERSION.SDK_INT.toString())
            httpBuilder.addQueryParameter("brand", Build.BRAND)
            httpBuilder.addQueryParameter("model", Build.MODEL)
            httpBuilder.addQueryParameter("osversion", Build.VERSION.RELEASE)
            httpBuilder.addQueryParameter("language", Locale.getDefault().getLanguage())
            httpBuilder.addQueryParameter("service_type", AuthAccount.defaultName)
            AuthAccount.userInfoLiveData.value?.let {
                it.service_uid?.let { it1 -> httpBuilder.addQueryParameter("service_uid", it1) }
                it.service_key?.let { it1 -> httpBuilder.addQueryParameter("service_key", it1) }
            }

            val newRequest: Request = request.newBuilder()
                .url(httpBuilder.build())
                .apply {
                    // An empty session id is dropped rather than sent as an empty PHPSESSID. The
                    // session goes in the cookie that PHP reads, not in the URL.
                    AuthAccount.getSessionId()?.let {
                        if (!it.isEmpty()) {
                            header("Cookie", "PHPSESSID=$it")
                        }
                    }
                }
                .build()
            return chain.proceed(newRequest)
        }

    }
}
