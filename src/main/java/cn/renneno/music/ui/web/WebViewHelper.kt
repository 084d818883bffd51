/*
 * Sets up WebViews and enqueues their downloads. configure applies settings, installs a client
 * that handles every navigation itself, and forwards WebView download events to an
 * OnDownloadListener. enqueueDownload hands the file to DownloadManager and registers the ID with
 * WebDownloadReceiver, so the file is opened when it finishes.
 */
package cn.renneno.music.ui.web

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.webkit.URLUtil
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.renneno.music.utils.NetworkUtils
import cn.renneno.music.utils.UrlRouter
import java.io.File

/**
 * WebView 配置与下载入口的复用集中点。
 */
object WebViewHelper {
    val encoding = "utf-8"

    interface OnDownloadListener {
        fun onDownloadStart(url: String, contentDisposition: String, contentType: String)
    }

    /**
     * Always returns true, so the WebView never follows a link by itself.
     */
    private class UrlOverrideClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            try {
                val uri = Uri.parse(url)
                // http and https links are rebuilt by UrlRouter. A result equal to the current URL
                // reloads instead of adding a history entry, and a null result loads an empty
                // string.
                if (uri.scheme == "http" || uri.scheme == "https") {
                    val url = UrlRouter.buildWebUrl(url) ?: ""
                    if (url == view.url) {
                        view.reload()
                        return true
                    }
                    view.loadUrl(url)
                    return true
                }
            } catch (e: Exception) {
                // A URL that fails to parse is swallowed and nothing is loaded.
                return true
            }
            // Every other scheme goes to UrlRouter.handleUrl with the view's context.
            UrlRouter.handleUrl(view.context, url, false, true)
            return true
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configure(webView: WebView, downloadListener: OnDownloadListener?) {
        val webSettings = webView.settings

        webSettings.blockNetworkImage = false
        // 开启应用程序缓存
        webSettings.setAppCacheEnabled(true)
        webSettings.domStorageEnabled = true
        webSettings.setDatabaseEnabled(true)
        // A fixed client token is appended to the default user agent so pages can tell this client
        // apart.
        val userAgent = webSettings.userAgentString + " ccyy-client-android/2.3.12"
        webSettings.userAgentString = userAgent
        //设置缓存方式
        webSettings.cacheMode = if (NetworkUtils.isNetworkConnected(webView.context))
            // Chosen only once at configure time: with no network the WebView serves only cached
            // pages until configure runs again.
            WebSettings.LOAD_DEFAULT
        else WebSettings.LOAD_CACHE_ONLY

        //启用JS
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        //设置适应于WebView的布局算法
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN

        // 支持屏幕缩放
        webSettings.setSupportZoom(true)
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.builtInZoomControls = true

        webSettings.displayZoomControls = false
        // 设置自动加载图片
        webSettings.loadsImagesAutomatically = true

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page contents is on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled((webView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        }
        webView.setOnLongClickListener { view -> handleLongClick(view) }

        webView.webViewClient = UrlOverrideClient()

        webView.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            notifyDownload(downloadListener, url, contentDisposition, mimeType, userAgent, contentLength)
        }
    }

    /**
     * Returning false leaves the long press to the WebView's default handling.
     */
    private fun handleLongClick(view: View): Boolean {
        return false
    }

    /**
     * userAgent and contentLength are received but only the URL, disposition and MIME type are
     * forwarded; a null listener drops the download.
     */
    private fun notifyDownload(
        downloadListener: OnDownloadListener?,
        url: String,
        contentDisposition: String,
        mimeType: String,
        userAgent: String,
        contentLength: Long
    ) {
        downloadListener?.onDownloadStart(url, contentDisposition, mimeType)
    }

    fun enqueueDownload(
        context: Context,
        url: String,
        contentDisposition: String,
        contentType: String
    ) {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val request = DownloadManager.Request(Uri.parse(url))
        request.allowScanningByMediaScanner()
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        request.setAllowedOverMetered(true)
        request.setVisibleInDownloadsUi(true)
        request.setAllowedOverRoaming(true)
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
        // For example, with no disposition a URL ending in /app.apk gives "app.apk".
        val fileName = URLUtil.guessFileName(url, contentDisposition, contentType)
        // The file is saved in the app-specific external Downloads directory.
        request.setDestinationUri(Uri.fromFile(File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName)))
        request.setMimeType(contentType)
        // The .apk check ignores case and overrides the given MIME type, so package files get the
        // installer type.
        if (fileName.endsWith(".apk", ignoreCase = true)) {
            request.setMimeType("application/vnd.android.package-archive")
        }
        val downloadId = downloadManager.enqueue(request)
        // Without tracking, WebDownloadReceiver ignores the completion broadcast for this ID.
        WebDownloadReceiver.trackDownload(downloadId)
    }
}
