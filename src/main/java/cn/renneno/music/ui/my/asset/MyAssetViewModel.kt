/*
 * Builds the paged balance history for the asset screen and holds the latest balance in
 * assetLiveData, which the activity sets. Each page's beans become Item rows whose stable ids come
 * from user_balance_id, and after the last page a single ItemMore footer is appended. footerAdded
 * carries that decision across pages and is cleared when page 1 loads again.
 */
package cn.renneno.music.ui.my.asset

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.MyAssetBean
import cn.renneno.music.network.bean.MyAssetHistoryBean
import cn.renneno.music.network.bean.PagedListBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.network.utils.ListItem
import cn.renneno.music.network.utils.StableIdItem
import cn.renneno.music.api.Api
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class MyAssetViewModel(application: Application) : AndroidViewModel(application) {
    private var footerAdded = false
    val assetLiveData = MutableLiveData<MyAssetBean>()

    enum class ItemType { Item, ItemFooter }

    data class Item(val data: MyAssetHistoryBean) : StableIdItem() {
        override val position: Int
            get() = MyAssetViewModel.ItemType.Item.ordinal
        /**
         * The id is user_balance_id as an Int, so two records with the same id share a stable id.
         */
        override fun getOffset(): Int =
            data.user_balance_id.toInt()

    }

    data class ItemMore(private val type: Int = -1) : StableIdItem() {
        override val position: Int
            get() = MyAssetViewModel.ItemType.ItemFooter.ordinal
        /**
         * With the default type, every footer's offset is -1.
         */
        override fun getOffset(): Int =
            type
    }

    val history: LiveData<PagedData<ListItem>> =
        ListDataBuilder<PagedListBean<MyAssetHistoryBean>, ListItem, Any>({ page, pageSize, _ ->
            Api.apiService.getBalanceHistory(page,
                pageSize)
        }, { page: Int, bean: PagedListBean<MyAssetHistoryBean>?, _: Boolean ->
            val items = ArrayList<ListItem>()
            if (page == 1) {
                footerAdded = false
            }
            // A null bean or a null list adds no rows.
            items += bean?.list?.map { Item(it) } ?: emptyList()

            // Append a single footer once the last page has been reached
            if (page >= (bean?.total_pages ?: -1) && !footerAdded && items.size >= 1) {
                // With total_pages 3, page 3 appends the footer. A null bean makes the limit -1,
                // but its empty list keeps items.size at 0, so no footer is added.
                footerAdded = true
                items += ItemMore()
            }
            items
        })
            .apply {
                enableCache(application.applicationContext)
                dataType(object : TypeToken<PagedListBean<MyAssetHistoryBean>>() {}.type)
                refreshEnabled(true)
            }.build()
}
