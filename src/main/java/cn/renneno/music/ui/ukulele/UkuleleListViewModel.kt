/*
 * Builds the paged data source for the list screen: each request calls the API with the tab key,
 * page and limit. Each response's total_count goes into pageCount, and its list becomes the page's
 * items. Refresh and caching are turned on, and title is passed as the builder's trigger before
 * build creates list.
 */
package cn.renneno.music.ui.ukulele

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.PagedListBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class UkuleleListViewModel(application: Application) : AndroidViewModel(application) {
    val title = MutableLiveData<String>()
    val pageCount = MutableLiveData<Int>()
    val list: LiveData<PagedData<ScoreBean>>

    init {
        // A null tab is sent as an empty string, so the default tab uses the same endpoint with no
        // key.
        val base = ListDataBuilder<PagedListBean<ScoreBean>, ScoreBean, String>({ page: Int, limit: Int, tab: String? ->
            Api.apiService.getUkuleleList(
                    tab ?: "",
                    page,
                    limit)
        }, { page, data, cache ->
            pageCount.postValue(data?.total_count)
            // postValue can be called from any thread; a missing response posts null, which the
            // activity ignores.
            data?.list
        })
        base.refreshEnabled(true)
        base.enableCache(application.applicationContext)
        base.dataType(object : TypeToken<BaseListBean<ScoreBean>>() {}.type)
        base.trigger(title)
        list = base.build()
    }
}
