/*
 * Loads one seek's detail for SeekDetailActivity and flattens it into a list of typed items.
 * Setting seekIdLiveData triggers a ListDataBuilder, which calls getOpernFindInfo with that id,
 * with caching of SeekDetailBean enabled. Each response is mapped into a detail item, followed by
 * a bar and one item per score when related scores exist. followSeek works apart from this: each
 * call sends addOpernLike and returns its own LiveData.
 */
package cn.renneno.music.ui.seek

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.network.bean.SeekBean
import cn.renneno.music.network.bean.SeekDetailBean
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.network.utils.ListItem
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.StableIdItem
import cn.renneno.music.network.utils.createLiveData
import cn.renneno.music.repository.PagedData

class SeekDetailViewModel(application: Application) : AndroidViewModel(application) {
    val seekIdLiveData = MutableLiveData<Int>()
    val result: LiveData<PagedData<ListItem>>

    /**
     * The ordinals give each item's position and are what the outer adapter compares view types
     * against, so reordering the constants changes which holder is built.
     */
    enum class ItemType {
        Detail,
        Bar,
        Score
    }

    class DetailItem(val seek: SeekBean): StableIdItem() {
        override val position: Int
            get() = ItemType.Detail.ordinal
    }

    class BarItem: StableIdItem() {
        override val position: Int
            get() = ItemType.Bar.ordinal
    }

    class ScoreItem(val score: ScoreBean): StableIdItem() {
        override val position: Int
            get() = ItemType.Score.ordinal
        /**
         * Only score items override getOffset, returning the score's learning id.
         */
        override fun getOffset(): Int = score.getLearningId()
    }

    init {
        val builder = ListDataBuilder<SeekDetailBean, ListItem, Int>(
                { _, _, seekId ->
                    Api.apiService.getOpernFindInfo(seekId!!)
                },
                { _, bean, _ ->
                    val list = mutableListOf<ListItem>()
                    // A null bean yields an empty list; a seek with three related scores yields
                    // five items: detail, bar and three scores.
                    if (bean != null) {
                        list.add(DetailItem(bean.seek))
                        val sub = bean.seek.relative_list
                        if (sub != null && sub.isNotEmpty()) {
                            list.add(BarItem())
                            list.addAll(
                                    sub.map {
                                        ScoreItem(it)
                                    }
                            )
                        }
                    }
                    list
                })
        builder.trigger(seekIdLiveData)
        builder.refreshEnabled(false)
        // The application context is used because the view model can outlive the activity.
        builder.enableCache(application.applicationContext)
        builder.dataClass(SeekDetailBean::class.java)
        result = builder.build()
    }

    fun followSeek(id: Int): LiveData<ResponseData<SimpleBean>> {
        return createLiveData(Api.apiService.addOpernLike(id))
    }
}
