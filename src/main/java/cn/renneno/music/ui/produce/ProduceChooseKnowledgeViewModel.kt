/*
 * Builds the paged knowledge list once, when the view model is created. ListDataBuilder runs
 * FetchKnowledgeRequest with 60 per page, a cache and refresh off. Each response is flattened by
 * buildItems into alternating header and list items, and buildItems also posts an id-to-name map
 * into titles.
 */
package cn.renneno.music.ui.produce

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.KnowledgePointsBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class ProduceChooseKnowledgeViewModel(application: Application) : AndroidViewModel(application) {
    val titles = MutableLiveData<LinkedHashMap<Int, String>>()

    val knowledgeList: LiveData<PagedData<Any>>

    init {
        val builder =
            ListDataBuilder(FetchKnowledgeRequest, { page, bean: BaseListBean<KnowledgePointsBean>?, r ->
                buildItems(bean)
            })
        builder.pageCount(60)
        builder.enableCache(getApplication<Application>().applicationContext)
        builder.dataType(BaseListTypeToken().type)
        builder.refreshEnabled(false)
        knowledgeList = builder.build()
    }

    private fun buildItems(data: BaseListBean<KnowledgePointsBean>?): MutableList<Any> {
        val list = arrayListOf<Any>()
        val titles = linkedMapOf<Int, String>()

        // Each group adds two items: a SectionHeader with its type_name, then its whole point
        // list. So two groups give four items, and a null response gives none.
        data?.list?.forEach { knowledges ->
            list.add(SectionHeader(knowledges.type_name))

            list.add(knowledges.list)

            knowledges.list.forEach {
                // A later point with the same id overwrites the earlier name.
                titles[it.id] = it.name
            }
        }

        this.titles.postValue(titles)

        return list
    }

    data class SectionHeader(val title: String) {
        override fun toString() = "Bar(title=$title)"
    }

    class BaseListTypeToken : TypeToken<BaseListBean<KnowledgePointsBean>>()
}
