/*
 * Lists the user's authorized scores as a swipe-to-refresh list of orders. onCreate binds the view
 * model's paged result to the list and its status views, sets the adapter, and starts paging by
 * posting page 1. Swipe refresh invalidates the paged data, and the adapter's retry calls
 * retryPagedData. Tapping a row's date opens an order-detail dialog whose button copies the order,
 * and its action button opens the certificate fragment for that order id.
 */
package cn.renneno.music.ui.my.authorized

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.renneno.music.R
import cn.renneno.music.binding.OrderDetailBinding3
import cn.renneno.music.binding.OrderItemBinding
import cn.renneno.music.binding.StatsBinding
import cn.renneno.music.network.utils.ListItem
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.StableIdListAdapter
import cn.renneno.music.ui.base.bindPagedList
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

class MyAuthorizedScoreActivity : AppCompatActivity() {
    /**
     * Obtained through viewModels(), so pageNumber and result survive activity recreation.
     */
    private val viewModel: MyAuthorizedScoreViewModel by viewModels()
    private fun onNavigationClick(view: View) {
        supportFinishAfterTransition()
    }

    /**
     * Only the paged data is invalidated here; pageNumber keeps its value.
     */
    private fun onRefresh() {
        viewModel.result.invalidatePagedData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setBackgroundDrawable(ColorDrawable(resources.getColor(2131099677)))
        setContentView(2131493259)
        findViewById<AppCompatTextView>(R.id.actionbar_title).apply {
            setText("已授权乐谱")
        }
        // The loading, retry, empty and refresh views are all passed to bindPagedList. The
        // activity never toggles their visibility itself.
        viewModel.result.bindPagedList(
            lifecycle = this,
            rv = findViewById(R.id.recycler_view),
            progress = findViewById(R.id.loading),
            refreshLayout = findViewById(R.id.swipe_refresh_layout),
            errorView = findViewById(R.id.retry),
            emptyView = findViewById(R.id.empty)
        )
        findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationOnClickListener { onNavigationClick(it) }
        }
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).apply {
            setOnRefreshListener { this@MyAuthorizedScoreActivity.onRefresh() }
        }
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@MyAuthorizedScoreActivity)
            adapter = OrderAdapter()
        }
        // pageNumber drives the view model's paged builder. Posting 1 only while it has no value
        // keeps a page number already held by the retained view model after recreation. postValue
        // delivers the value later on the main thread.
        if (viewModel.pageNumber.value == null) {
            viewModel.pageNumber.postValue(1)
        }
    }

    /**
     * Binds order rows under one sticky header bar; each row's order comes from an OrderItem built
     * by the view model.
     */
    inner class OrderAdapter : StableIdListAdapter(), StickyRecyclerHeadersAdapter<BarViewHolder> {
        /**
         * Every position returns 0, so all rows report the same header id.
         */
        override fun getHeaderId(position: Int): Long = 0

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ScoreViewHolder(parent)
        }

        override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: ListItem) {
            // Only rows whose view type equals Item's ordinal, 1 since Bar is 0, get their order
            // bound; any other type is left unbound.
            if (getItemViewType(position) == MyAuthorizedScoreViewModel.ItemType.Item.ordinal) {
                item as MyAuthorizedScoreViewModel.OrderItem
                (holder as ScoreViewHolder).binding?.order = item.order
            }
        }

        override fun onRetry() {
            viewModel.result.retryPagedData()
        }

        override fun onCreateHeaderViewHolder(parent: ViewGroup): BarViewHolder {
            return BarViewHolder(parent)
        }

        override fun onBindHeaderViewHolder(holder: BarViewHolder, position: Int) {}
    }

    inner class BarViewHolder(parent: ViewGroup) : BindingViewHolder<StatsBinding>(
        parent,
        2131493180,
    )

    /**
     * 展示单条订单
     */
    inner class ScoreViewHolder(parent: ViewGroup) : BindingViewHolder<OrderItemBinding>(
        parent,
        2131493181,
    ) {
        /**
         * The listeners are set once per holder but read binding.order only at click time, so
         * after recycling they act on the order currently bound to the row.
         */
        init {
            binding?.dateView?.setOnClickListener { showOrderDetailDialog(this@MyAuthorizedScoreActivity, this, it) }
            binding?.actionButton?.setOnClickListener { showCertificate(this, this@MyAuthorizedScoreActivity, it) }
        }

        /**
         * Inflates the detail layout with no parent, gives it the row's current order, and shows
         * it in an AlertDialog whose action button copies that order.
         */
        private fun showOrderDetailDialog(activity: MyAuthorizedScoreActivity, holder: ScoreViewHolder, view: View) {
            val dialogBinding = DataBindingUtil.inflate<OrderDetailBinding3>(
                LayoutInflater.from(activity),
                2131493012,
                null,
                false
            )
            dialogBinding.setOrder(holder.binding?.order)

            dialogBinding.actionButton.setOnClickListener {
                copyOrderInfo(holder, activity, it)
            }

            val builder = AlertDialog.Builder(activity)
            builder.setView(dialogBinding.root)
            builder.show()
        }

        /**
         * A null binding, order or order_id opens nothing; otherwise a new certificate fragment
         * for that id is shown with no tag.
         */
        private fun showCertificate(holder: ScoreViewHolder, activity: MyAuthorizedScoreActivity, view: View) {
            val record = holder.binding?.order
            record?.order_id?.let { orderId ->
                val certificateFragment = MyAuthorizedCertificateFragment.newInstance(orderId)
                certificateFragment.show(activity.supportFragmentManager, null)
            }
        }

        /**
         * Copies four lines, creation time, payment time or state text, expiry and formatted order
         * id, as a plain-text clip labelled order, then shows a toast. A null expire_time is
         * written as a dash.
         */
        private fun copyOrderInfo(holder: ScoreViewHolder, activity: MyAuthorizedScoreActivity, view: View) {
            val order = holder.binding?.order
            order?.let {
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val text = buildString {
                    append("创建时间:${order.creatime}\n")
                    // Only state 3 prints paytime; any other state, such as 1, prints state_desc
                    // in its place.
                    append("支付时间:${if (order.state == 3) order.paytime else order.state_desc}\n")
                    append("有效日期:${order.expire_time ?: '-'}\n")
                    append("订单编号:${order.order_id_format}")
                }
                val clip = ClipData.newPlainText("order", text)
                clipboard.setPrimaryClip(clip)
                Toast.makeText(activity, "订单信息已复制到剪贴板", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
