/*
 * Holds the paged course list for MoreCourseActivity. The list is built lazily on first access
 * from a list builder that fetches pages by offset and limit, keys each item by its id and caches
 * results with the application context.
 */
package cn.renneno.music.ui.more.course

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.CourseSimpleBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.network.utils.SimpleListDataBuilder
import cn.renneno.music.api.Api
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class MoreCourseViewModel(application: Application) : AndroidViewModel(application) {
    val loadingState = MutableLiveData<Boolean>()
    val result: LiveData<PagedData<KeyedItem<CourseSimpleBean>>> by lazy {
        // The order argument is ignored, and the fetch depends only on offset and limit. The
        // second lambda gives each course's id as its item key.
        SimpleListDataBuilder<CourseSimpleBean, Boolean>(
            { offset, limit, order ->
                Api.apiService.getSimpleCourseList(offset, limit)
            },
            { it.id }).apply {
            enableCache(application.applicationContext)
            // Gson needs a TypeToken to keep the generic element type of BaseListBean when
            // parsing.
            dataType(object : TypeToken<BaseListBean<CourseSimpleBean>>() {}.type)
            trigger(loadingState)
        }.build()
    }
}
