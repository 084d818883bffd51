/*
 * Shows a confirmation screen for a VIP course order and starts its payment. onCreate binds the
 * layout and registers listeners with ConfirmOrderViewModel for payment results, VIP info, assets
 * and the chosen pay method. It then reads the launching intent, which is either a deep link or
 * carries a course id and order as extras. The confirm button passes the stored id and order to
 * the view model. A successful payment opens PayVipSuccessActivity and returns RESULT_OK, and both
 * back and toolbar navigation ask before leaving.
 */
package cn.renneno.music.ui.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import cn.renneno.music.R
import cn.renneno.music.binding.ConfirmOrderBinding4
import cn.renneno.music.network.bean.MyAssetBean
import cn.renneno.music.network.bean.OrderBean
import cn.renneno.music.network.bean.OrderStateBean
import cn.renneno.music.network.bean.VipInfoBeanWrapper
import cn.renneno.music.ui.auth.AuthAccount
import kotlinx.android.synthetic.main.activity_confirm_order_vip.*

class ConfirmOrderVipActivity : AppCompatActivity() {

    // Set only by handleIntent and still null if no intent supplied one, in which case
    // payWithOrder receives null.
    private var courseVipId: String? = null
    // Filled only from extras, so a deep link keeps whatever order an earlier intent set.
    private var order: OrderBean? = null

    private lateinit var binding: ConfirmOrderBinding4
    private lateinit var viewModel: ConfirmOrderViewModel

    // Uses viewModel and binding, so it must run after onCreate initialises both.
    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data
        if (Intent.ACTION_VIEW == action) {
            // Deep link: the last path segment is the VIP course id
            when (data?.scheme) {
                "renrevel" -> {
                    // Any other scheme, or a link with no path segment, leaves both fields
                    // unchanged.
                    data.lastPathSegment?.also {
                        courseVipId = it
                        viewModel.requestVipInfo(it)
                    }
                }
            }
        } else {
            // Non-view intents overwrite both fields, so an intent without these extras clears
            // them.
            courseVipId = intent.getStringExtra("course_vip_id")
            order = intent.getParcelableExtra("order")
            courseVipId?.also {
                viewModel.requestVipInfo(it)
            }
            order?.also {
                binding.setOrder(it)
            }
        }
    }

    private fun showExitDialog() {
        AlertDialog.Builder(this).apply {
            setTitle("提示")
            setMessage("你还未完成支付，课程名额将不会保留，请尽快完成支付哟。")
            setPositiveButton("确认离开") { dialogInterface, _ ->
                dialogInterface.dismiss()
                // No result is set on this path, so the caller gets the default RESULT_CANCELED.
                supportFinishAfterTransition()
            }
            setNegativeButton("继续支付") { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        }.show()
    }

    override fun onBackPressed() {
        // The superclass is not called, so back only closes the screen through the dialog's
        // confirm button.
        showExitDialog()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_order_vip)
        viewModel = ViewModelProviders.of(this).get(ConfirmOrderViewModel::class.java)
        // The listeners are registered before handleIntent so the VIP info it requests reaches the
        // binding.
        viewModel.observeVipPayment(this, lifecycleScope, object : ConfirmOrderViewModel.PayListener {
            override fun onOrderPaid(
                orderId: String,
                orderState: OrderStateBean
            ) {
                startActivity(Intent(this@ConfirmOrderVipActivity, PayVipSuccessActivity::class.java))
                // The result is set before finishing so the caller receives RESULT_OK.
                setResult(Activity.RESULT_OK)
                supportFinishAfterTransition()
            }
            override fun onError(msg: String) {
                // Hides the spinner that the confirm button showed.
                loading.visibility = View.GONE
                Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
            }
        }, object : ConfirmOrderViewModel.VipInfoListener {
            override fun onVipInfoLoaded(info: VipInfoBeanWrapper) {
                binding.setVipInfo(info.vip_info)
            }

            override fun onVipInfoError(msg: String) {
                loading.visibility = View.GONE
                Toast.makeText(this@ConfirmOrderVipActivity, msg, Toast.LENGTH_SHORT).show()
            }
        })
        viewModel.observeAssets(this, object : ConfirmOrderViewModel.AssetListener {
            override fun onAssetLoaded(asset: MyAssetBean) {
                binding.setAsset(asset)
            }
        })
        viewModel.payMethod.observe(this) {
            binding.setPayMethod(it)
        }
        handleIntent(intent)

        ok.setOnClickListener {
            // If the user is not logged in, nothing is sent and the spinner stays hidden.
            if (!AuthAccount.requireLogin(this)) {
                return@setOnClickListener
            }
            loading.visibility = View.VISIBLE
            viewModel.payWithOrder(courseVipId, order)
        }
        pay_weixin.setOnClickListener {
            // Setting the value triggers the payMethod observer, which rebinds the selection.
            viewModel.payMethod.value = ConfirmOrderViewModel.PayMethod.ByWexin
        }
        pay_balance.setOnClickListener {
            viewModel.payMethod.value = ConfirmOrderViewModel.PayMethod.ByBalance
        }
        toolbar.setNavigationOnClickListener {
            showExitDialog()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updating the stored intent makes later getIntent calls return this newest one.
        setIntent(intent)
        handleIntent(intent)
    }
}
