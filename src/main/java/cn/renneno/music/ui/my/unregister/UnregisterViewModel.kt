/*
 * Starts the unregister and code-check API calls, each handed its own LiveData through doRequest,
 * and exposes both holders through getters for the screen to observe.
 */
package cn.renneno.music.ui.my.unregister

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest

class UnregisterViewModel : ViewModel() {

    private val reasonResult = MutableLiveData<ResponseData<SimpleBean>>()
    private val codeResult = MutableLiveData<ResponseData<SimpleBean>>()

    fun submitReason(reason: String) {
        Api.apiService.unregister(reason).doRequest(reasonResult)
    }

    /**
     * Does nothing when shouldRequest is false; note that checkCode takes the arguments as
     * area_code, code, value.
     */
    fun requestCode(shouldRequest: Boolean, value: String, code: String, area_code: String) {
        if (shouldRequest) {
            Api.apiService.checkCode(area_code, code, value).doRequest(codeResult)
        }
    }

    fun getCodeResult() = codeResult

    fun getReasonResult() = reasonResult
}
