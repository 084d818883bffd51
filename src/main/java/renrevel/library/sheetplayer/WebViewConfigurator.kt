/*
 * Sets up a WebView for showing pages with JavaScript, DOM and database storage, zoom gestures
 * without on-screen buttons, and hidden scroll bars. Remote debugging is turned on only when the
 * app is built debuggable. Download requests from the page go through the listener installed by
 * configure to onDownloadRequested, which passes them to the optional DownloadCallback.
 */
package renrevel.library.sheetplayer

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.os.Build
import android.webkit.WebSettings
import android.webkit.WebView

object WebViewConfigurator {
    @SuppressLint("SetJavaScriptEnabled")
    fun configure(webView: WebView, downloadCallback: DownloadCallback?) {
        webView.settings.apply {
            blockNetworkImage = false
            setAppCacheEnabled(true)// 启用缓存
            domStorageEnabled = true// 启用 DOM 存储
            databaseEnabled = true// 启用数据库存储
            // Appends to the current agent, so configuring the same WebView twice adds the suffix
            // twice.
            userAgentString += " ccpiano-android"// 添加标识
            cacheMode = WebSettings.LOAD_DEFAULT// 使用默认缓存策略
            javaScriptEnabled = true// 启用 JavaScript
            javaScriptCanOpenWindowsAutomatically = true // 允许 JavaScript 自动打开窗口
            loadWithOverviewMode = true // 自适应屏幕
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN // 设置布局算法
            allowFileAccess = true // 允许访问文件
            pluginState = WebSettings.PluginState.ON // 允许插件访问
            allowFileAccessFromFileURLs = false // 文件URL页面的脚本不可读取其他文件
            setSupportZoom(true)// 启用 webView 缩放功能
            useWideViewPort = true// 启用 viewport 元标签的支持
            loadWithOverviewMode = true // 响应屏幕大小
            builtInZoomControls = true // 启用内置缩放控件
            displayZoomControls = false // 隐藏缩放按钮
            loadsImagesAutomatically = true // 支持自动加载图片
            // mixedContentMode only exists from API 21, so older devices skip it.
            if (Build.VERSION.SDK_INT >= 21) {
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The masked flag is nonzero only for debuggable builds, so release builds pass false.
            WebView.setWebContentsDebuggingEnabled((webView.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)// 调试版启用远程调试
        }
        webView.setOnLongClickListener {
            // 返回 false，不消费长按事件
            return@setOnLongClickListener false
        }
        webView.isHorizontalScrollBarEnabled = false //水平不显示滚动条
        webView.isVerticalScrollBarEnabled = false //垂直不显示滚动条
        // User agent and content length are passed along but not forwarded to the callback.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength -> onDownloadRequested(downloadCallback, url, userAgent, contentDisposition, mimeType, contentLength) }
    }

    fun onDownloadRequested(downloadCallback: DownloadCallback?, url: String?, userAgent: String?, contentDisposition: String?, mimeType: String?, contentLength: Long) {
        // With a non-null callback, a null url, contentDisposition or mimeType makes the !! throw
        // NullPointerException.
        downloadCallback?.onDownloadStart(url!!, contentDisposition!!, mimeType!!)
    }

    /**
     * Receives only the url, disposition header and MIME type of a requested download.
     */
    interface DownloadCallback {
        fun onDownloadStart(url: String, contentDisposition: String, mimetype: String)
    }
}
