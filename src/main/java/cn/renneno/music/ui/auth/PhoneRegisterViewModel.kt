/*
 * Exposes the response of a code-based registration request through result, which relays input
 * unchanged through an identity mapping while result is observed.
 */
package cn.renneno.music.ui.auth

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.AuthUserInfo
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest

class PhoneRegisterViewModel : ViewModel() {
    private val input: MutableLiveData<ResponseData<AuthUserInfo>> =
        MutableLiveData()

    val result: MediatorLiveData<ResponseData<AuthUserInfo>> =
        MediatorLiveData()

    init {
        result.addSource(
            Transformations.map(input) {
                it
            }
        ) {
            result.setValue(it)
        }
    }


    /**
     * All four values go to findPwdStep2 in a single request, and its response is handed to input
     * so that result can relay it.
     */
    fun registerWithCode(zone: String, phone: String, password: String, code: String) {
        Api.apiService.findPwdStep2(zone, phone, password, code)
            .doRequest(input)
    }
}
