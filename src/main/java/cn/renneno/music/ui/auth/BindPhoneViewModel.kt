package cn.renneno.music.ui.auth

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import cn.renneno.music.api.AdvLogApi
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.AuthUserInfo
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.network.utils.sendRequest

class BindPhoneViewModel : ViewModel() {
    private val input: MutableLiveData<ResponseData<AuthUserInfo>> =
        MutableLiveData()

    val result: MediatorLiveData<ResponseData<AuthUserInfo>> =
        MediatorLiveData()

    /**
     * Whenever a response carries data, the user info is saved and new users log "register". This
     * only happens while result is observed.
     */
    init {
        result.addSource(
            Transformations.map(input) {
                val info = it.data
                if (info != null) {
                    AuthAccount.instance
                        .saveUserInfo(info.list)
                    // 首次登录，上报
                    if (info.list?.flag_new_user == 2) {
                        AdvLogApi.instance.api.logEvent("register")
                            .sendRequest()
                    }
                }
                it
            }
        ) {
            result.setValue(it)
        }
    }

    /**
     * Both requests share input, so result cannot tell which call a response came from.
     */
    fun verifyPhoneCode(zone: String, phone: String, code: String) {
        Api.endpoints.api.loginBindPhone(zone, phone, code)
            .doRequest(input)
    }

    fun bindPhone(zone: String, phone: String, code: String) {
        Api.endpoints.api.loginByCode(zone, phone, code)
            .doRequest(input)
    }
}
