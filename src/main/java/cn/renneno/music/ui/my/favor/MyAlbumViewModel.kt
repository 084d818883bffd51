/*
 * Holds the paged list of the user's collected albums, requested from getMyAlbumCollectList
 * through ListDataBuilder. currentPage is the builder's trigger, and totalPages receives the
 * total_count of the first page, which MyFavorActivity shows in its album tab.
 */
package cn.renneno.music.ui.my.favor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.AlbumBean
import cn.renneno.music.network.bean.PagedListBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class MyAlbumViewModel(application: Application) : AndroidViewModel(application) {

    val currentPage: MutableLiveData<Int> = MutableLiveData<Int>()

    val totalPages: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * Built on the first read of result, so the builder is set up once per view model; the
     * TypeToken keeps the generic PagedListBean<AlbumBean> type for Gson.
     */
    private val resultLazy by lazy {
        ListDataBuilder<PagedListBean<AlbumBean>, AlbumBean, Int>(
            pageRequest = { index, pageSize, _ ->
                Api.apiService.getMyAlbumCollectList(index, pageSize)
            },
            map = { index, data, _ ->
                if (index == 1) {
                    data?.total_count?.let {
                        // Only index 1 posts, so later pages leave the count alone; postValue can
                        // be called from any thread.
                        totalPages.postValue(it.toInt())
                    }
                }
                data?.list
            }
        ).apply {
            enableCache(application.applicationContext)
            dataType(object : TypeToken<PagedListBean<AlbumBean>>() {}.type)
            refreshEnabled(true)
            trigger(currentPage)
        }.build()
    }

    val result: LiveData<PagedData<AlbumBean>>
        get() = resultLazy
}
