/*
 * Holds the upload screen's network state. The category list is fetched once at construction.
 * uploadScore runs on the IO dispatcher: it compresses and uploads each page image, then the
 * cover, one at a time to get URLs, and then submits the score record with them. Its progress is
 * posted to uploadResult as loading, followed by loaded or error.
 */
package cn.renneno.music.ui.upload

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.CategoryBean
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.repository.DataState
import id.zelory.compressor.Compressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class UploadScoreViewModel(application: Application) : AndroidViewModel(application) {
    val categoryResult = MutableLiveData<ResponseData<CategoryBean>>()


    init {
        // This runs as soon as the view model is created, so the category request is made once per
        // view model rather than once per observer.
        Api.apiService.getTypeData().doRequest(categoryResult)
    }

    val uploadResult = MutableLiveData<ResponseData<SimpleBean>>()

    fun uploadScore(name: String, cover: String, author: String, category: Int, images: LinkedHashSet<String>) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                uploadResult.postValue(ResponseData(DataState.loading(), null))

                // Slots are filled by iteration position, so the LinkedHashSet's insertion order
                // becomes the page order. A null slot marks a page whose upload returned no URL.
                val imagesUrlList = arrayOfNulls<String>(images.size)

                val timestamp = System.currentTimeMillis()
                for ((index, imagePath) in images.withIndex()) {
                    // For example, with timestamp 1000 and three pages, the files are named
                    // 1000_0.jpg, 1000_1.jpg and 1000_2.jpg.
                    val fileName = "${timestamp}_$index.jpg"
                    val url = uploadImage(imagePath, fileName)
                    imagesUrlList[index] = url
                }

                val coverPic = uploadImage(cover, "${timestamp}_$00.jpg")

                // 图片地址按选择的顺序提交；有一页上传失败则整体失败
                val response = Api.apiService.addOpern(name, coverPic!!, author, category, imagesUrlList.requireNoNulls()).execute()

                val data = if (response.isSuccessful) response.body() else null

                if (data != null && data.returnCode == 0) {
                    uploadResult.postValue(ResponseData(DataState.loaded(), response.body()))
                } else {
                    // An HTTP failure or a missing body leaves data null, which gives code -1 and
                    // no message.
                    uploadResult.postValue(ResponseData(DataState.error(0, code = data?.returnCode
                            ?: -1, msg = data?.returnMsg), null))
                }
            } catch (ex: Throwable) {
                uploadResult.postValue(ResponseData(DataState.error(0, code = -1, msg = ex.message), null))
            }
        }
    }

    /**
     * Compresses the file to a quality-90 JPEG named fileName in the cache directory and uploads
     * it as the image part alongside two fixed text fields. It returns the URL only when the HTTP
     * call succeeds and returnCode is 0, and null otherwise. Compression and network exceptions
     * propagate to uploadScore.
     */
    private fun uploadImage(imagePath: String, fileName: String): String? {
        val file = File(imagePath)

        val compressor = Compressor(getApplication()).apply {
            setQuality(90)
            setCompressFormat(Bitmap.CompressFormat.JPEG)
            setDestinationDirectoryPath(getApplication<Application>().cacheDir.absolutePath)
        }
        val compressedImageFile = compressor.compressToFile(file, fileName)

        val response = Api.apiService.uploadOpernResources(
                RequestBody.create(MediaType.parse("multipart/form-data"), "1"),
                RequestBody.create(MediaType.parse("multipart/form-data"), "4"),
                MultipartBody.Part.createFormData(
                        "image",
                        compressedImageFile.name,
                        RequestBody.create(MediaType.parse("multipart/form-data"), compressedImageFile)
                )).execute()

        return if (response.isSuccessful) {
            val data = response.body()
            if (data != null && data.returnCode == 0) {
                response.body()?.data?.url
            } else
                null
        } else
            null
    }
}
