/*
 * Provides the activity's paged course list, the course total and a reload trigger, and sends
 * delete requests. In init, ListDataBuilder gets a fetch lambda that calls getProduceCourseList
 * with page and page size, plus a mapper that returns body.list, and is bound to reloadTrigger
 * before build().
 */
package cn.renneno.music.ui.produce

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.PagedListBean
import cn.renneno.music.network.bean.ProduceCourseItemBean
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.createLiveData
import cn.renneno.music.repository.PagedData

import com.google.gson.reflect.TypeToken

class ProduceListViewModel(application: Application) : AndroidViewModel(application) {
    val reloadTrigger = MutableLiveData<Int>()
    /**
     * postValue works from any thread and delivers the value on the main thread.
     */
    val pageCount = MutableLiveData<Int>()
    val courseList: LiveData<PagedData<ProduceCourseItemBean>>

    init {
        val builder: ListDataBuilder<PagedListBean<ProduceCourseItemBean>, ProduceCourseItemBean, Int>
        builder = ListDataBuilder(
            { page, pageSize, data ->
                Api.apiService.getProduceCourseList(page, pageSize)
            },
            { page, body, next ->
                if (page == 1 && body != null) {
                    body.total_count?.let { pageCount.postValue(it) }
                }
                body?.list
            }
        )
        // The TypeToken keeps the full generic type, which would otherwise be erased at runtime.
        builder.dataType(object : TypeToken<PagedListBean<ProduceCourseItemBean>>() {}.type)
        builder.trigger(reloadTrigger)
        builder.refreshEnabled(true)
        courseList = builder.build()
    }

    /**
     * Each call sends a new request and returns a new LiveData that the caller observes for the
     * result.
     */
    fun deleteCourse(id: Int): LiveData<ResponseData<SimpleBean>> {
        val call = Api.apiService.deleteSingleOpernCourse(id)
        return createLiveData(call)
    }
}
