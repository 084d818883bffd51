/*
 * Builds the paged list of users for the id in collectorId. A ListDataBuilder is given a fetch
 * lambda and a result mapper, and collectorId is set as its trigger. The first page's total_count
 * is also published through pages.
 */
package cn.renneno.music.ui.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.PagedListBean
import cn.renneno.music.network.bean.SimpleUserBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.repository.PagedData

import com.google.gson.reflect.TypeToken

class CollectorViewModel(application: Application) : AndroidViewModel(application) {
    class UserPageTypeToken : TypeToken<PagedListBean<SimpleUserBean>>()
    val collectorId = MutableLiveData<Int>()
    val pages = MutableLiveData<Int>()

    val pagedList: LiveData<PagedData<SimpleUserBean>>

    init {
        /**
         * The fetch lambda requires a non-null id; `id!!` throws if it is called with null.
         */
        val builder = ListDataBuilder<PagedListBean<SimpleUserBean>, SimpleUserBean, Int>(
            { page: Int, pageSize: Int, id: Int? ->
                Api.apiService.getAlbumCollectUsers(id!!, page, pageSize)
            }, {
                page: Int,
                result: PagedListBean<SimpleUserBean>?,
                isInitial: Boolean ->
                if (page == 1 && result != null) {
                    // Only a non-null first page publishes the count, so later pages never
                    // overwrite pages.
                    val count = result.total_count
                    if (count != null) {
                        val totalPage = count.toInt()
                        pages.postValue(totalPage)
                    }
                }
                // Returns the page's items, or null when the result or its list is null.
                result?.list
            })
        builder.apply {
            enableCache(application.applicationContext)
            refreshEnabled(true)
            // The TypeToken subclass keeps the generic PagedListBean<SimpleUserBean> type, which
            // erasure would otherwise lose, so Gson can rebuild the beans.
            dataType(UserPageTypeToken().type)
            trigger(collectorId)
        }
        pagedList = builder.build()
    }

}
