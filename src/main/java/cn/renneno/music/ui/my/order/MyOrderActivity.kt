/*
 * Lists the user's orders by tab and maps each row's buttons to detail, play, pay, cancel, delete,
 * certificate and copy actions. Selecting a tab writes its position into orderViewModel.tabIndex,
 * and the paged result is bound to the recycler, refresh, retry and empty views. A successful
 * cancel, delete or payment, and each swipe refresh, invalidates that paged data so the list
 * reloads. Row handlers read the order bound to the holder when clicked, and route by the
 * item_type of its first order item; in-place payment goes through confirmOrderViewModel, whose
 * listener reports back here.
 */
package cn.renneno.music.ui.my.order

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.music.R
import cn.renneno.music.api.Api
import cn.renneno.music.binding.OrderDetailBinding
import cn.renneno.music.binding.OrderDetailBinding3
import cn.renneno.music.network.bean.OrderBean
import cn.renneno.music.network.bean.OrderStateBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.repository.Status
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.KeyedListAdapter
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.base.showListDialog
import cn.renneno.music.ui.detail.course.DetailCourseActivity
import cn.renneno.music.ui.detail.single.DetailSingleActivity
import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseActivity
import cn.renneno.music.ui.my.authorized.MyAuthorizedCertificateFragment
import cn.renneno.music.ui.pay.ConfirmOrderActivity
import cn.renneno.music.ui.pay.ConfirmOrderViewModel
import cn.renneno.music.ui.pay.ConfirmOrderVipActivity
import cn.renneno.music.ui.pay.PaySuccessDialogFragment
import cn.renneno.music.ui.player.CoursePlayerActivity
import cn.renneno.music.ui.player.SingleCoursePlayerActivity
import cn.renneno.music.utils.UrlRouter

import com.google.android.material.tabs.TabLayout
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.activity_my_order.*

class MyOrderActivity : AppCompatActivity() {

    private val orderViewModel: MyOrderViewModel by viewModels()
    private val confirmOrderViewModel: ConfirmOrderViewModel by viewModels()

