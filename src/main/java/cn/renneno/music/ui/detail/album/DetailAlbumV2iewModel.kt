/*
 * Fetches an album's scores through ListDataBuilder into scoresLiveData as PagedData, and lifts
 * the album detail from the same response into detailLiveData. The builder's second lambda routes
 * each response through buildScores, which fills detailLiveData and returns the scores.
 */
package cn.renneno.music.ui.detail.album

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.DetailAlbumBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.api.Api
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class DetailAlbumV2iewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Passed to trigger. The private setter only stops other classes from swapping the instance;
     * they can still post values into it.
     */
    var page = MutableLiveData<Int>()
        private set

    val detailLiveData = MutableLiveData<DetailAlbumBean.Detail>()
    val scoresLiveData: LiveData<PagedData<ScoreBean>> = ListDataBuilder<DetailAlbumBean, ScoreBean, Int>(
        { page, pageSize, id ->
            Api.apiService.getAlbumDetailById(id!!, page, pageSize)
        },
        { id, resp, _ ->
            buildScores(id, resp)
        }
    ).run {
        refreshEnabled(true)
        enableCache(application.applicationContext)
        dataType(object : TypeToken<BaseListBean<ScoreBean>>() {}.type)
        trigger(page)
        build()
    }

    /**
     * Returns an empty list when resp is null. Because it uses postValue, the detail can be
     * published from a background thread.
     */
    fun buildScores(id: Int, resp: DetailAlbumBean?): MutableList<ScoreBean> {
        val scores = mutableListOf<ScoreBean>()
        resp?.let {
            // only the first page publishes the album detail
            if (id == 1) {
                detailLiveData.postValue(it.list)
            }
            scores.addAll(it.list.list_music_book)
        }
        return scores
    }

}
