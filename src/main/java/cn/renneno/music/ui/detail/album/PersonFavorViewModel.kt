/*
 * Follows or unfollows a user and reports progress through two LiveData streams of (userId,
 * ResponseData) pairs. Each call first posts a loading state. doRequest then invokes either the
 * success lambda or the failure lambda. The success lambda shows a short toast and posts loaded
 * with the response, and the failure lambda posts an error built from the code and message.
 */
package cn.renneno.music.ui.detail.album

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.api.Api
import cn.renneno.music.repository.DataState

class PersonFavorViewModel(application: Application): AndroidViewModel(application) {
    /**
     * Pairing the result with userId lets observers tell which user it belongs to when calls
     * overlap. postValue keeps only the latest value if several arrive before the main thread
     * runs.
     */
    val addFavorLiveData = MutableLiveData<Pair<Int, ResponseData<SimpleBean>>>()
    val delFavorLiveData = MutableLiveData<Pair<Int, ResponseData<SimpleBean>>>()

    fun addFavor(userId: Int) {
        addFavorLiveData.postValue(Pair(userId, ResponseData(DataState.loading(), null)))
        Api.apiService.addFollow(userId).doRequest(
            {
                val ctx = cn.renneno.music.application.AppApplication.appContext
                // No toast is shown when appContext is null, but the loaded state is still posted.
                if (ctx != null)
                    Toast.makeText(ctx, "关注成功", Toast.LENGTH_SHORT).show()
                addFavorLiveData.postValue(Pair(userId, ResponseData(DataState.loaded(), it)))
            },
            { _, code, msg ->
                addFavorLiveData.postValue(Pair(userId, ResponseData(DataState.error(0, code, msg), null)))
            }
        )
    }

    fun delFavor(userId: Int) {
        delFavorLiveData.postValue(Pair(userId, ResponseData(DataState.loading(), null)))
        Api.apiService.removeFollow(userId).doRequest(
            {
                val ctx = cn.renneno.music.application.AppApplication.appContext
                if (ctx != null)
                    Toast.makeText(ctx, "取消关注", Toast.LENGTH_SHORT).show()
                delFavorLiveData.postValue(Pair(userId, ResponseData(DataState.loaded(), it)))
            },
            { _, code, msg ->
                delFavorLiveData.postValue(Pair(userId, ResponseData(DataState.error(0, code, msg), null)))
            }
        )
    }
}