    // Item id of the order currently being paid, shown in the success dialog
    private var pendingItemId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_order)

        // The spinner is made visible before any data arrives; the same view is passed to
        // bindPagedList and is also hidden by both pay callbacks below.
        loading.visibility = View.VISIBLE

        orderViewModel.result.bindPagedList(
            this,
            recycler_view,
            loading,
            swipe_refresh_layout,
            retry,
            empty
        )

        // replyResult carries the outcome of reply(), which the cancel-with-reason dialog calls,
        // and cancelResult carries that of cancelOrder(), which the delete confirmation calls; the
        // handler names follow the dialogs, not these field names.
        orderViewModel.replyResult.observe(this) { onCancelOrderResult(this, it) }
        orderViewModel.cancelResult.observe(this) { onDeleteOrderResult(this, it) }

        // Both callbacks hide the spinner that openConfirmOrder shows before starting a WeChat
        // payment, so the spinner clears whether the payment fails or succeeds.
        confirmOrderViewModel.observePayResult(this, lifecycleScope, object :
            ConfirmOrderViewModel.PayListener {
            override fun onError(msg: String) {
                loading.visibility = View.GONE
                Toast.makeText(this@MyOrderActivity, msg, Toast.LENGTH_SHORT).show()
            }

            override fun onOrderPaid(order_id: String, orderState: OrderStateBean) {
                loading.visibility = View.GONE
                // pendingItemId was set by openConfirmOrder just before payWithWechat, so the
                // dialog shows the item of the order whose payment just finished; the list is then
                // invalidated so that order appears with its new state.
                PaySuccessDialogFragment.newInstance(pendingItemId, order_id).show(supportFragmentManager, null)
                orderViewModel.result.invalidatePagedData()
                Toast.makeText(this@MyOrderActivity, "支付成功", Toast.LENGTH_SHORT).show()
            }
        })

        recycler_view.adapter = OrderListAdapter()

        swipe_refresh_layout.setOnRefreshListener { reloadOrders(this) }

        toolbar.setNavigationOnClickListener { onBackNavigate(this, it) }

        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab writes null into tabIndex rather than leaving the previous value.
                orderViewModel.tabIndex.value = tab?.position
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // The listener only reacts to later selections, so the tab already selected is pushed once
        // here to start the first load.
        orderViewModel.tabIndex.value = tablayout.selectedTabPosition
    }

    // Opens a detail screen chosen by item_type and passes item_id as the "id" extra; for "3_1"
    // and "10000_1023" it logs the onClickBuySVip event and opens Api.vipUrl through UrlRouter
    // instead of starting an activity.
    private fun openItemDetail(itemBean: OrderBean.ItemBean) {
        val cls = when (itemBean.item_type) {
            "128_1024" -> DetailSingleActivity::class.java
            "1_1" -> DetailCourseActivity::class.java
            "1_16" -> DetailSingleCourseActivity::class.java
            "3_1", "10000_1023" -> {
                MobclickAgent.onEvent(applicationContext, "onClickBuySVip", mapOf("from" to "order"))
                val req = "renrevel://web/site?translucentStatusBar=true&url=" + Api.vipUrl
                UrlRouter.handleUrl(this, req)
                return
            }
            else -> null
        }
        // Any item_type not listed above leaves cls null, and the click does nothing.
        cls ?: return
        startActivity(
            Intent(this, cls)
                .putExtra("id", itemBean.item_id)
        )
    }

    private fun openConfirmOrder(order: OrderBean) {
        // Only the first order item decides the route; "128_1024" orders are paid in place, while
        // the others open a confirm screen or a router URL.
        if (order.order_item[0].item_type == "128_1024") {
            loading.visibility = View.VISIBLE
            // This must be set before payWithWechat, because onOrderPaid reads it when the result
            // arrives.
            pendingItemId = order.order_item[0].item_id
            confirmOrderViewModel.payWithWechat(order.order_id)
            return
        }
        val cls = when (order.order_item[0].item_type) {
            "3_1" -> ConfirmOrderVipActivity::class.java
            "1_1", "1_16" -> ConfirmOrderActivity::class.java
            "10000_1023" -> {
                // The item id goes into the path and the order id into the query, so the routed
                // screen can resume this existing order rather than create a new one.
                UrlRouter.handleUrl(this, "renrevel://buy/svip/${order.order_item[0].item_id}?order_id=${order.order_id}")
                return
            }
            else -> null
        }
        cls ?: return
        startActivity(
            Intent(this, cls)
                .putExtra("order", order)
        )
    }

    // Like openItemDetail, but for paid orders: "1_1" and "1_16" open their players, "128_1024"
    // still opens its detail screen, "3_1" routes to the home today page, and unknown types do
    // nothing.
    private fun openItemPlayer(itemBean: OrderBean.ItemBean) {
        val cls = when (itemBean.item_type) {
            "128_1024" -> DetailSingleActivity::class.java
            "1_1" -> CoursePlayerActivity::class.java
            "1_16" -> SingleCoursePlayerActivity::class.java
            "3_1" -> {
                UrlRouter.handleUrl(this, "renrevel://home/today")
                return
            }
            "10000_1023" -> {
                MobclickAgent.onEvent(applicationContext, "onClickBuySVip", mapOf("from" to "order"))
                val req = "renrevel://web/site?translucentStatusBar=true&url=" + Api.vipUrl
                UrlRouter.handleUrl(this, req)
                return
            }
            else -> null
        }
        cls ?: return
        startActivity(
            Intent(this, cls)
                .putExtra("id", itemBean.item_id)
        )
    }

    private fun onCancelOrderResult(activity: MyOrderActivity, result: ResponseData<*>) {
        // Any status other than LOADED or ERROR returns without a toast, so in-progress updates
        // are ignored; only LOADED reloads the list.
        val msg = when (result.dataState.status) {
            Status.LOADED -> {
                orderViewModel.result.invalidatePagedData()
                "取消订单成功"
            }
            Status.ERROR -> result.dataState.msg.toString()
            else -> return
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    private fun onDeleteOrderResult(activity: MyOrderActivity, result: ResponseData<*>) {
        // Same pattern as onCancelOrderResult, applied to the delete request's results.
        val msg = when (result.dataState.status) {
            Status.LOADED -> {
                orderViewModel.result.invalidatePagedData()
                "删除订单成功"
            }
            Status.ERROR -> result.dataState.msg.toString()
            else -> return
        }
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun reloadOrders(activity: MyOrderActivity) {
        // The unused activity parameter only mirrors the other handlers; the reload goes through
        // the view model.
        orderViewModel.result.invalidatePagedData()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onBackNavigate(activity: MyOrderActivity, view: View) {
        activity.supportFinishAfterTransition()
    }

    // Click listeners are set once per holder; every handler reads binding.order when clicked, so
    // a recycled holder acts on the row it currently shows. Going by the wiring, refundButton
    // plays or pays, priceText opens the info dialog, payButton cancels or deletes, and
    // cancelButton shows the certificate.
    inner class ItemHolder(parent: ViewGroup) : BindingViewHolder<OrderDetailBinding>(parent, R.layout.item_order) {
        init {
            val holder = this
            val activity = this@MyOrderActivity
            binding?.root?.setOnClickListener { onDetailClick(holder, activity, it) }
            binding?.refundButton?.setOnClickListener { onPrimaryActionClick(holder, activity, it) }
            binding?.priceText?.setOnClickListener { openOrderInfoDialog(activity, holder, it) }
            binding?.payButton?.setOnClickListener { onCancelOrderClick(holder, activity, it) }
            binding?.cancelButton?.setOnClickListener { onCertificateClick(holder, activity, it) }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onDetailClick(holder: MyOrderActivity.ItemHolder, activity: MyOrderActivity, view: View) {
            val order = holder.binding?.order
            if (order != null) {
                activity.openItemDetail(order.order_item[0])
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onCancelOrderClick(holder: MyOrderActivity.ItemHolder, activity: MyOrderActivity, view: View) {
            val order = holder.binding?.order
            // A null order also falls into the else branch, where the delete dialog opens but its
            // confirm finds no id and sends nothing.
            if (order != null && order.state == 0) {
                val builder = AlertDialog.Builder(activity)
                builder.setTitle("提示")
                builder.setMessage("订单取消后将无法恢复，确定取消订单吗？")

                builder.setNegativeButton("选择取消原因") { di, _ ->
                    di.dismiss()
                    // The picked index is used both for the analytics event and as the reason text
                    // sent with reply, so both always carry the same string.
                    val reasons = listOf("我不想买了", "课程选择错误 重新下单", "支付方式问题 无法购买", "近期囊中拮据 缓缓再来", "只是好奇随便看看", "其他原因")
                    activity.showListDialog("取消原因", reasons) { _, which ->
                        MobclickAgent.onEvent(activity, "onActionCancelOrder", mapOf("reason" to reasons[which]))
                        // The id comes from the order that was first clicked, not from whatever
                        // order this holder shows when a reason is picked.
                        order.order_id?.let { orderId ->
                            orderViewModel.reply(orderId, reasons[which])
                        }
                    }
                }
                builder.setPositiveButton("不取消") { di, _ ->
                    di.dismiss()
                }
                builder.show()
            } else {
                val builder = AlertDialog.Builder(activity)
                builder.setTitle("确认删除订单？")
                builder.setMessage("删除订单后，将无法恢复订单")
                builder.setNegativeButton("取消") { di, _ ->
                    di.dismiss()
                }
                builder.setPositiveButton("确定") { di, _ ->
                    di.dismiss()
                    // Unlike the cancel path, the id is read from the holder when the confirm
                    // button is tapped, not captured when the dialog opened.
                    holder.binding?.order?.order_id?.let { orderId ->
                        orderViewModel.cancelOrder(orderId)
                    }
                }
                builder.show()
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onCertificateClick(holder: MyOrderActivity.ItemHolder, activity: MyOrderActivity, view: View) {
            val order = holder.binding?.order
            if (order != null) {
                MyAuthorizedCertificateFragment.newInstance(order.order_id).show(activity.supportFragmentManager, null)
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onPrimaryActionClick(holder: MyOrderActivity.ItemHolder, activity: MyOrderActivity, view: View) {
            val order = holder.binding?.order
            order ?: return
            // State 3 opens the player and state 0 starts payment; orders in any other state
            // ignore this click.
            if (order.state == 3) {
                activity.openItemPlayer(order.order_item[0])
            } else if (order.state == 0) {
                activity.openConfirmOrder(order)
            }
        }

        @Suppress("UNUSED_PARAMETER")
        private fun openOrderInfoDialog(activity: MyOrderActivity, holder: MyOrderActivity.ItemHolder, view: View) {
            // Inflated with no parent, because the view is handed to the AlertDialog; the order is
            // bound once, at the moment the dialog opens.
            val v = DataBindingUtil.inflate<OrderDetailBinding3>(LayoutInflater.from(activity), R.layout.dialog_my_order_more, null, false)
                    as OrderDetailBinding3

            v.setOrder(holder.binding?.order)
            v.actionButton.setOnClickListener { copyOrderInfo(holder, activity, it) }

            val builder = AlertDialog.Builder(activity)
            builder.setView(v.root)
            builder.show()
        }

        @Suppress("UNUSED_PARAMETER")
        private fun copyOrderInfo(holder: MyOrderActivity.ItemHolder, activity: MyOrderActivity, view: View) {
            val order = holder.binding?.order
            if (order != null) {
                val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Builds four labelled lines. With state 3 the payment line holds paytime, and
                // with any other state it holds state_desc. A null expire_time prints '-'.
                val orderInfo = StringBuilder()
                    .append("创建时间:").append(order.creatime)
                    .append("\n")
                    .append("支付时间:").append(if (order.state == 3) order.paytime else order.state_desc)
                    .append("\n")
                    .append("有效日期:").append(order.expire_time ?: '-')
                    .append("\n")
                    .append("订单编号:").append(order.order_id_format)
                cm.setPrimaryClip(ClipData.newPlainText("order", orderInfo.toString()))
                Toast.makeText(activity, "订单信息已复制到剪贴板", Toast.LENGTH_SHORT).show()
            }
        }
    }

    inner class OrderListAdapter : KeyedListAdapter<OrderBean>() {
        @Suppress("UNUSED_PARAMETER")
        override fun createItemViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
            return ItemHolder(parent)
        }

        override fun onRetry() {
            // Retry re-requests the failed page instead of invalidating, so rows already loaded
            // stay in place.
            orderViewModel.result.retryPagedData()
        }

        /**
         * Assigning the order to the binding is the only per-row state; the click handlers read it
         * back from here.
         */
        @Suppress("UNUSED_PARAMETER")
        override fun onBindItem(
            holder: RecyclerView.ViewHolder,
            i: Int,
            item: KeyedItem<OrderBean>
        ) {
            (holder as ItemHolder).binding?.order = item.value
        }
    }
}
