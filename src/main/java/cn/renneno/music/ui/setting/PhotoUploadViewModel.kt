/*
 * Uploads a portrait picture for a user id as a two-part multipart request. The response reaches
 * observers through result, which doRequest fills, rather than being returned.
 */
package cn.renneno.music.ui.setting

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest
import java.io.File
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class PhotoUploadViewModel : ViewModel() {
    val result: MutableLiveData<ResponseData<SimpleBean>> =
        MutableLiveData()

    fun uploadPhoto(id: Int, face: File) {
        val apiService = Api.apiService
        val userIdBody = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            id.toString()
        )
        val imgBody = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            face
        )
        // Unlike the avatar upload, the file goes under the form field pic and is sent through
        // uploadPortraitImage; both parts are typed multipart/form-data.
        val headPic = MultipartBody.Part.createFormData(
            "pic",
            face.name,
            imgBody
        )

        apiService.uploadPortraitImage(userIdBody, headPic).doRequest(result)
    }
}
