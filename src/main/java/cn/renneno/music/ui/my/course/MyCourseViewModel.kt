/*
 * Supplies a paged, cached list of the user's paid courses. A SimpleListDataBuilder fetches pages
 * with getMyPaidCourseList and keys each MyCourseBean by its id. It caches with the application
 * context, parses with the BaseListBean<MyCourseBean> type, and takes courseId as its trigger
 * before building courses.
 */
package cn.renneno.music.ui.my.course

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.MyCourseBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.network.utils.SimpleListDataBuilder
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class MyCourseViewModel(application: Application) : AndroidViewModel(application) {

    val courseId: MutableLiveData<Int> = MutableLiveData()
    val courses: LiveData<PagedData<KeyedItem<MyCourseBean>>>

    init {
        // The third lambda argument is ignored, so the request depends only on page and size, not
        // on courseId's value.
        val builder = SimpleListDataBuilder<MyCourseBean, Int>({
            page, size, _ -> Api.apiService.getMyPaidCourseList(page, size)
        }, {
            it.id
        })

        builder.enableCache(application.applicationContext)
        builder.dataType(CourseTypeToken().type)
        builder.trigger(courseId)

        courses = builder.build()
    }

    /**
     * Subclassing TypeToken keeps BaseListBean's generic argument in the Type passed to dataType.
     */
    private class CourseTypeToken : TypeToken<BaseListBean<MyCourseBean>>()
}
