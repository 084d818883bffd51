/*
 * Builds the paged liker list for the screen. A SimpleListDataBuilder is configured with a loader
 * that calls getVideoLikerList, a key taken from each entry's uid, caching, refresh, the Gson
 * result type, and pageRequest as its trigger. It then produces the LiveData exposed as result.
 */
package cn.renneno.music.ui.main.discover

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.VideoLikeBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.network.utils.SimpleListDataBuilder
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class CollectorViewModel(application: Application) : AndroidViewModel(application) {

    val pageRequest = MutableLiveData<Int>()
    private val resultLiveData: LiveData<PagedData<KeyedItem<VideoLikeBean>>>
    val result get() = resultLiveData

    init {
        MutableLiveData<Any>()
        // The id arrives as a nullable Int, and !! makes a load with a null id throw.
        val b = SimpleListDataBuilder({ page: Int, size: Int, id: Int? ->
            Api.apiService.getVideoLikerList(
                id!!,
                page,
                size
            )
        }) { it: VideoLikeBean -> it.uid }
        b.enableCache(application.applicationContext)
        b.refreshEnabled(true)
        // The anonymous TypeToken keeps the generic BaseListBean<VideoLikeBean> type at runtime
        // for Gson.
        b.dataType(object : TypeToken<BaseListBean<VideoLikeBean>>() {}.type)
        b.trigger(pageRequest)
        // build is called last, after every setting above has been applied.
        resultLiveData = b.build()
    }
}
