/*
 * Binds or unbinds a WeChat, QQ or Weibo account for the signed-in user. startAuthorization posts
 * a loading state, maps the media name to a ShareUtil type and starts a ShareUtil login or logout.
 * The matching listener then either posts an error or calls requestBind. requestBind picks an
 * action number and the stored third-party uid for that type and sends setBindingLogin. Every
 * outcome, including authorization failure, reaches observers through result.
 */
package cn.renneno.music.ui.setting

import android.app.Activity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import cn.renneno.music.ShareUtil
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.bean.UserInfoBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.repository.DataState
import cn.renneno.music.ui.auth.AuthAccount

class SocialBindViewModel : ViewModel() {
    val result = MediatorLiveData<ResponseData<SimpleBean>>()

    /**
     * Returns without posting anything when no user info is cached, so the loading state from
     * startAuthorization stays in place.
     */
    private fun requestBind(type: ShareUtil.ShareType, bean: ShareUtil.SocialInfoBean?) {
        val userBean = AuthAccount.userInfoLiveData.value ?: return
        val curId: UserInfoBean = userBean
        // WeChat maps to 1, QQ to 2 and Weibo to 3. Any other type gives 0 and no old uid.
        val action: Int
        var oldUid: String?
        when (type) {
            ShareUtil.ShareType.Wechat -> {
                action = 1
                oldUid = curId.third_party_wxuid
            }
            ShareUtil.ShareType.QQ -> {
                action = 2
                oldUid = curId.third_party_qquid
            }
            ShareUtil.ShareType.Weibo -> {
                action = 3
                oldUid = curId.third_party_wbuid
            }
            else -> {
                action = 0
                oldUid = null
            }
        }
        // Without social info the existing binding is removed, otherwise a new one is created
        val response = if (bean == null) {
            // The second argument is 1 to unbind and 0 to bind. Unbinding sends the uid currently
            // stored for that platform. Both branches use !! on curId.id, and unbinding also uses
            // it on oldUid, so a null there throws.
            Api.apiService.setBindingLogin(action, 1, curId.id!!, oldUid!!, null, null)
        } else {
            Api.apiService.setBindingLogin(action, 0, curId.id!!, bean.uid, bean.nickname, bean.image)
        }
        response.doRequest(result)
    }

    /**
     * Binding needs both a successful result and the social profile data. Its uid, nickname and
     * image are sent to the server.
     */
    private val bindListener = object : ShareUtil.ShareResultCallback {
        override fun onResult(shareMedia: ShareUtil.ShareType, isSuccess: Boolean, data: ShareUtil.SocialInfoBean?) {
            if (isSuccess && data != null) {
                requestBind(shareMedia, data)

            } else {
                // postValue lets the callback run from any thread. The error state carries the
                // codes 0 and 0 and a fixed message.
                result.postValue(ResponseData<SimpleBean>(DataState.error(0, 0, "授权失败"), null))
            }
        }
    }

    /**
     * Unbinding ignores any returned profile data and only needs success.
     */
    private val unbindListener = object : ShareUtil.ShareResultCallback {
        override fun onResult(shareMedia: ShareUtil.ShareType, isSuccess: Boolean, data: ShareUtil.SocialInfoBean?) {
            if (isSuccess) {
                requestBind(shareMedia, null)
            } else {
                result.postValue(ResponseData<SimpleBean>(DataState.error(0, 0, "授权失败"), null))
            }
        }
    }

    fun startAuthorization(activity: Activity, media: String, isBind: Boolean) {
        // Posted before the media name is checked, so an unknown name throws after observers have
        // already seen LOADING.
        result.postValue(ResponseData<SimpleBean>(DataState.loading(), null))
        val shareMedia: ShareUtil.ShareType = when (media) {
            "wechat" -> {
                ShareUtil.ShareType.Wechat
            }
            "qq" -> {
                ShareUtil.ShareType.QQ
            }
            "weibo" -> {
                ShareUtil.ShareType.Weibo
            }
            else -> {
                throw Exception("Unknown")
            }
        }
        if (isBind) {
            // A new ShareUtil instance is created for each call.
            ShareUtil().login(activity, shareMedia, bindListener)
        } else {
            ShareUtil().logout(activity, shareMedia, unbindListener)
        }
    }
}
