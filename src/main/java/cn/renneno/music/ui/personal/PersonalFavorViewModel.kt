/*
 * Supplies a paged list of a user's favorites in which the value of type picks the kind of item.
 * When type is 1 the list holds scores, when it is 2 it holds albums, and any other value gives
 * posts. Each time type changes, switchMap builds a new list LiveData and passes page to it as the
 * trigger, so page feeds whichever list is current. All three branches map their beans to Any, so
 * they share one result type.
 */
package cn.renneno.music.ui.personal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.renneno.music.network.bean.AlbumBean
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.PostBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.api.Api
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class PersonalFavorViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Not read here; each builder receives it through trigger, so the same page LiveData serves
     * every list that type selects.
     */
    val page = MutableLiveData<Int>()
    val type = MutableLiveData<Int>()

    /**
     * The cast of each built LiveData to LiveData<PagedData<Any>> cannot be checked at runtime. It
     * holds only because every mapper returns a list of Any.
     */
    @Suppress("UNCHECKED_CAST")
    val result = Transformations.switchMap(type) {

        // For example, type 2 loads album favorites, and a value such as 0 or 3 reaches the else
        // branch and loads post favorites.
        when (it) {
            1 -> {
                // The fetch passes page index and size with the id, and the !! throws if id is
                // null; the mapper copies data.list and yields an empty list when data or list is
                // null.
                return@switchMap ListDataBuilder<BaseListBean<ScoreBean>, Any, Int>(
                    { pi, ps, id -> Api.apiService.getUserCollectList(id!!, pi, ps) },
                    { _, data, _ -> ArrayList<Any>().apply { data?.list?.let { addAll(it) } } })
                    .apply {
                        refreshEnabled(true)
                        enableCache(application.applicationContext)
                        // The anonymous TypeToken subclass keeps the full generic type, which
                        // erasure would strip from a plain class literal.
                        dataType(object : TypeToken<BaseListBean<ScoreBean>>() {}.type)
                        trigger(page)
                    }
                    .build() as LiveData<PagedData<Any>>
            }
            2 -> {
                return@switchMap ListDataBuilder<BaseListBean<AlbumBean>, Any, Int>(
                    { pi, ps, id -> Api.apiService.getUserAlbumCollectList(id!!, pi, ps) },
                    { _, data, _ -> ArrayList<Any>().apply { data?.list?.let { addAll(it) } } })
                    .apply {
                        refreshEnabled(true)
                        enableCache(application.applicationContext)
                        dataType(object : TypeToken<BaseListBean<AlbumBean>>() {}.type)
                        trigger(page)
                    }
                    .build() as LiveData<PagedData<Any>>
            }
            else -> {
                return@switchMap ListDataBuilder<BaseListBean<PostBean>, Any, Int>(
                    { pi, ps, id -> Api.apiService.getUserPostCollectList(id!!, pi, ps) },
                    { _, data, _ -> ArrayList<Any>().apply { data?.list?.let { addAll(it) } } })
                    .apply {
                        refreshEnabled(true)
                        enableCache(application.applicationContext)
                        dataType(object : TypeToken<BaseListBean<PostBean>>() {}.type)
                        trigger(page)
                    }
                    .build() as LiveData<PagedData<Any>>
            }
        }
    }
}
