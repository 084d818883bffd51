/*
 * Provides a paged list of a user's works whose kind follows typeSelector. Each new selector value
 * makes switchMap build a new list for courses, scores or albums and moves worksResult onto it.
 * All three branches share refresh, caching and the userId trigger. They differ only in the
 * request and the Gson type. Each page's items are copied into a MutableList<Any> so every kind
 * fits one PagedData<Any>.
 */
package cn.renneno.music.ui.personal

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.renneno.music.network.bean.AlbumBean
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.network.bean.SingleCourseBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.api.Api
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class PersonalWorksViewModel(application: Application) : AndroidViewModel(application) {
    val userId = MutableLiveData<Int>()
    val typeSelector = MutableLiveData<Int>()

    /**
     * worksResult emits nothing until typeSelector has a value. Each switch stops observing the
     * previous list.
     */
    val worksResult = Transformations.switchMap(typeSelector) {
        buildWorksList(application,this,it)
    }

    // 1: courses, 2: scores, anything else: albums
    private fun  buildWorksList(application: Application,viewModel: PersonalWorksViewModel,it:Int?): LiveData<PagedData<Any>> = when {
        it == 1 -> {
            // id!! throws if the trigger passes a null userId.
            ListDataBuilder<BaseListBean<SingleCourseBean>, Any, Int>({page,size,id-> Api.apiService.getPersonalWorksCourse(id!!,page,size)},
                    {  i, data, b -> mutableListOf<Any>().apply {
                // A null body or null list gives an empty page instead of an error.
                data?.list?.let {
                    addAll(it)
                }
            }}
            ).apply {
                refreshEnabled(true)
                enableCache(application.applicationContext)
                // The anonymous TypeToken keeps the full generic type for parsing the cached and
                // fetched JSON.
                dataType(object : TypeToken<BaseListBean<SingleCourseBean>>() {}.type)
                // Every branch uses the same userId trigger, so the id stays the same when only
                // the type changes.
                trigger(viewModel.userId)
            }.build()
        }
        it == 2 -> {
            ListDataBuilder<BaseListBean<ScoreBean>, Any, Int>({ page, size, id -> Api.apiService.getUserOpernList(id!!, page, size) }
            ) { i, data, b ->
                mutableListOf<Any>().apply {
                    data?.list?.let {
                        addAll(it)
                    }
                }
            }.apply {
                refreshEnabled(true)
                enableCache(application.applicationContext)
                dataType(object : TypeToken<BaseListBean<ScoreBean>>() {}.type)
                trigger(viewModel.userId)
            }.build()
        }
        else -> {
            // This branch is reached for a null selector and for any value other than 1 and 2.
            ListDataBuilder<BaseListBean<AlbumBean>, Any, Int>({ page, size, id -> Api.apiService.getUserAlbumList(id!!, page, size) }
            ) { i, data, b ->
                mutableListOf<Any>().apply {
                    data?.list?.let {
                        addAll(it)
                    }
                }
            }.apply {
                refreshEnabled(true)
                enableCache(application.applicationContext)
                dataType(object : TypeToken<BaseListBean<AlbumBean>>() {}.type)
                trigger(viewModel.userId)
            }.build()
        }
    }
}
