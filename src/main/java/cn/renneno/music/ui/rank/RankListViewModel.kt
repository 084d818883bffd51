/*
 * Builds the paged score list for the rank screen and publishes the first page's response for the
 * header. A ListDataBuilder is wired with a request lambda that calls getRankList with its
 * signature and page index, and a converter that calls toScoreList; it also gets caching, refresh
 * and typeLiveData as its trigger.
 */
package cn.renneno.music.ui.rank

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.DetailAlbumBean
import cn.renneno.music.network.bean.RankListBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.repository.PagedData

class RankListViewModel(application: Application) : AndroidViewModel(application) {
    val typeLiveData = MutableLiveData<String>()
    val scoreListLiveData: LiveData<PagedData<ScoreBean>>
    val rankLiveData = MutableLiveData<RankListBean>()

    init {
        scoreListLiveData = createPagedData(application)
    }
    private fun createPagedData(application: Application): LiveData<PagedData<ScoreBean>> {
        var builder =
            ListDataBuilder<RankListBean, ScoreBean, String>({ pageIndex, pageSize, signature ->
                Api.apiService.getRankList(signature!!, pageIndex)
            }, { pageIndex, body, nextKey ->
                toScoreList(pageIndex, body)
            })
        builder.enableCache(application)
        builder.refreshEnabled(true)
        builder.dataType(RankListBean::class.java)
        builder.trigger(typeLiveData)
        return builder.build()
    }

    fun toScoreList(page: Int, body: RankListBean?): List<ScoreBean> {
        val list = arrayListOf<ScoreBean>()
        if (body != null) {
            // Only page 1 updates the header, so later pages do not replace it. A null body yields
            // an empty list.
            if (page == 1) {
                rankLiveData.postValue(body)
            }
            body.list?.let(list::addAll)
        }
        return list
    }
}
