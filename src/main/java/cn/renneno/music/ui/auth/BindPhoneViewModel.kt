/*
 * Turns phone-code login and phone-binding responses into one observable result. Both public calls
 * hand the same private input to doRequest. A mapping over input stores the returned user info,
 * sends the "register" log when flag_new_user is 2, and passes the response on unchanged to
 * result.
 */
package cn.renneno.music.ui.auth

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import cn.renneno.music.api.Api2
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.AuthUserInfo
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest

class BindPhoneViewModel : ViewModel() {
    private val input: MutableLiveData<ResponseData<AuthUserInfo>> =
        MutableLiveData()

    val result: MediatorLiveData<ResponseData<AuthUserInfo>> =
        MediatorLiveData()

    /**
     * The mapping and its side effects run only while result has an active observer, because
     * MediatorLiveData observes its sources only then.
     */
    init {
        result.addSource(
            Transformations.map(input) {
                val info = it.data
                if (info != null) {
                    AuthAccount
                        .saveUserInfo(info.list)
                    // 首次登录，上报
                    if (info.list?.flag_new_user == 2) {
                        Api2.instance.uploadAdvLog("register")
                            .doRequest()
                    }
                }
                it
            }
        ) {
            result.setValue(it)
        }
    }

    fun verifyPhoneCode(zone: String, phone: String, code: String) {
        Api.apiService.loginByCode(zone, phone, code)
            .doRequest(input)
    }

    fun bindPhone(zone: String, phone: String, code: String) {
        Api.apiService.loginBindPhone(zone, phone, code)
            .doRequest(input)
    }
}
