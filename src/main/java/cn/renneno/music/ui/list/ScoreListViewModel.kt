/*
 * Loads the paged score list for the type placed in typeQuery and publishes a title taken from the
 * responses. Its ListDataBuilder caches using the application context, is given the response class
 * ScoreListBean, allows refresh and uses typeQuery as its trigger. The loader passes that type,
 * the page number and the page size to getTmpDetailList, and toScoreList maps each response.
 */
package cn.renneno.music.ui.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.network.bean.ScoreListBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.api.Api
import cn.renneno.music.repository.PagedData

class ScoreListViewModel(application: Application) : AndroidViewModel(application) {

    val typeQuery = MutableLiveData<String>()
    val title = MutableLiveData<String>()
    val scores: LiveData<PagedData<ScoreBean>>

    init {
        val dataBuilder: ListDataBuilder<ScoreListBean, ScoreBean, String> =

                ListDataBuilder(

                        { page, pageSize, type ->
                            Api.apiService.getTmpDetailList(type!!, page, pageSize)
                        },

                        { type, response, isCache ->
                            toScoreList(response)
                        }

                )

        dataBuilder.enableCache(application.applicationContext)
        dataBuilder.dataClass(ScoreListBean::class.java)
        dataBuilder.refreshEnabled(true)
        dataBuilder.trigger(typeQuery)
        scores = dataBuilder.build()
    }

    /**
     * Returns a new list that is empty when the response or its list is null. The title is set
     * with postValue, which LiveData allows from any thread; a null title leaves the current one
     * in place.
     */
    fun toScoreList(listBean: ScoreListBean?): List<ScoreBean> {
        val lists = ArrayList<ScoreBean>()
        listBean?.getTitle()?.let {
            title.postValue(it)
        }
        listBean?.list?.let {
            lists.addAll(it)
        }
        return lists
    }
}
