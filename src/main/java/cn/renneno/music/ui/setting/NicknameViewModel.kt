/*
 * Changes a user's nickname by sending the id and nickname to modifyUserInfo, and its reply lands
 * in result through doRequest.
 */
package cn.renneno.music.ui.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest

class NicknameViewModel : ViewModel() {
    val result: MutableLiveData<ResponseData<SimpleBean>> =
        MutableLiveData()

    fun updateNickname(idInt: Int, nickname: String) {
        // The arguments are positional, so reordering modifyUserInfo's parameters would change
        // which field receives the nickname.
        Api.apiService.modifyUserInfo(idInt, nickname).doRequest(result)
    }
}
