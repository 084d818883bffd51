/*
 * Loads paged scores related to the id in idData. Each page request sends the page, the page size
 * and that id to getRelatedOpern. Items are keyed by their learning id, responses are parsed as
 * BaseListBean of ScoreBean with caching enabled, and a new idData value triggers a load.
 */
package cn.renneno.music.ui.detail.single

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.network.utils.SimpleListDataBuilder
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class RelativeSingleViewModel(application: Application) : AndroidViewModel(application) {
    val idData = MutableLiveData<Int>()

    /**
     * id is the value delivered by the idData trigger and is forced non-null; the activity always
     * sets it in onCreate.
     */
    val listData: LiveData<PagedData<KeyedItem<ScoreBean>>> = SimpleListDataBuilder<ScoreBean, Int>(
        pageRequest = { page, pageSize, id -> Api.apiService.getRelatedOpern(id!!, page, pageSize) },
        getId = { it.getLearningId() }
    ).apply {
        enableCache(application.applicationContext)
        dataType(object : TypeToken<BaseListBean<ScoreBean>>() {}.type)
        trigger(idData)
    }.build()
}
