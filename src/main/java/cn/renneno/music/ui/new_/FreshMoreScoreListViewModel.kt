/*
 * Exposes a paged, cached list of scores whose source endpoint follows sortType. ListDataBuilder
 * gets a loader that picks the endpoint and a mapper that extracts the list and publishes the
 * total count.
 */
package cn.renneno.music.ui.new_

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

class FreshMoreScoreListViewModel(application: Application): AndroidViewModel(application) {

    val sortType= MutableLiveData<String>()

    val totalPages=MutableLiveData<Int>()

    /**
     * This subclass keeps the generic type at runtime, so Gson can read the cached data through
     * dataType.
     */
    private class ScoreListTypeToken: TypeToken<BaseListBean<ScoreBean>>()

    // Loads the "new" list or the first-release list depending on the sort type
    val scores: LiveData<PagedData<ScoreBean>> =ListDataBuilder<PagedListBean<ScoreBean>, ScoreBean, String>({ page, _, type ->
        if (type=="new"){
            Api.apiService.getOpernList(page)
        }else{
            Api.apiService.getHotOpernList(page)
        }
    }, { pageIndex, pageData, b ->
        totalPages.postValue(pageData?.total_count)
        pageData?.list
    }).run {
        refreshEnabled(true)
        enableCache(application.applicationContext)
        dataType( ScoreListTypeToken().type)
        trigger(sortType)
        build()
    }

}
