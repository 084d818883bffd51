/*
 * Sends a new comment through addComment and returns the response as LiveData, with a new LiveData
 * for each call. selectedData holds a selected int for observers.
 */
package cn.renneno.music.ui.evaluate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.createLiveData

class SimpleRequestViewModel : ViewModel() {

    val selectedData = MutableLiveData<Int>()

    fun requestSimple(type:Int,content:String,id:Int,star:Int,scorn:Int): LiveData<ResponseData<SimpleBean>> =
        createLiveData(Api.apiService.addComment(type, content, id, star, scorn))

}
