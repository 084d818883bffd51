/*
 * Keeps the signed-in account in private SharedPreferences and mirrors it into two LiveData
 * holders that the rest of the app observes. init must run first with the Application; until then
 * preferences is null, so every read returns null and every write is dropped. Setting user info
 * makes the permanent observer fetch VIP status, so user info always leads and VIP status follows.
 * refreshUserInfo fetches the profile again and logs out when that fails while the same session is
 * still stored.
 */
package cn.renneno.music.ui.auth

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.UserInfoBean
import cn.renneno.music.network.bean.VipStatusBean
import cn.renneno.music.network.utils.PageCache
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.push.JPushHelper
import cn.renneno.music.ui.base.Config
import cn.renneno.music.ui.base.findActivity
import com.google.gson.Gson
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AuthAccount {

    private const val PREF_NAME = "ACCOUNT"
    private const val KEY_SESSION_ID = "PHPSESSID"
    private const val KEY_USER_INFO = "userinfo"
    private const val KEY_VIP_STATUS = "vipStatus"
    val defaultName = "default"

    private var preferences: SharedPreferences? = null
    private var application: Application? = null

    val userInfoLiveData = MutableLiveData<UserInfoBean?>()
    val vipStatusLiveData = MutableLiveData<VipStatusBean?>()

    init {
        // observeForever has no lifecycle owner, so this observer lasts as long as the object and
        // gets every change, including the null set by logout; LiveData requires this call, and so
        // the first use of AuthAccount, to be on the main thread.
        userInfoLiveData.observeForever(this::onUserInfoChanged)
    }

    private fun onUserInfoChanged(bean: UserInfoBean?) {
        if (bean != null) {
            // A null response is not written to preferences but is still posted, which clears the
            // VIP holder; Config.refresh runs after each response either way.
            Api.apiService.getVipStatus().doRequest({
                if (it != null) {
                    preferences?.edit()
                        ?.putString(KEY_VIP_STATUS, Gson().toJson(it))
                        ?.apply()
                }
                vipStatusLiveData.postValue(it)
                Config.refresh()
            })
        } else {
            vipStatusLiveData.postValue(null)
        }
    }

    fun requireLogin(
        context: Context,
        bundle: Bundle? = null,
        requestCode: Int = -1,
    ): Boolean {
        // Callers should go on only when this returns true; otherwise the login screen is started
        // and false comes back.
        if (isLoggedIn()) {
            return true
        }
        val intent = Intent(context, AuthLoginActivity::class.java)
        bundle?.also {
            intent.putExtra("extras", it)
        }
        // With the default requestCode of -1, startActivityForResult expects no result and acts
        // like startActivity; without a reachable Activity, NEW_TASK is added so a non-Activity
        // context can start the screen.
        context.findActivity()?.also {
            it.startActivityForResult(intent, requestCode)
        } ?: run {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            if (requestCode == -1) {
                context.startActivity(intent)
            } else {
                (context as? AppCompatActivity)?.startActivityForResult(intent, requestCode)
            }
        }
        return false
    }

    fun getSessionId(): String? {
        return preferences?.getString(KEY_SESSION_ID, null)
    }

    fun isLoggedIn(): Boolean {
        val sessionId = preferences?.getString(KEY_SESSION_ID, null)
        val userInfo = preferences?.getString(KEY_USER_INFO, null)
        // Both values must be stored, so a session id saved before user info arrives does not
        // count as logged in.
        return sessionId != null && userInfo != null
    }

    fun init(app: Application) {
        application = app
        preferences = app.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        try {
            val userInfoJson = preferences?.getString(KEY_USER_INFO, null)
            if (userInfoJson != null) {
                try {
                    val userInfo = Gson().fromJson(userInfoJson, UserInfoBean::class.java)
                    // setValue fires onUserInfoChanged at once, so a VIP request starts here even
                    // before the cached VIP status below is posted.
                    userInfoLiveData.value = userInfo
                    JPushHelper.updateAlias(app, userInfo.uid)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val vipStatusJson = preferences?.getString(KEY_VIP_STATUS, null)
            if (vipStatusJson != null) {
                try {
                    val vipStatus = Gson().fromJson(vipStatusJson, VipStatusBean::class.java)
                    vipStatusLiveData.postValue(vipStatus)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs even when nothing was cached; with no stored session the failed request leads to
        // logout, which only clears already empty state.
        refreshUserInfo()
    }

    fun isVip(): Boolean {
        // A missing status or list gives false, as does any is_vip value other than 1.
        return vipStatusLiveData.value?.list?.is_vip == 1
    }

    fun logout() {
        preferences?.edit()?.remove(KEY_SESSION_ID)?.remove(KEY_USER_INFO)?.remove(KEY_VIP_STATUS)?.apply()
        userInfoLiveData.value = null
        GlobalScope.launch(Dispatchers.IO) {
            PageCache.get().clear()
        }
        application?.applicationContext?.also { JPushHelper.updateAlias(it, null) }
        Config.refresh()
        MobclickAgent.onProfileSignOff()
    }

    fun refreshUserInfo() {
        // Captured now so the failure callback can tell whether the session it sent is still the
        // stored one.
        val session = getSessionId()
        Api.apiService.getUserInfo().doRequest({ resp ->
            resp?.list?.let {
                saveUserInfo(it)
            }
        }, { success, _, _ ->
            if (!success && session == getSessionId()) {
                // An unsuccessful refresh clears the login it was sent with; one made meanwhile stays.
                logout()
            }
        })
    }

    fun saveSessionId(sid: String?) {
        // Null, blank and the literal text "null" are ignored, leaving any stored session
        // unchanged.
        if (sid.isNullOrBlank() || sid == "null") {
            return
        }
        preferences?.edit()?.putString(KEY_SESSION_ID, sid)?.apply()
    }

    fun saveUserInfo(info: UserInfoBean?) {
        if (info != null) {
            preferences?.edit()
                ?.putString(KEY_USER_INFO, Gson().toJson(info))
                ?.apply()
            MobclickAgent.onProfileSignIn(info.id)
        }
        // With null info nothing is written or removed from preferences, but the holder is
        // cleared, VIP status becomes null through the observer and the push alias is reset.
        userInfoLiveData.value = info
        application?.also { JPushHelper.updateAlias(it, info?.uid) }
    }
}
