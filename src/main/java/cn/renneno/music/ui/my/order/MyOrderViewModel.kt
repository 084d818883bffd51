/*
 * Supplies the order list screen with paged, cached order data, plus two one-shot order requests
 * whose outcomes are posted to LiveData. SimpleListDataBuilder is built lazily with tabIndex as
 * its trigger, and it passes the current tab value into the request lambda. Results from reply and
 * cancelOrder go through doRequest into replyResult and cancelResult, which the screen observes.
 */
package cn.renneno.music.ui.my.order

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.OrderBean
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.SimpleListDataBuilder
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class MyOrderViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Registered as the list trigger below, so the value set here is the tab passed to the order
     * request.
     */
    val tabIndex = MutableLiveData<Int>()

    val result: LiveData<PagedData<KeyedItem<OrderBean>>> by lazy {
        // The second lambda keys each item by order_id parsed as an Int; a non-numeric id throws
        // NumberFormatException.
        SimpleListDataBuilder<OrderBean, Int>(
            { page, pageSize, tabIndex ->
                Api.apiService.getOrderList(
                    // Maps the selected tab to the order status filter
                    when (tabIndex) {
                        // Example: tab 1 asks for status 3, tab 2 for status 0, and tab 0 or any
                        // other index sends null.
                        0 -> null
                        1 -> 3
                        2 -> 0
                        else -> null
                    },
                    page,
                    pageSize
                )
            },
            { it.order_id.toInt() }
        ).apply {
            enableCache(application.applicationContext)
            // The TypeToken keeps the generic BaseListBean<OrderBean> type at runtime so Gson can
            // parse the elements as OrderBean.
            dataType(object : TypeToken<BaseListBean<OrderBean>>() {}.type)
            trigger(tabIndex)
        }.build()
    }

    val replyResult = MutableLiveData<ResponseData<SimpleBean>>()
    /**
     * Sends id and message through cancelOrder and posts the response to replyResult.
     */
    fun reply(id: String, message: String) {
        Api.apiService.cancelOrder(id, message).doRequest(
            replyResult
        )
    }

    val cancelResult = MutableLiveData<ResponseData<SimpleBean>>()
    /**
     * Sends id through deleteOrder and posts the response to cancelResult.
     */
    fun cancelOrder(id: String) {
        Api.apiService.deleteOrder(id).doRequest(
            cancelResult
        )
    }

}
