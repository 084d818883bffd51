/*
 * Sends feedback and holds its outcome: submitSuggestion passes contact and content to the API,
 * and doRequest publishes the state into result for SettingSuggestActivity.
 */
package cn.renneno.music.ui.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest

class SettingSuggestViewModel : ViewModel() {

    val  result = MutableLiveData<ResponseData<SimpleBean>>()


    fun submitSuggestion(contact: String, content: String) {
        Api.apiService.submitFeedback(contact, content).doRequest(result)
    }
}
