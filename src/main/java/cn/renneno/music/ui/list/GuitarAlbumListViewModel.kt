/*
 * Holds the paged album data and the favour events for GuitarAlbumListActivity. The init block
 * builds albums with a ListDataBuilder: its loader asks the API for a page by page number and
 * size, and its mapper takes the list out of each response.
 */
package cn.renneno.music.ui.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.renneno.music.network.bean.AlbumBean
import cn.renneno.music.network.bean.PagedListBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.api.Api
import cn.renneno.music.repository.PagedData

class GuitarAlbumListViewModel : ViewModel() {

    val refreshTrigger = MutableLiveData<Boolean>()
    val albums: LiveData<PagedData<AlbumBean>>
    /**
     * Carries (position, whether it was saved) from a row's click to the activity's
     * onFavorChanged.
     */
    val favorChanged = MutableLiveData<Pair<Int, Boolean>>()

    init {
        val dataBuilder: ListDataBuilder<PagedListBean<AlbumBean>, AlbumBean, Boolean> =

                ListDataBuilder(

                        { page, pageSize, _ ->
                            Api.apiService.getAlbumList(page, pageSize)
                        },

                        { _, response, _ ->
                            response?.list
                        }

                )

        dataBuilder.refreshEnabled(true)
        // refreshTrigger is the builder's trigger; the loader ignores its Boolean value.
        dataBuilder.trigger(refreshTrigger)
        albums = dataBuilder.build()
    }
}
