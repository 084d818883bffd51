package cn.renneno.music.ui.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest

class RegionViewModel : ViewModel() {
    val result: MutableLiveData<ResponseData<SimpleBean>> =
        MutableLiveData()

    /**
     * Province, city and area go out in one request, with area sent as the area field.
     */
    fun updateRegion(idInt: Int, province: String, city: String, area: String) {
        Api.apiService.modifyUserInfo(
                uid = idInt,
                province = province,
                city = city,
                area = area
            ).doRequest(result)
    }
}
