/*
 * Supplies the comment notices as paged LiveData built by SimpleListDataBuilder. The refreshing
 * flag serves as the trigger that the activity sets to start loading.
 */
package cn.renneno.music.ui.message.comment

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

class MessageCommentViewModel(application: Application) : AndroidViewModel(application) {

    val refreshing = MutableLiveData<Boolean>()
    /**
     * Each page is fetched with getCommentNotice using the builder's page and size, and items are
     * keyed by their id. The builder enables caching, parses responses as BaseListBean of
     * NoticenBean, and is driven by refreshing.
     */
    val resultList: LiveData<PagedData<KeyedItem<NoticenBean>>> = SimpleListDataBuilder<NoticenBean, Boolean>({ page, size, forceRefresh ->
        Api.apiService.getCommentNotice(page, size)
    }, { it.id }).run {
        enableCache(application.applicationContext)
        dataType(object : TypeToken<BaseListBean<NoticenBean>>() {}.type)
        trigger(refreshing)
        build()
    }
}
