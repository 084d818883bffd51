/*
 * Loads a course's study path through a ListDataBuilder keyed by courseId and flattens each
 * response into header strings and lesson items. It then exposes a filtered copy of that list as
 * displayItems. pagingResult is switch-mapped to its paged data, and every new page list is run
 * through filterCollapsed. toggleSection reruns the same filter on the last list without
 * reloading, and refresh invalidates the paged data to fetch it again.
 */
package cn.renneno.music.ui.course

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.PagedList
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.CourseCustomizedBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.repository.PagedData
import cn.renneno.music.repository.invalidatePagedData

class CourseCustomizedViewModel(application: Application)
    : AndroidViewModel(application) {

    val courseId = MutableLiveData<Int>()
    val courseInfo = MutableLiveData<CourseCustomizedBean.InfoBean>()
    /**
     * Holds section names. Changing this set alone does not update displayItems, so changes go
     * through toggleSection.
     */
    val collapsedSections = HashSet<String>()

    private val pagingResult: LiveData<PagedData<Any>>
    private val items: LiveData<PagedList<Any>>
    val displayItems = MediatorLiveData<List<Any>>()

    init {
        val builder = ListDataBuilder<CourseCustomizedBean, Any, Int>(
            { _, _, key -> Api.apiService.getBestStudyPath(key!!) },
            { _, it, _ -> flattenBean(it) } )
        builder.enableCache(application)
        builder.dataClass(CourseCustomizedBean::class.java)
        builder.trigger(courseId)
        pagingResult = builder.build()
        items = Transformations.switchMap(pagingResult) { it.data }
        displayItems.addSource(items) { items ->
            displayItems.value = filterCollapsed(items)
        }
    }

    private fun filterCollapsed(list: List<Any>): List<Any> {
        val result = ArrayList<Any>()
        for (item in list) {
            // Hides only lessons that are in a collapsed section and whose status is not 0;
            // headers and status-0 lessons stay. For example, a collapsed section with lesson
            // statuses 0, 1 and 2 still shows its header and the status-0 lesson.
            if (item is CourseCustomizedBean.DataBean.SectionBean.ItemBean
                    && collapsedSections.contains(item.tag)
                    && item.status != 0) {
                continue
            }
            result.add(item)
        }
        return result
    }

    private fun flattenBean(bean: CourseCustomizedBean?): List<Any> {
        val result = ArrayList<Any>()
        if (bean != null) {
            // postValue is the LiveData setter that can be called from any thread.
            courseInfo.postValue(CourseCustomizedBean.InfoBean(
                bean.list.name, bean.list.photo_address, bean.list.nickname))
            for (section in bean.list.knowledges) {
                result.add(section.level_name)
                for (item in section.knowledges) {
                    // The tag links each lesson back to its header name, which filterCollapsed
                    // matches against collapsedSections.
                    item.tag = section.level_name
                }
                result.addAll(section.knowledges)
            }
        }
        return result
    }

    fun refresh() {
        pagingResult.invalidatePagedData()
    }

    fun toggleSection(sectionName: String) {
        if (collapsedSections.contains(sectionName))
            collapsedSections.remove(sectionName)
        else
            collapsedSections.add(sectionName)
        (items.value)?.let {
            displayItems.value = filterCollapsed(it)
        }
    }

}
