/*
 * Builds a cached, paged list of courses whose request parameters come from filterLiveData. The
 * builder is given that LiveData as its trigger, and its current Triple is handed to the fetch
 * callback as filterParams. setFilterType writes a new Triple into the same LiveData.
 */
package cn.renneno.music.ui.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.SingleCourseBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.network.utils.SimpleListDataBuilder
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class CourseFilterViewModel(application: Application) : AndroidViewModel(application) {
    val filterLiveData = MutableLiveData<Triple<Int?, String?, String?>?>()

    val courseResult: LiveData<PagedData<KeyedItem<SingleCourseBean>>>

    init {
        // A null filter sends null as the first argument and empty strings for the other two. Each
        // item is keyed by its id.
        val builder = SimpleListDataBuilder<SingleCourseBean, Triple<Int?, String?, String?>?>({ page, pageSize, filterParams ->
            // The callback provides the filter parameters
            Api.apiService.getCourseList(filterParams?.first, filterParams?.second ?: "", filterParams?.third ?: "", page, pageSize)
        }, { it.id })
        builder.enableCache(application.getApplicationContext())
        builder.dataType(object : TypeToken<BaseListBean<SingleCourseBean>>() {
        }.getType())
        builder.trigger(filterLiveData)
        courseResult = builder.build()
    }

    fun setFilterType(type: String) {
        val oldValue = filterLiveData.getValue()
        // Only the third value is kept; the first is cleared. Example: an old value of (5, "a",
        // "b") followed by setFilterType("c") gives (null, "c", "b"), and no old value gives
        // (null, "c", null).
        filterLiveData.setValue(Triple<Int?, String?, String?>(null, type, if (oldValue == null) null else oldValue.third))
    }
}
