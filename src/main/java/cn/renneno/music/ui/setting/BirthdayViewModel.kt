/*
 * Changes only a user's birthday. It calls modifyUserInfo with the uid and the birthday string and
 * passes result to doRequest, so observers of result see the server's reply.
 */
package cn.renneno.music.ui.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest

class BirthdayViewModel : ViewModel() {
    val result: MutableLiveData<ResponseData<SimpleBean>> =
        MutableLiveData()

    /**
     * The birthday string is sent exactly as given, and no format is checked here.
     */
    fun updateBirthday(idInt: Int, birthday: String) {
        // Only uid and birthday are named, so every other field takes modifyUserInfo's
        // default.
        Api.apiService.modifyUserInfo(
                uid = idInt,
                birthday = birthday
            ).doRequest(result)
    }
}
