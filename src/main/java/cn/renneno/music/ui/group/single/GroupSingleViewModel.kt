/*
 * Turns a level into a cached, paged list of scores fetched through getIndexDetailListByIcon, with
 * items keyed by their learning id.
 */
package cn.renneno.music.ui.group.single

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

internal class GroupSingleViewModel(application: Application): AndroidViewModel(application) {

    private val _level = MutableLiveData<Int>()

    /**
     * Returned as mutable so the fragment can seed the level, and the same LiveData is the
     * builder's trigger for the paged result.
     */
    fun getLevel(): MutableLiveData<Int> = _level

    private val _result: LiveData<PagedData<KeyedItem<ScoreBean>>>

    val result
        get() = _result

    /**
     * The request lambda forces the level with !!, so no page may be requested before the level
     * LiveData holds a value.
     */
    init {
        // The level comes from the trigger set below
        val builder = SimpleListDataBuilder<ScoreBean, Int>(
            { page, pageSize, level -> Api.apiService.getIndexDetailListByIcon(level!!, page, pageSize) },
            { it.getLearningId() }
        )
        builder.enableCache(application.applicationContext)
        // The anonymous TypeToken subclass keeps the generic BaseListBean<ScoreBean> type at
        // runtime, which a plain class literal loses to erasure, so the builder can parse the list
        // response.
        val type = object : TypeToken<BaseListBean<ScoreBean>>() {}.type
        builder.dataType(type)
        builder.trigger(_level)

        _result = builder.build()
    }

}
