/*
 * Shows the user's balance and a paged balance history, and opens the recharge screen from a
 * button or a deep link. requestAsset is the single reload path: it runs on create, on pull to
 * refresh and after a successful recharge. Each time, it invalidates the history list and pushes
 * the new balance into assetLiveData, whose observer redraws the balance. The adapter renders
 * history rows and a footer, and it forwards retries to the view model's paged data.
 */
package cn.renneno.music.ui.my.asset

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.MyAssetHistoryItemBinding
import cn.renneno.music.binding.RiseNumberButtonBinding
import cn.renneno.music.network.bean.MyAssetBean
import cn.renneno.music.network.utils.ListItem
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.api.Api
import cn.renneno.music.repository.Status
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.StableIdListAdapter
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.pay.BalanceRechargeActivity
import cn.renneno.music.utils.setDebouncedClickListener
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_my_asset.*

class MyAssetActivity : AppCompatActivity() {
    private val viewModel: MyAssetViewModel by viewModels()
    private lateinit var binding: RiseNumberButtonBinding
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later reads of intent, such as the flag_new_user extra
        // in updateBalance, see the newest launch intent.
        setIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_asset)
        // 友盟统计
        MobclickAgent.onEvent(applicationContext,"onEnterAsset")
        requestAsset()
        swipe_refresh_layout.setOnRefreshListener { this.refreshData() }
        toolbar.setNavigationOnClickListener { this.onNavigationClick(it) }
        recycler_view.adapter = MyAssetAdapter()
        // The empty view is shown when the first page finishes loading with at most one entry;
        // other pages leave its visibility as it is.
        viewModel.history.bindPagedList(this, recycler_view, loading, swipe_refresh_layout, retry, stateChanged = { state ->
            if (state.status == Status.LOADED && state.page == 1) {
                empty.visibility = if (state.size <= 1) View.VISIBLE else View.GONE
            }
        })
        binding.actionButton.setDebouncedClickListener {
            MobclickAgent.onEvent(applicationContext, "changepage_click_torecharge")
            // Request code 9999 is matched in onActivityResult so that the balance reloads after a
            // recharge.
            startActivityForResult(Intent(this,BalanceRechargeActivity::class.java),9999)
        }
        viewModel.assetLiveData.observe(this, Observer {
            updateBalance(it)
        })
        // Deep links are handled only on a fresh start, so recreating the activity, as on
        // rotation, does not open the recharge page again.
        if (savedInstanceState == null) {
            handleDeepLink(intent)
        }
    }

    private fun updateBalance(myAssetBean: MyAssetBean?) {
        // The spinner stops even when the bean is null, and then the shown balance stays
        // unchanged.
        swipe_refresh_layout.isRefreshing = false
        myAssetBean?.let {
            // A missing user_balance shows as 0.0, and the flag_new_user extra (default false) is
            // passed on to the number view.
            binding.riseNumberView.setNumber(it.user_balance ?: 0.0, intent.getBooleanExtra("flag_new_user",false))
        }
    }

    private fun requestAsset() {
        Api.apiService.getBalanceInfo().doRequest {
            // Because of this reset, every balance reload also reloads the history list from its
            // start.
            viewModel.history.invalidatePagedData()
            viewModel.assetLiveData.value = it
        }
    }

    // Opens the recharge page when started from a renrevel link carrying showRecharge
    private fun handleDeepLink(intent: Intent) {
        val action = intent.action
        val data = intent.data
        // All three checks must pass: ACTION_VIEW, the renrevel scheme, and a non-blank
        // showRecharge. Any non-blank value counts, even "0".
        if (Intent.ACTION_VIEW == action) {
           if (data?.scheme == "renrevel") {
               val recharge = intent.data?.getQueryParameter("showRecharge")
               if (!recharge.isNullOrBlank()) {
                   // Uses the same request code as the button, so a successful recharge started
                   // from a link also reloads the balance.
                   startActivityForResult(Intent(this,BalanceRechargeActivity::class.java),9999)
               }
           }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            requestAsset()
        }
    }

    private fun refreshData() {
        requestAsset()
    }

    private fun onNavigationClick(it: View?) {
        supportFinishAfterTransition()
    }

    // Inner so that it can reach viewModel when the footer asks for a retry.
    inner class MyAssetAdapter : StableIdListAdapter() {

        override fun onRetry() {
            viewModel.history.retryPagedData()
        }

        override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: ListItem) {
            // Only history rows get data bound; footer rows keep their layout as inflated.
            when (getItemViewType(position)) {
                MyAssetViewModel.ItemType.Item.ordinal -> {
                    holder as ItemViewHolder
                    val h = item as MyAssetViewModel.Item
                    holder.binding?.setHistory(h.data)
                }
            }
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                // Any view type other than Item, including the footer type, gets a footer holder.
                MyAssetViewModel.ItemType.Item.ordinal -> ItemViewHolder(parent)
                else -> FooterViewHolder(parent)
            }
        }
    }


    inner class ItemViewHolder(parent: ViewGroup) : BindingViewHolder<MyAssetHistoryItemBinding>(parent, R.layout.my_asset_history_item)

    inner class FooterViewHolder(parent: ViewGroup) : BindingViewHolder<MyAssetHistoryItemBinding>(parent, R.layout.list_footer_more)

}
