/*
 * Assembles the list for the search keyword screen from stored search history and hot keywords
 * fetched from the API. Each value set on trigger makes the view model fetch the history LiveData
 * again. Each new history list then switches to the hot keyword response, and the two are turned
 * into header and row items. The hot keyword request starts once, when the view model is created,
 * and items emits nothing until trigger has a value and items is observed.
 */
package cn.renneno.music.ui.search.keyword

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import cn.renneno.music.api.Api
import cn.renneno.music.db.AppDatabase
import cn.renneno.music.db.searchhistory.SearchHistory
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.SearchHotKeyBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.repository.Status

class SearchKeywordViewModel : ViewModel() {
    /**
     * queryHistory ignores the value, so setting any Int only makes the history source be obtained
     * again.
     */
    val trigger: MutableLiveData<Int> = MutableLiveData()
    data class HistoryListItem(val history: List<SearchHistory>) : ListItem {
        override fun getViewType(): Int {
            return ItemType.HistoryList.ordinal
        }

        override fun getItemId(): Long {
            // There is one history list per screen, so the type alone is enough: HistoryList has
            // ordinal 2, which gives 2 shl 32 = 8589934592.
            return getViewType().toLong() shl 32
        }

        override fun toString(): String {
            return "HistoryList(data=$history)"
        }
    }


    class RankItem(val position: Int, val hotKey: SearchHotKeyBean) : ListItem {
        override fun getViewType(): Int {
            return ItemType.Rank.ordinal
        }

        override fun getItemId(): Long {
            // For Rank (ordinal 3) and a key hashing to 5, the id is 3 shl 32 + 5 = 12884901893. A
            // null key adds 0.
            return (getViewType().toLong() shl 32) + (hotKey.getSearchKey()?.hashCode() ?: 0)
        }
    }

    class BarHistoryItem: ListItem {
        override fun getViewType(): Int {
            return ItemType.BarHistory.ordinal
        }

        override fun getItemId(): Long {
            return getViewType().toLong() shl 32
        }
    }

    class BarHotItem: ListItem {
        override fun getViewType(): Int {
            return ItemType.BarHot.ordinal
        }

        override fun getItemId(): Long {
            return getViewType().toLong() shl 32
        }
    }
    /**
     * The ordinals serve both as adapter view types and as the high part of item ids, so
     * reordering the entries changes both.
     */
    enum class ItemType {
        BarHistory, BarHot, HistoryList, Rank
    }

    private fun queryHistory(integer: Int?): LiveData<List<SearchHistory>> {
        return AppDatabase.getInstance().getAiPlayerCacheDao().all
    }

    /**
     * switchMap swaps to a fresh DAO query each time trigger emits, and drops the previous one.
     */
    private val history: LiveData<List<SearchHistory>> =
        Transformations.switchMap(trigger, ::queryHistory)

    // Item ids carry the view type in the upper 32 bits.
    interface ListItem {
        fun getViewType(): Int
        fun getItemId(): Long
    }

    val hotKeywords = MutableLiveData<ResponseData<BaseListBean<SearchHotKeyBean>>>()



    /**
     * This is a nested switchMap. Every history emission builds a new HotKeywordSwitchFunction
     * that holds that history, and every hot keyword response under it rebuilds the whole list.
     */
    val items: LiveData<ArrayList<ListItem>> = Transformations.switchMap(history) { history ->
        Transformations.switchMap(hotKeywords, HotKeywordSwitchFunction(history))
    }

    init {
        // doRequest delivers the request's result into hotKeywords, which then drives the inner
        // switchMap.
        Api.apiService.getSearchRecommend().doRequest(hotKeywords)
    }


    class HotKeywordSwitchFunction(private val history: List<SearchHistory>) :
        Function<ResponseData<BaseListBean<SearchHotKeyBean>>, LiveData<ArrayList<ListItem>>> {
        /**
         * The history section comes first, then the hot section. Hot rows appear only when the
         * status is LOADED and the list is non-empty. For example, 2 history entries and 3 hot
         * keys give BarHistory, HistoryList, BarHot and Rank 0 to 2, six items in all. With empty
         * history and a failed request the list is empty.
         */
        override fun apply(responseData: ResponseData<BaseListBean<SearchHotKeyBean>>): LiveData<ArrayList<ListItem>> {

            return liveData {
                val list = ArrayList<ListItem>()
                if (history.isNotEmpty()) {
                    list.add(BarHistoryItem())
                    list.add(HistoryListItem(history))
                }
                if (responseData.dataState.status == Status.LOADED) {
                    val hotKeywords = responseData.data?.list
                    if (!hotKeywords.isNullOrEmpty()) {
                        list.add(BarHotItem())
                        // The position is the zero-based index in the response order.
                        list.addAll(hotKeywords.mapIndexed { index, hotKeyBean -> RankItem(index, hotKeyBean) })
                    }

                }
                emit(list)
            }
        }


    }
}
