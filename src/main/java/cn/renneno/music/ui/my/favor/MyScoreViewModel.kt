/*
 * Exposes the user's collected scores as paged LiveData. A ListDataBuilder gets a request lambda
 * that calls getMyCollectList and a mapping lambda that normalizes each ScoreBean and publishes
 * total_count to total. pageTrigger is handed to the builder as its trigger, and result is built
 * lazily on first access.
 */
package cn.renneno.music.ui.my.favor

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.network.bean.PagedListBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.api.Api
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class MyScoreViewModel(application: Application) : AndroidViewModel(application) {

    val pageTrigger = MutableLiveData<Int>()
    /**
     * Written with postValue from the mapping lambda, so it may be set off the main thread. It
     * stays unset until the first page carries a count.
     */
    val total = MutableLiveData<Int>()

    val result: LiveData<PagedData<ScoreBean>> by lazy {
        ListDataBuilder<PagedListBean<ScoreBean>, ScoreBean, Int>({ p, c, _ ->
            Api.apiService.getMyCollectList(p, c)
        }, { p, r, _ ->
            // The total count is only taken from the first page
            if (p == 1) {
                // A null response or null total_count skips the post, so the previous total is
                // kept.
                r?.total_count?.toInt()?.also {
                    total.postValue(it)
                }
            }
            r?.list?.map { it.apply { normalize() } }
        }).apply {
            enableCache(application.applicationContext)
            // The anonymous TypeToken subclass keeps the generic PagedListBean<ScoreBean> type at
            // runtime, which a plain class literal would erase.
            dataType(object : TypeToken<PagedListBean<ScoreBean>>() {}.type)
            refreshEnabled(true)
            trigger(pageTrigger)
        }.build()
    }
}
