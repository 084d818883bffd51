/*
 * Loads a refreshable, cached list of recommended courses through ListDataBuilder. The query is
 * keyed by filterParams, a (vtype, tag_id) pair that the activity writes via filterParamsLiveData.
 * Each response, parsed as CourseListBean, goes through convertToCourses, which also posts the
 * toolbar title to titleLiveData.
 */
package cn.renneno.music.ui.list

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.CourseListBean
import cn.renneno.music.network.bean.SingleCourseBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.repository.PagedData

class CourseListViewModel(application: Application) : AndroidViewModel(application) {
    private val courseListResult: LiveData<PagedData<SingleCourseBean?>>

    private val filterParams = MutableLiveData<Pair<String?, String?>?>() // 存储 vtype 和 tag_id
    val titleLiveData = MutableLiveData<String?>()

    val courseList: LiveData<PagedData<SingleCourseBean?>>
        get() = courseListResult

    val filterParamsLiveData: MutableLiveData<Pair<String?, String?>?>
        get() = filterParams

    init {
        // A null pair, or a null part of one, is sent as an empty string. The converter ignores
        // its Int and Boolean arguments and uses only the parsed bean.
        val builder = ListDataBuilder<CourseListBean, SingleCourseBean?, Pair<String?, String?>?>(
            { page, pageSize, filterParams ->
            // The callback provides the filter parameters
            Api.apiService.getRecommendCourseList(filterParams?.first ?: "", filterParams?.second ?: "", page, pageSize)
        },
            { _: Int, courseListBean: CourseListBean?, _: Boolean ->
                convertToCourses(courseListBean)
            }
        )
        builder.enableCache(application.getApplicationContext())
        builder.dataClass(CourseListBean::class.java)
        builder.refreshEnabled(true)
        builder.trigger(filterParams)
        courseListResult = builder.build()
    }

    /**
     * The title is taken from the nested list. When it is missing, including when the bean itself
     * is null, a fixed default title is posted instead. The method returns an empty list rather
     * than null when the bean or its nested list is absent.
     */
    fun convertToCourses(courseListBean: CourseListBean?): MutableList<SingleCourseBean?> {
        val courseList = mutableListOf<SingleCourseBean?>()

        val _title = courseListBean?.list?.title
        _title?.let { titleLiveData.postValue(_title) }

        if (_title == null) {
            titleLiveData.postValue("精品课程")
        }

        // Items are added as received, so null entries pass through to the adapter.
        courseListBean?.list?.list?.let { courseList.addAll(it) }

        return courseList
    }
}
