/*
 * Turns a level into a cached, paged list of reward scores fetched through getGiftListByLevel,
 * with items keyed by their id.
 */
package cn.renneno.music.ui.h5score

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.H5ScoreItem
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.network.utils.SimpleListDataBuilder
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class H5ScoreRewardViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Public and mutable so the activity can set it directly; it is also the trigger handed to the
     * builder.
     */
    val level = MutableLiveData<Int>()

    private val _result: LiveData<PagedData<KeyedItem<H5ScoreItem>>>

    val result
        get() = _result

    /**
     * The request lambda forces the level with !!, so pages can only be loaded once the level
     * LiveData holds a value.
     */
    init {
        // The level comes from the trigger set below
        val builder = SimpleListDataBuilder<H5ScoreItem, Int>(
            { page, pageSize, level -> Api.apiService.getGiftListByLevel(level!!, page, pageSize) },
            { it.id }
        )
        builder.enableCache(application.applicationContext)
        // The anonymous TypeToken subclass keeps BaseListBean<H5ScoreItem> intact at runtime
        // despite erasure, giving the builder the full type to parse responses into.
        val type = object : TypeToken<BaseListBean<H5ScoreItem>>() {}.type
        builder.dataType(type)
        builder.trigger(level)

        _result = builder.build()
    }

}
