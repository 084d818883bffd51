/*
 * Exposes a cached, paged list of ScoreBean entries keyed by learning id. Pushing a value into
 * pageRequest triggers loading, and each page comes from getDetailList with filters chosen from
 * the type that the builder passes in.
 */
package cn.renneno.music.ui.more.single

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.network.utils.SimpleListDataBuilder
import cn.renneno.music.api.Api
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class MoreSingleViewModel(application: Application) : AndroidViewModel(application) {
    val pageRequest = MutableLiveData<Int>()

    /**
     * Built lazily, so the builder and its trigger on pageRequest are set up only when result is
     * first read.
     */
    val result: LiveData<PagedData<KeyedItem<ScoreBean>>> by lazy {
        SimpleListDataBuilder<ScoreBean, Int>({ page, pageSize, type ->
            val hasLock = if (type == 0) 1 else null
            // Type 0 sends only hasLock=1, type 1 sends only authFrom=1, and any other type sends
            // both as null.
            val authFrom = if (type == 1) 1 else null
            Api.apiService.getDetailList(authFrom, hasLock, page, pageSize)
        }, {
            // Each item's key is its learning id.
            it.getLearningId()
        }).apply {
            enableCache(application.applicationContext)
            dataType(object : TypeToken<BaseListBean<ScoreBean>>() {}.type)
            trigger(pageRequest)
        }.build()
    }
}
