/*
 * Builds the paged evaluation list for the id held in idData. Each page is fetched through
 * getCourseCommentList and flattened so every evaluation is followed by its replies. When page 1
 * loads, its total count is pushed into countData for the activity's title. The builder caches
 * pages, allows refresh, and tells Gson the generic response type.
 */
package cn.renneno.music.ui.evaluate

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.EvaluateBean
import cn.renneno.music.network.bean.PagedListBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class EvaluateListViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Written by the activity and passed to the builder as its trigger.
     */
    val idData = MutableLiveData<Int>()
    val countData = MutableLiveData<Int>()

    /**
     * Lazy, so the builder is created on first access, which happens in the activity's onCreate.
     */
    val result: LiveData<PagedData<Any>> by lazy {
        // The request lambda receives page number, page size and id, and id!! throws if it is
        // null.
        ListDataBuilder<PagedListBean<EvaluateBean>, Any, Int>(
            { pageNo, pageSize, id ->
                Api.apiService.getCourseCommentList(
                    id!!,
                    pageIndex = pageNo,
                    pageSize = pageSize
                )
            },
            { index, data, success ->
                flattenPage(index, data)
            }
        )
            .apply {
                enableCache(application.applicationContext)
            }
            .apply { refreshEnabled(true) }
            .apply {
                // The anonymous TypeToken subclass keeps the generic argument, so Gson parses
                // EvaluateBean items.
                val type = object : TypeToken<PagedListBean<EvaluateBean>>() {}
                dataType(type.type)
            }
            .apply {
                trigger(idData)
            }
            .build()
    }

    // Each evaluation is followed by its replies; the first page also reports the total count
    fun flattenPage(index: Int, data: PagedListBean<EvaluateBean>?): List<Any> {
        val ret = arrayListOf<Any>()
        // Only page 1 reports the total. postValue can be called from a background thread.
        if (index == 1 && data != null) {
            data.total_count?.let {
                countData.postValue(it.toInt())
            }
        }
        data?.list?.let {
            // A page of A (replies r1, r2) and B (no replies) becomes [A, r1, r2, B].
            for (evaluateBean in it) {
                ret.add(evaluateBean)
                evaluateBean.reply_list?.let {
                    ret.addAll(it)
                }
            }
        }
        // Null data, or a null list, yields an empty page.
        return ret
    }

}
