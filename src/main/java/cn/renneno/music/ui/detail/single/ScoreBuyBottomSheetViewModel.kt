/*
 * Builds the rows of a purchase bottom sheet and the default purchase parameters. A single
 * getChooseListForOrder request ignores page, page size and trigger value. The map step lays out a
 * head row, then one row per selection type, then a payment row, and posts the defaults to
 * paramsData as a side effect. Loading is triggered by pageIndex, and refresh is switched off.
 */
package cn.renneno.music.ui.detail.single

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.ScoreBuyParams
import cn.renneno.music.network.bean.ScoreBuySelection
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.network.utils.ListItem
import cn.renneno.music.network.utils.StableIdItem
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class ScoreBuyBottomSheetViewModel(application: Application) : AndroidViewModel(application) {
    val pageIndex = MutableLiveData<Int>()

    val paramsData = MutableLiveData<List<ScoreBuyParams>>()

    val listData: LiveData<PagedData<ListItem>> = ListDataBuilder<BaseListBean<ScoreBuySelection>, ListItem, Int>(
        pageRequest = { _, _, _ ->
            Api.apiService.getChooseListForOrder()
        },
        map = { page, data, hasMore ->
            mutableListOf<ListItem>().apply {
                add(HeadItem())
                // Builds one default per selection type. Type 0 gets "1", and other types get the
                // first option's value if there is one. For example, type 0 gives ["1"], a type
                // with options [x, y] gives [x's value], and a type with no options gives [].
                val params =
                    data?.list?.map { ScoreBuyParams(it.getTypeId(), ArrayList<String>().apply {
                        if (it.getTypeId() == 0) add("1")
                        else {
                            val list = it.getList()
                            if (!list.isNullOrEmpty()) {
                                list[0]?.getValue()?.let { add(it) }
                            }
                        }
                    }) } ?: mutableListOf()
                // postValue can be called from any thread, and observers receive it on the main
                // thread.
                paramsData.postValue(params)
                // Type 0 becomes a CountItem and every other type becomes a SelectionItem, in
                // response order; a null list adds no middle rows.
                data?.list?.let { addAll(it.map { if (it.getTypeId() == 0) CountItem(it) else SelectionItem(it) }) }
                add(PaymentItem())
            }
        }
    ).apply {
        enableCache(application.applicationContext)
        dataType(object : TypeToken<BaseListBean<ScoreBuySelection>>() {}.type)
        trigger(pageIndex)
        // Refresh is disabled, so the options load only through the pageIndex trigger.
        refreshEnabled(false)
        pageCount(300)
    }.build()

    /**
     * Uses the selection's type id as its offset and the Count ordinal as its position.
     */
    class CountItem(private val selection: ScoreBuySelection) : StableIdItem() {

        override fun getOffset(): Int = selection.getTypeId()

        override val position get() = ScoreBuyBottomSheetViewModel.ItemType.Count.ordinal
    }

    class SelectionItem(private val selection: ScoreBuySelection) : StableIdItem() {

        override fun getOffset(): Int = selection.getTypeId()

        override val position get() = ScoreBuyBottomSheetViewModel.ItemType.Selections.ordinal
    }

    /**
     * Has no getOffset override, so it keeps StableIdItem's own offset.
     */
    class HeadItem : StableIdItem() {

        override val position get() = ScoreBuyBottomSheetViewModel.ItemType.Head.ordinal
    }

    class PaymentItem : StableIdItem() {

        override val position get() = ScoreBuyBottomSheetViewModel.ItemType.Payment.ordinal
    }

    /**
     * position returns these ordinals, so reordering the entries changes every item's value.
     */
    enum class ItemType {
        Head,
        Count,
        Selections,
        Payment,
    }
}
