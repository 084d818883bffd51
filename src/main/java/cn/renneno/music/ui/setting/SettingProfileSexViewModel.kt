package cn.renneno.music.ui.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest

class SettingProfileSexViewModel : ViewModel() {
    val simpleResult: MutableLiveData<ResponseData<SimpleBean>> =
        MutableLiveData()

    fun load(uid: Int, gender: Int) {
        Api.apiService.modifyUserInfo(uid, gender = gender).doRequest(simpleResult)
    }
}
