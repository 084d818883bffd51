/*
 * Sends a picture for a user id as a two-part multipart upload. The outcome arrives through
 * result, which doRequest is given to fill, so callers observe result rather than getting a return
 * value.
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

class AvatarUploadViewModel : ViewModel() {
    val result: MutableLiveData<ResponseData<SimpleBean>> =
        MutableLiveData()

    fun uploadAvatar(id: Int, face: File) {
        val apiService = Api.apiService
        val userIdBody = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            id.toString()
        )
        val imgBody = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            face
        )
        // The file travels under the form field image with its own file name, and both parts use
        // the multipart/form-data media type.
        val headPic = MultipartBody.Part.createFormData(
            "image",
            face.name,
            imgBody
        )

        apiService.uploadHomePagePhoto(userIdBody, headPic).doRequest(result)
    }
}
