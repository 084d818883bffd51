/*
 * Turns a (uid, fans) filter pair into a cached, paged list of users keyed by uid, with the
 * builder watching filterState. For each page the loader asks for the users following filter.first
 * when the flag is true, otherwise for the users that uid follows, at the given offset and limit.
 */
package cn.renneno.music.ui.personal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.UserBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.network.utils.SimpleListDataBuilder
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class FollowViewModel(application: Application) : AndroidViewModel(application)  {
    val filterState = MutableLiveData<Pair<Int, Boolean>>()

    val result: LiveData<PagedData<KeyedItem<UserBean>>> =
        SimpleListDataBuilder<UserBean, Pair<Int, Boolean>>({ offset, limit, filter ->
            if (filter!!.second) { //是粉丝
                Api.apiService.getFollowedByList(filter.first, offset, limit)
            } else {
                Api.apiService.getFollowList(filter.first, offset, limit)
            }
        }, { it.uid })
            .apply {
                enableCache(application.applicationContext)
                // The Gson type token makes the builder parse responses as BaseListBean<UserBean>.
                dataType(object :TypeToken<BaseListBean<UserBean>>(){}.type)
                trigger(filterState)
            }
            .build()
}
