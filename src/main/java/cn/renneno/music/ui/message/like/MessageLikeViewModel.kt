/*
 * Supplies the paged list of like notices, plus the refreshing flag that the list builder uses as
 * its trigger.
 */
package cn.renneno.music.ui.message.like

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.NoticenBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.network.utils.SimpleListDataBuilder
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class MessageLikeViewModel(application: Application) : AndroidViewModel(application) {

    val refreshing = MutableLiveData<Boolean>()
    val listData: LiveData<PagedData<KeyedItem<NoticenBean>>>

    init {
        // Each page comes from getLikesNotice with the requested page number and load size, and
        // each notice is keyed by its id.
        listData = SimpleListDataBuilder<NoticenBean, Boolean>({ page, loadSize, id -> Api.apiService.getLikesNotice(page, loadSize) },
            { noticenBean: NoticenBean -> noticenBean.id })
            .apply {
                enableCache(application.applicationContext)
                // The anonymous TypeToken subclass keeps the full generic type
                // BaseListBean<NoticenBean>, which a plain class literal would lose to erasure, so
                // the response can be parsed into typed notices.
                dataType(object : TypeToken<BaseListBean<NoticenBean>>() {}.type)
                trigger(refreshing)
            }
            .build()
    }
}
