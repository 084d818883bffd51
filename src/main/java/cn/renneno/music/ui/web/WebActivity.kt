/*
 * Shows a web page in a toolbar screen and routes intents, navigation, lifecycle and downloads to
 * the WebView. onCreate reads flags from the intent's query or extras, picks the layout,
 * configures the WebView through WebViewHelper and then calls handleIntent to load the first URL.
 * WebView download events go through PermissionDialogs and requestDownload, and storage permission
 * results come back through onPermissionResult. Subclasses can override handleIntent, and
 * onPageLoaded, which runs whenever progress reaches 100.
 */
package cn.renneno.music.ui.web

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import cn.renneno.music.R
import cn.renneno.music.dialog.PermissionDialogs
import cn.renneno.music.utils.UrlRouter
import cn.renneno.music.utils.setTransparentStatusBar
import kotlinx.android.synthetic.main.activity_web.*
import permissions.dispatcher.PermissionRequest

open class  WebActivity : AppCompatActivity(), WebViewHelper.OnDownloadListener{

    /**
     * Never leaves the view without a load: a null result from UrlRouter loads an empty string,
     * and any exception loads about:blank.
     */
    protected fun loadUrlSafely(url : String?) {
        try {
            val url1 = UrlRouter.buildWebUrl(url) ?: ""
            webView.loadUrl(url1)
        } catch (e: Exception) {
            e.printStackTrace()
            webView.loadUrl("about:blank")
        }
    }

    open fun onPageLoaded() {

    }

    fun startDownload(url: String, filename: String, mimetype: String) {
        WebViewHelper.enqueueDownload(applicationContext, url, filename, mimetype)
    }

    // Continues a pending permission request after the rationale step
    fun continueRequest(request: PermissionRequest) {
        request.proceed()
    }

    protected open fun handleIntent(intent: Intent) {

        val action = intent.action
        val data = intent.data
        if (Intent.ACTION_VIEW == action) {
            // A VIEW intent with no data or no scheme is ignored, and nothing is loaded.
            if (data == null || data.scheme == null) {
                return
            }
            var url: String? = null
            when (data.scheme) {
                "renrevel" -> url = data.getQueryParameter("url")
                "http", "https" -> url = data.lastPathSegment
            }
            if (url == null) {
                return
            }
            loadUrlSafely(url)
            return
        }
        // Intents that are not VIEW carry the target in the "url" extra, and a missing extra is
        // passed on as null.
        loadUrlSafely(intent.getStringExtra("url"))
    }

    /**
     * Calls a public no-argument WebView method by name through reflection; a missing method or a
     * failed call is only printed.
     */
    private fun invokeWebViewMethod(name: String) {
        if(webView == null)
            return

        try {
            val method = android.webkit.WebView::class.java.getMethod(name)
            method.invoke(webView)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val data = intent.data
        // The query parameter wins over the extra. toBoolean() is true only for "true", ignoring
        // case, so "yes" gives false rather than falling back to the extra.
        val translucentOption = data?.getQueryParameter("translucentStatusBar")?.toBoolean()
        val translucent = translucentOption ?: intent.getBooleanExtra("translucentStatusBar", false)
        if (translucent) {
            // The layout must be set before any view such as webView or toolbar is used.
            setContentView(R.layout.activity_web_translucent)
            setTransparentStatusBar(false)
        } else {
            setContentView(R.layout.activity_web)
        }
        val keepScreenOn = intent.data?.getQueryParameter("keepScreenOn")?.toBoolean()
        val keep = keepScreenOn ?: intent.getBooleanExtra("keepScreenOn", false)
        if (keep) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }


        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.setNavigationOnClickListener {
            // The navigation button first opens the main screen through UrlRouter, then closes
            // this one.
            UrlRouter.returnToMain(this)
            supportFinishAfterTransition()
        }
        WebViewHelper.configure(webView, this)
        webView.requestFocus()

        // Set after configure, so this client is the one in effect.
        webView.webChromeClient = WebChromeClientImpl(translucent)

        handleIntent(intent)
    }

    inner class WebChromeClientImpl(private val translucentStatusBar : Boolean) :android.webkit.WebChromeClient() {

        override fun onReceivedTitle(view: WebView, title: String) {
            // On the translucent layout the page title is never copied into the toolbar title.
            if (!translucentStatusBar && !title.isBlank()) {
                actionbar_title.text = title
            }
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            if(newProgress == 100)
            {
                progress.visibility = View.GONE
                onPageLoaded()
            }
            else
            {
                progress.visibility = View.VISIBLE
                progress.progress = newProgress
            }

        }
        override fun onCloseWindow(window: WebView) {
            supportFinishAfterTransition()
        }

    }

    override fun onDownloadStart(url: String, contentDisposition: String, contentType: String) {
        // The filename argument of requestDownload receives the Content-Disposition header, which
        // enqueueDownload later uses to guess the file name.
        PermissionDialogs.requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) {
            requestDownload(url, contentDisposition, contentType)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            webView.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        invokeWebViewMethod("onPause")

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onPermissionResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        invokeWebViewMethod("onResume")
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later reads of intent, for example by subclasses, see the new intent.
        setIntent(intent)
        handleIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 9999 with RESULT_OK passes OK back to the caller and closes the
        // screen.
        if(requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            supportFinishAfterTransition()
        }
    }
    override fun onBackPressed() {
        // Back first walks the WebView history. Only when it is empty does it open the main screen
        // and then run the default back handling.
        if (webView.canGoBack()) {
            webView.goBack()
            return
        } else {
            UrlRouter.returnToMain(this)
        }
        super.onBackPressed()
    }

    fun showStoragePermissionToast() {
        Toast.makeText(this, "获取外部存储权限失败", Toast.LENGTH_SHORT).show()
    }

    fun showStorageFailureToast() {
        Toast.makeText(this, "获取外部存储权限失败", Toast.LENGTH_SHORT).show()
    }

}
