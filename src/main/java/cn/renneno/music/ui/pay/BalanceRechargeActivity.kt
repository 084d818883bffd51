/*
 * Shows a recharge screen anchored to the bottom of the window that loads balance options from the
 * API into a two-column grid, with the first option preselected. Tapping an option moves
 * balanceId, the title amount and the isChecked flags to that option. The pay button then opens
 * ConfirmRechargeActivity with the chosen balance_id and, when set, the opern id. balanceId is
 * shared by the load callback, the adapter and the pay button.
 */
package cn.renneno.music.ui.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.api.Api
import cn.renneno.music.binding.ChargeOptionBinding
import cn.renneno.music.binding.FragmentCommentBinding
import cn.renneno.music.network.bean.MyAssetBean
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.utils.FormatUtil
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setGone
import cn.renneno.music.utils.setVisible
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_balance_recharge.*

class BalanceRechargeActivity : AppCompatActivity() {
    private lateinit var binding: FragmentCommentBinding
    // Id of the selected option. It stays null until options load, and while it is null the pay
    // button only logs the event.
    private var balanceId: String? = null
    // Set only in onNewIntent, from the "order_id" extra, and forwarded as "opern_id".
    private var opernId: String? = null


    private fun initPayButton() {
        findViewById<AppCompatButton>(R.id.btnPay).setDebouncedClickListener {
            // The analytics event fires on every tap, even when balanceId is still null and
            // nothing opens.
            MobclickAgent.onEvent(applicationContext, "changepage_click_topay", mapOf(
                "ID" to balanceId
            ))
            balanceId?.let {
                val bundle = Bundle().apply {
                    putString("balance_id", it)
                    opernId?.let {
                        putString("opern_id", opernId)
                    }
                }
                startActivityForResult(
                    Intent(this, ConfirmRechargeActivity::class.java).putExtras(bundle)
                    , 9999, bundle)
            }
        }
    }

    private fun readOrderId(intent: Intent) {
        opernId = intent.getStringExtra("order_id")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result code of 9999 from the started screen makes this screen report RESULT_OK
        // and close; any other result leaves it open.
        if (resultCode == 9999) {
            setResult(Activity.RESULT_OK)
            supportFinishAfterTransition()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_balance_recharge)
        // Full width and content height, pinned to the bottom edge by the next line, so the
        // activity sits like a sheet over the screen below.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)
        setVisible(loading)
        // The loading view stays visible until either the success or the error callback hides it.
        Api.apiService.getBalanceInfo().doRequest({ result: MyAssetBean? ->
            setGone(loading)
            if (result != null) {
                val charges = result.list_balance
                if (charges != null) {
                    // The first option is the default: its id becomes balanceId, its formatted
                    // money becomes the title, and it is marked checked before the list reaches
                    // the adapter.
                    val default = charges[0]
                    balanceId = default.balance_id
                    binding.setTitle(FormatUtil.formatNumber(default.money))
                    default.isChecked = true
                    (binding.recyclerView.adapter as? ChargeAdapter)?.apply {
                        setCharges(charges)
                    }
                }
            }
        }, { code: Boolean, status: Int, msg: String? ->
            setGone(loading)
            // Errors without a message hide the loader without showing any text.
            if (msg != null) {
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            }
        })

        initPayButton()

        binding.recyclerView.run {
            val manager = GridLayoutManager(this@BalanceRechargeActivity, 2)
            manager.orientation = RecyclerView.VERTICAL
            layoutManager = manager
            adapter = ChargeAdapter()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls return this newer one.
        setIntent(intent)
        readOrderId(intent)
    }

    inner class ChargeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var charges: List<MyAssetBean.ChargeBean>? = null

        init {
            // Stable ids come from balance_id read as a Long; a missing or non-numeric id maps to
            // 0, so such options share one id.
            setHasStableIds(true)
        }

        inner class ChargeViewHolder(parent: ViewGroup): BindingViewHolder<ChargeOptionBinding>(parent, R.layout.merge_charge_option)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ChargeViewHolder(parent)
        }

        fun setCharges(charges: List<MyAssetBean.ChargeBean>) {
            this.charges = charges
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return charges?.size ?: 0
        }

        override fun getItemId(position: Int): Long {
            return (charges?.get(position)?.balance_id?.toLongOrNull() ?: 0)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val vh = holder as ChargeViewHolder
            val charge = charges?.get(position) ?: return
            vh.binding?.setCharge(charge)
            // The listener keeps the position from bind time. A tap checks only that option,
            // unchecks all others, moves balanceId and the title to it, then rebinds every row.
            vh.itemView.setOnClickListener {
                charges?.forEachIndexed { index, chargeBean ->
                    if (index == position) {
                        balanceId = chargeBean.balance_id
                        binding.setTitle(FormatUtil.formatNumber(chargeBean.money))
                        chargeBean.isChecked = true
                    } else {
                        chargeBean.isChecked = false
                    }
                }
                notifyDataSetChanged()
            }
        }
    }
}
