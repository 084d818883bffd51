/*
 * Holds the home screen's hot-key list as paged LiveData built by ListDataBuilder. It also
 * publishes the server's total count on its own, so views can show the count without observing the
 * list.
 */
package cn.renneno.music.ui.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.MainHotKeyBean
import cn.renneno.music.network.bean.PagedListBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class MainViewModel(application: Application) : AndroidViewModel(application) {
    val pageState = MutableLiveData<Pair<Int, Int>>()
    val hotKeyCount = MutableLiveData<Int>()

    val hotKeys: LiveData<PagedData<MainHotKeyBean>> = ListDataBuilder<PagedListBean<MainHotKeyBean>, MainHotKeyBean, Any>(
        pageRequest = { _, _, _ ->
            Api.apiService.getMainHotKey()
        },
        map = { _, result, _ ->
            result?.total_count?.let {
                // postValue is used because map may run off the main thread; a missing total_count
                // leaves the previous count in place.
                hotKeyCount.postValue(it.toInt())
            }

            result?.list
        }
    ).apply {
        enableCache(application.applicationContext)
        // An anonymous TypeToken subclass keeps the generic argument that erasure would otherwise
        // drop.
        val type = object : TypeToken<PagedListBean<MainHotKeyBean>>() {}.type
        dataType(type)
        refreshEnabled(true)
    }.build()
}
