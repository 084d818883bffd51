/*
 * Loads an album's scores into scoresLiveData, with each score wrapped in an Item, and publishes
 * the album detail from the same response into detailLiveData. collect and uncollect send add or
 * delete calls for an album and let doRequest report each outcome into collectState or
 * uncollectState, separate from the score list.
 */
package cn.renneno.music.ui.detail.album

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.network.bean.DetailAlbumBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.api.Api
import cn.renneno.music.repository.PagedData

class DetailAlbumViewModel(application: Application) : AndroidViewModel(application) {
    val page = MutableLiveData<Int>()
    /**
     * The second lambda passes every parsed DetailAlbumBean to buildItems, so the list and
     * detailLiveData come from one response.
     */
    val scoresLiveData: LiveData<PagedData<Item>> = ListDataBuilder<DetailAlbumBean, Item, Int>(
        { page, pageSize, id ->
            Api.apiService.getAlbumDetailById(id!!, page, pageSize)
        },
        { id, resp, _ ->
            buildItems(id, resp)
        }
    ).run {
        enableCache(application)
        refreshEnabled(true)
        dataClass(DetailAlbumBean::class.java)
        trigger(page)
        build()
    }
    val detailLiveData = MutableLiveData<DetailAlbumBean.Detail>()
    val collectState = MutableLiveData<ResponseData<SimpleBean>>()
    val uncollectState = MutableLiveData<ResponseData<SimpleBean>>()

    fun collect(id: Int) {
        val call = Api.apiService.addAlbumCollect(id)
        call.doRequest(collectState)
    }

    fun uncollect(id: Int) {
        val call = Api.apiService.deleteAlbumCollect(id)
        call.doRequest(uncollectState)
    }

    /**
     * A null resp yields an empty list and leaves detailLiveData unchanged.
     */
    fun buildItems(id: Int, resp: DetailAlbumBean?): MutableList<Item> {
        val items = mutableListOf<Item>()
        resp?.let {
            // only the first page publishes the album detail
            if (id == 1) {
                detailLiveData.postValue(it.list)
            }
            items.addAll(
                it.list.list_music_book.map { s -> return@map Item(s) }
            )
        }
        return items
    }

    /**
     * Wraps one ScoreBean; buildItems makes one per entry of list_music_book.
     */
    data class Item(
        val data: ScoreBean
    )
}
