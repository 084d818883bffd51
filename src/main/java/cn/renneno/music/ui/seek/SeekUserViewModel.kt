/*
 * Holds the user id that selects whose list to load and the paged user list built from it.
 * ListDataBuilder gets a page loader calling getOpernLikeUsers and an extractor taking the list
 * from each response, with caching and refresh enabled. It is triggered by userIdSignal, which the
 * activity sets.
 */
package cn.renneno.music.ui.seek

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.UserBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class SeekUserViewModel(application: Application) : AndroidViewModel(application) {
    val userIdSignal = MutableLiveData<Int>()
    val users: LiveData<PagedData<UserBean>>

    init {
        // args is asserted non-null, so a load without an argument throws; the extractor yields
        // null when there is no response.
        val builder = ListDataBuilder<BaseListBean<UserBean>, UserBean, Int>(
                { page, count, args -> Api.apiService.getOpernLikeUsers(args!!, page, count) },
                { data, response, exception -> response?.list }
        )
        builder.enableCache(application.applicationContext)
        builder.refreshEnabled(true)
        builder.dataType(UserListTypeToken().type)
        builder.trigger(userIdSignal)
        users = builder.build()
    }

    /**
     * Subclassing TypeToken keeps the full generic type BaseListBean<UserBean> at runtime, which
     * erasure would otherwise drop.
     */
    class UserListTypeToken : TypeToken<BaseListBean<UserBean>>()
}
