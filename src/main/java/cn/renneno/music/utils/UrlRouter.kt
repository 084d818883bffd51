/*
 * Routes links inside the app. handleUrl sends http and https links to WebActivity, a link whose
 * host is "update" to BetaConfig, and anything else to an ACTION_VIEW intent; if that fails it
 * opens the web page named by the "unsupported" query parameter. buildWebUrl adds account,
 * session, app and device parameters to a page URL.
 */
package cn.renneno.music.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.ACTION_VIEW
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.os.Build
import cn.renneno.music.beta.BetaConfig
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.ActivityHolder
import cn.renneno.music.ui.base.findActivity
import cn.renneno.music.ui.main.MainActivity
import cn.renneno.music.ui.web.WebActivity
import cn.renneno.music.ui.web.WebViewHelper
import java.net.URLDecoder
import java.util.Locale

object UrlRouter {

    fun returnToMain(activity: Activity) {
        // MainActivity is started only when the given activity is the root of its task.
        if (activity.isTaskRoot) {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }

    fun buildWebUrl(url: String?): String? {
        return try {
            // The input is URL-decoded first. A null URL makes the decode throw, and the catch
            // turns that into a null result.
            val host = URLDecoder.decode(url?.trim(), WebViewHelper.encoding)
            // A decoded URL that already contains "language", the last parameter added below, is
            // returned unchanged, so the parameters are not added twice.
            if (host.contains("language"))
                return host
            var newUrl = host
            // 服务间参数
            val mark = if (newUrl.indexOf('?') != -1) "&service_type=" else "?service_type="
            newUrl += mark + AuthAccount.defaultName
            if (AuthAccount.userInfoLiveData.value != null) {
                AuthAccount.userInfoLiveData.value?.let {
                    if (it.service_key != null) {
                        newUrl += "&service_key=${it.service_key}"
                    }
                    if (it.service_uid != null) {
                        newUrl += "&service_uid=${it.service_uid}"
                    }
                }
            }
            if (AuthAccount.getSessionId() != null) {
                newUrl += "&PHPSESSID=${AuthAccount.getSessionId()}"
            }
            newUrl += "&version=2.3.12" +
                    "&build=101" +
                    "&platform=android" +
                    "&channel=${DataStore.getChannel()}"
            if (DataStore.getConfigPrefs().getBoolean("confirmPrivacy", false)) {
                newUrl += "&eqid=${DeviceUtil.DEVICEID}"
            }
            newUrl += "&sdkversion=${Build.VERSION.SDK_INT}" +
                    "&brand=${Build.BRAND}" +
                    "&model=${Build.MODEL}" +
                    "&osversion=${Build.VERSION.RELEASE}" +
                    "&language=${Locale.getDefault().language}"
            // A URL without a scheme, such as "host/page?service_type=...", gets an http prefix.
            if (Uri.parse(newUrl).scheme == null) {
                newUrl = "http://$newUrl"
            }
            newUrl
        } catch (e: Exception) {
            null
        }
    }

    fun handleUrl(context: Context, _url: String?, forceLogin: Boolean? = null, forceResult: Boolean? = null): Boolean {
        if (_url.isNullOrEmpty()) {
            return false
        }
        val uri = try {
            Uri.parse(_url)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        if (_url.isBlank()) {
            return false
        }

        // This host check comes before the scheme check, so a link with host "update" triggers
        // BetaConfig.init whatever its scheme.
        if (uri.host == "update") {
            //检查更新
            BetaConfig.init(context)
            return true
        }

        //打开网页
        if ((uri.scheme == "http" || uri.scheme == "https")) {
            startWebActivity(context, _url)
            return true
        }
        // When openUri fails with an exception, the "unsupported" parameter, if present, is opened
        // as a web page.
        if (!openUri(context, uri, forceLogin, forceResult)) {
            uri.getQueryParameter("unsupported")?.let {
                startWebActivity(context, it)
                return true
            }
            return false
        }
        return true
    }

    private fun startWebActivity(context: Context, url: String) {
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtra("url", url)
        intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    private fun openUri(context: Context, uri: Uri, forceLogin: Boolean?, forceResult: Boolean?): Boolean {
        return try {
            // If login is required and AuthAccount.requireLogin returns false, no intent is
            // started, yet the link still counts as handled.
            if ((forceLogin == true || uri.getQueryParameter("requireLogin") != null) && !AuthAccount.requireLogin(context)) {
                return true
            }
            val intent = Intent(ACTION_VIEW, uri)
            val activity = context.findActivity() ?: ActivityHolder.instance.currentActivity
            // A result is requested only when an activity is found; otherwise the intent is
            // started in a new task from the given context.
            if (activity != null && (forceResult == true || uri.getQueryParameter("requireResult") != null)) {
                activity.startActivityForResult(intent, 9999)
            } else {
                intent.addFlags(FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }
}
