/*
 * Holds the state of the course detail screen. It adds the course to or removes it from the user's
 * collection, with each call's response kept in its own LiveData. It also builds the detail list
 * through a cached ListDataBuilder that has selectedPosition as its trigger. buildItems turns each
 * response into tagged list entries and records in headerCount where the related courses begin,
 * which toItemIndex uses to map list positions back to related-course indexes.
 */
package cn.renneno.music.ui.detail.course

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.DetailCourseBean
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.repository.PagedData

class DetailCourseViewModel(application: Application) : AndroidViewModel(application) {
    val primaryResult = MutableLiveData<ResponseData<SimpleBean>>()
    val secondaryResult = MutableLiveData<ResponseData<SimpleBean>>()
    val selectedPosition = MutableLiveData<Int>()
    val infoLiveData = MutableLiveData<DetailCourseBean.Detail.InfoBean>()

    // Number of list entries in front of the related courses
    var headerCount = -1

    fun fetchPrimary(id: Int){
        Api.apiService.addCourseCollect(id).doRequest(primaryResult)
    }

    fun fetchSecondary(id: Int){
        Api.apiService.deleteCourseCollect(id).doRequest(secondaryResult)
    }

    /**
     * With all five header entries present, the marker makes headerCount 6, so position 6 maps to
     * related course 0. Without a related list, headerCount keeps its last value, which is -1 at
     * first.
     */
    fun toItemIndex(pos: Int) = pos - headerCount

    val resultLiveData: LiveData<PagedData<Any>> =
        ListDataBuilder<DetailCourseBean, Any, Int>(
            {_, _, courseId ->
                Api.apiService.getCourseDetail(courseId!!)
            },
            { _, data, byCache ->buildItems(data)}
        ).run {
            enableCache(application.applicationContext)
            dataClass(DetailCourseBean::class.java)
            trigger(selectedPosition)
            build()
        }

    /**
     * Entries are Int-to-data pairs tagged 1 to 5 in fixed order, with absent parts skipped. The
     * bare 6 then marks the start of the related section.
     */
    private fun buildItems(data: DetailCourseBean?): List<Any>{
        val dataList = ArrayList<Any>()
        data?.list?.apply {
            info?.also{
                infoLiveData.postValue(it)
                dataList.add(1 to it)
            }
            service?.also{
                dataList.add(2 to it)
            }
            teacher?.also{
                dataList.add(3 to it)
            }
            list_lesson?.also{
                dataList.add(4 to it)
            }
            info?.also{
                dataList.add(5 to it.desc)
            }
            if (!relative_list.isNullOrEmpty()) {
                     dataList.add(6)
                     headerCount = dataList.size
                     dataList.addAll(relative_list!!)
            }
        }
        return dataList
    }
}
