/*
 * Holds the paged album list and title for AlbumListActivity. ListDataBuilder calls
 * getAlbumDetailList with the filter's instrument, its type (an empty string when null), the
 * current page and the page size. It caches responses as AlbumListBean, allows refresh, and is
 * driven by filterLiveData. Each response goes through buildAlbumList.
 */
package cn.renneno.music.ui.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.AlbumBean
import cn.renneno.music.network.bean.AlbumListBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.repository.PagedData

class AlbumListViewModel(application: Application) :
    AndroidViewModel(application) {
    private val filterLiveData = MutableLiveData<Pair<Int?, String?>>()
    private val titleLiveData = MutableLiveData<String>()
    private val albumsLiveData: LiveData<PagedData<AlbumBean>> =
        ListDataBuilder<AlbumListBean, AlbumBean, Pair<Int?, String?>>({ current, size, input ->
            Api.apiService.getAlbumDetailList(input?.first, input?.second ?: "", current, size)
        }, { _, it, _ ->
            buildAlbumList(it)
        }).apply {
            enableCache(application.applicationContext)
            dataClass(AlbumListBean::class.java)
            refreshEnabled(true)
            trigger(filterLiveData)
        }.build()

    val albums: LiveData<PagedData<AlbumBean>>
        get() = albumsLiveData

    val title: MutableLiveData<String>
        get() = titleLiveData

    val filter: MutableLiveData<Pair<Int?, String?>>
        get() = filterLiveData

    /**
     * Copies the response's list into a new list, giving an empty list when the data or its list
     * is null. A non-null title is posted to title, and postValue can be called from any thread.
     */
    fun buildAlbumList(data: AlbumListBean?): MutableList<AlbumBean> {
        val list = mutableListOf<AlbumBean>()
        data?.title?.apply { title.postValue(this) }
        data?.list?.apply {
            list.addAll(this)
        }
        return list
    }

}
