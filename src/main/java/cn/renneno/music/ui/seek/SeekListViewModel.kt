/*
 * Supplies SeekListActivity with a paged SeekBean list whose request key is queryType, and a
 * separate request that adds a like to a seek.
 */
package cn.renneno.music.ui.seek

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.SeekBean
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.createLiveData
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class SeekListViewModel(application: Application) : AndroidViewModel(application) {

    val queryType = MutableLiveData<String>()

    /**
     * The loader sends page, page size and the queryType key to the list API, and key!! requires a
     * value before any load. The extractor returns the response's list, or null when data is
     * missing.
     */
    private val resultLiveData: LiveData<PagedData<SeekBean>> = ListDataBuilder<BaseListBean<SeekBean>, SeekBean, String>(
        { page, pageSize, key ->
            Api.apiService.getOpernFindList(key!!, page, pageSize)
        },
        { _, data, _ ->
            data?.list
        }
    ).apply {
        enableCache(application.applicationContext)
        refreshEnabled(true)
        // The TypeToken gives the builder the full generic type BaseListBean<SeekBean>, which
        // erasure would otherwise hide.
        val type = object : TypeToken<BaseListBean<SeekBean>>() {}.type
        this.dataType(type)
        // Ties loading to queryType, which is where the key above comes from.
        this.trigger(queryType)
    }.build()

    val result get() = resultLiveData

    /**
     * Each call returns a new LiveData for one request; the activity passes the seek id.
     */
    fun followUser(like:Int): LiveData<ResponseData<SimpleBean>> {
        return createLiveData(Api.apiService.addOpernLike(like))
    }

}
