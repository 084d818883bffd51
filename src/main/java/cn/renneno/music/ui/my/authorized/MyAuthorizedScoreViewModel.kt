/*
 * Builds the paged list of paid orders. pageRequest fetches one page by index and size from
 * getMyPaidOpernList, and map wraps each OrderBean of a page's list in an OrderItem. The builder
 * gets a cache, the page data type and refresh, and pageNumber as its trigger.
 */
package cn.renneno.music.ui.my.authorized

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.OrderBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.network.utils.ListItem
import cn.renneno.music.network.utils.StableIdItem
import cn.renneno.music.api.Api
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class MyAuthorizedScoreViewModel(application: Application) : AndroidViewModel(application) {
    val pageNumber = MutableLiveData<Int>()
    /**
     * Built lazily on first access, so the builder and its trigger are set up only once per view
     * model; a page whose list is null maps to null.
     */
    val result: LiveData<PagedData<ListItem>> by lazy {
        ListDataBuilder<BaseListBean<OrderBean>, ListItem, Int>(
            pageRequest = { index, size, _ ->
                Api.apiService.getMyPaidOpernList(index, size)
            },
            map = { index, data, hasNext ->
                data?.list?.map { OrderItem(it) }
            }
        ).apply {
            enableCache(application.applicationContext)
            dataType(object : TypeToken<BaseListBean<OrderBean>>() {}.type)
            refreshEnabled(true)
            trigger(pageNumber)
        }.build()
    }

    enum class ItemType {
        Bar, Item
    }

    class OrderItem(val order: OrderBean) : StableIdItem() {
        override val position: Int
            get() = ItemType.Item.ordinal
        /**
         * A non-empty order_id is parsed as an Int, so "42" gives 42; a null or empty id gives -1.
         */
        override fun getOffset(): Int =
            order.order_id?.takeIf { it.isNotEmpty() }?.let { order.order_id!!.toInt() } ?: -1

    }
}
