/*
 * Activity-scoped state for the message screens: an Int-and-Boolean status pair, and the
 * readAllNotice response, which is passed to doRequest together with simpleResult.
 */
package cn.renneno.music.ui.message

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest

class MessageStatusViewModel(application: Application) : AndroidViewModel(application) {

    private val statusData = MutableLiveData<Pair<Int, Boolean>>()
    /**
     * Returns the mutable instance itself, so fragments can post to it; nothing in this class sets
     * an initial value.
     */
    val status: MutableLiveData<Pair<Int, Boolean>>
        get() = statusData

    val simpleResult = MutableLiveData<ResponseData<SimpleBean>>()

    fun fetchSimpleResult() {
        Api.apiService.readAllNotice().doRequest(simpleResult)
    }
}
