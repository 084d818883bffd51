/*
 * Drives phone, username and third-party logins and merges their outcomes into authResult. Phone
 * login, username login and third-party registration responses flow through phoneResult, where
 * mapUserInfo saves the user and may send the register log. Third-party login responses flow
 * through thirdPartyResult. A third-party login that fails with returnCode 4 triggers
 * registerThirdParty, using the social info and type stored by requestThirdPartyLogin. That failed
 * response is kept out of authResult, so observers see only the registration's outcome. Both paths
 * run their side effects only while authResult has an active observer.
 */
package cn.renneno.music.ui.auth

import android.app.Activity
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import cn.renneno.music.ShareUtil
import cn.renneno.music.ShareUtil.ShareResultCallback
import cn.renneno.music.ShareUtil.ShareType
import cn.renneno.music.ShareUtil.SocialInfoBean
import cn.renneno.music.api.Api2
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.AuthUserInfo
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.repository.Status

class SocialLoginViewModel : ViewModel() {
    private var socialInfo: SocialInfoBean? = null
    private var shareType: Int? = null
    val authResult = MediatorLiveData<ResponseData<AuthUserInfo?>>()
    private val phoneResult = MutableLiveData<ResponseData<AuthUserInfo>>()
    private val thirdPartyResult = MutableLiveData<ResponseData<AuthUserInfo>>()
    /**
     * Only a successful callback that also carries social info leads on to the server login. Any
     * other outcome is ignored, and authResult gets no value.
     */
    private val shareListener: ShareResultCallback = object : ShareResultCallback {
        override fun onResult(share_media: ShareType, success: Boolean, info: SocialInfoBean?) {
            if (success && info != null) {
                requestThirdPartyLogin(
                    share_media,
                    info
                )
            }
        }
    }

    init {
        authResult.addSource(
            Transformations.map(
                phoneResult,
                ::mapUserInfo
            ),
            ::postAuthResult
        )
        authResult.addSource(
            Transformations.map(
                thirdPartyResult,
                ::mapThirdPartyResult
            ),
            ::filterThirdPartyResult
        )
    }

    private fun mapUserInfo(j: ResponseData<AuthUserInfo?>): ResponseData<AuthUserInfo?> {
        val info = j.data
        if (info != null) {
            AuthAccount
                .saveUserInfo(info.list)
            // 首次登录，上报
            if (info.list?.flag_new_user == 2) {
                Api2.instance.uploadAdvLog("register")
                    .doRequest()
            }
        }
        return j
    }

    private fun postAuthResult(
        j: ResponseData<AuthUserInfo?>
    ) {
        authResult.value =
            j
    }

    /**
     * Runs for every third-party login response. On ERROR with returnCode 4 it starts
     * registration, but returns early without registering if socialInfo or shareType is still
     * null. On LOADED it saves the user and reports new users, just as mapUserInfo does.
     */
    private fun mapThirdPartyResult(
        j: ResponseData<AuthUserInfo?>
    ): ResponseData<AuthUserInfo?> {
        if (j.dataState.status == Status.ERROR) {
            if (j.data?.returnCode == 4) {
                val sInfo = socialInfo ?: return j
                val type = shareType ?: return j
                Api.apiService.registerThirdParty(
                    sInfo.uid,
                    sInfo.unionId ?: "",
                    type,
                    sInfo.nickname ?: "",
                    sInfo.image ?: "",
                    sInfo.gender
                ).doRequest(phoneResult)
                return j
            }
        } else if (j.dataState.status == Status.LOADED) {
            val info = j.data
            if (info != null) {
                AuthAccount
                    .saveUserInfo(info.list)

                val isRegister = info.list?.flag_new_user == 2
                // 首次登录，上报
                if (isRegister) {
                    Api2.instance.uploadAdvLog("register")
                        .doRequest()
                }
            }
        }
        return j
    }

    /**
     * Passes every response except an ERROR with returnCode 4. For example, a LOADED response and
     * an ERROR with returnCode 3 both reach authResult.
     */
    private fun filterThirdPartyResult(
        j: ResponseData<AuthUserInfo?>
    ) {
        if (j.dataState.status != Status.ERROR || j.data?.returnCode != 4) {
            authResult.value =
                j
        }
    }

    private fun requestThirdPartyLogin(shareMedia: ShareType, info: SocialInfoBean) {
        socialInfo = info
        // The value is stored for a later registerThirdParty call. For example, QQ becomes 2, and
        // any type without a case becomes 0.
        shareType = when (shareMedia) {
            ShareType.Wechat -> 1
            ShareType.QQ -> 2
            ShareType.Weibo -> 3
            else -> 0
        }
        Api.apiService.loginByApp(
            info.uid,
            info.unionId ?: "",
            shareType!!
        ).doRequest(thirdPartyResult)
    }

    fun loginWithPhone(country: String, phone: String, password: String) {
        Api.apiService.loginByIos(country, phone, password)
            .doRequest(phoneResult)
    }

    fun startSocialLogin(activity: Activity, type: String) {
        // Only these three exact lowercase strings are accepted; anything else throws before
        // ShareUtil is involved.
        val shareMedia = when (type) {
            "wechat" -> ShareType.Wechat
            "qq" -> ShareType.QQ
            "weibo" -> ShareType.Weibo
            else -> throw Exception("Unknown")
        }
        ShareUtil().login(activity, shareMedia, shareListener)
    }

    fun loginWithUsername(username: String, password: String) {
        Api.apiService.loginByPassword(username, password)
            .doRequest(phoneResult)
    }
}
