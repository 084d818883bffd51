package cn.renneno.music.ui.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest

class SignatureViewModel : ViewModel() {
    val result: MutableLiveData<ResponseData<SimpleBean>> =
        MutableLiveData()

    fun updateSignature(idInt: Int, signature: String) {
        // The signature is sent in the personal_profile field; all other fields keep the call's defaults.
        Api.apiService.modifyUserInfo(
                uid = idInt,
                personalProfile = signature
            ).doRequest(result)
    }
}
