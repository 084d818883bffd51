/*
 * Holds the discover screen's state: a paged, cached list of hot video items, plus single-request
 * calls wrapped in LiveData. The list is built once in init from the request and key functions
 * with Gson type info. Each value set on page triggers loading that page.
 */
package cn.renneno.music.ui.main.discover

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.MainDiscoverBean
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.SimpleListDataBuilder
import cn.renneno.music.network.utils.createLiveData
import cn.renneno.music.repository.PagedData

class MainDiscoverViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Set a page number here to trigger a load through the builder's trigger.
     */
    val page = MutableLiveData<Int>()
    /**
     * Each call wraps a new request in its own LiveData, so callers observe the returned instance.
     */
    fun updateStatus(id: Int, status: Int): LiveData<ResponseData<SimpleBean>> {
        return createLiveData(
            Api.apiService.setLikeStatus(id, status)
        )
    }

    fun followUser(id: Int): LiveData<ResponseData<SimpleBean>> {
        return createLiveData(
            Api.apiService.addVideoWatchTimes(id)
        )
    }

    val results: LiveData<PagedData<KeyedItem<MainDiscoverBean>>>


    init {

        val builder =
            SimpleListDataBuilder<MainDiscoverBean, Int>(MainDiscoverResultRequest, MainDiscoverIdSelector)

        // Uses the application context, so the cache does not hold on to an activity.
        builder.enableCache(application.applicationContext)

        // Passes the full generic list type, which a plain class literal would lose to erasure.
        builder.dataType(MainDiscoverBeanListType().type)
        builder.trigger(page)

        results = builder.build()
    }
}
