/*
 * Runs a recharge purchase in a window pinned to the bottom of the screen. A click places an order
 * for the chosen balance item, fetches payment data for that order and hands the data to
 * WxPayManager. The outcome comes back through the shared WxPayManager.payResult, which this
 * screen observes; a success value triggers an order-state request whose result lands in
 * orderState. The orderState observer finishes the screen once the order is settled, polls again
 * while the state is 0, and reports failure when the request errors. orderId, set once an order is
 * placed, links the click path to both observers.
 */
package cn.renneno.music.ui.pay

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import cn.renneno.music.R
import cn.renneno.music.api.Api
import cn.renneno.music.binding.CountButtonBinding
import cn.renneno.music.network.bean.OrderStateBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.pay.WxPayManager
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.utils.DeviceUtil
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setGone
import cn.renneno.music.utils.setVisible
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConfirmRechargeActivity : androidx.appcompat.app.AppCompatActivity() {

    /**
     * binding.count is the pay-method index: 0 is WeChat, 1 is Alipay, and placeOrder treats any
     * other value as PayPal.
     */
    private lateinit var binding: CountButtonBinding
    private val orderState =
        MutableLiveData<ResponseData<OrderStateBean>>()
    /**
     * Becomes null when the intent has no extras, and then a click never places an order.
     */
    private var balanceId: String? = ""
    private var orderId: String? = null
    private var operId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_recharge_score)
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(android.view.Gravity.BOTTOM)
        balanceId = intent?.extras?.getString("balance_id", "")
        // Yields an empty string when extras exist but lack the "opern_id" key.
        operId = intent?.extras?.getString("opern_id", "")

        // Starts on index 0, which both the order path and the analytics path read as WeChat.
        binding.count = 0
        setupClickListeners()
        observeOrderState()
        // Observed with this activity as owner, so results arrive only while the screen's
        // lifecycle is active.
        WxPayManager.payResult.observe(this) {
            onRechargeStateChanged(it)
        }
    }

    private fun setupClickListeners() {
        binding.checkedText.setOnClickListener { onPayMethodClicked(it) }
        // The 300 ms debounce stops rapid repeated taps from placing duplicate orders.
        binding.actionButton.setDebouncedClickListener(300L, {
            // When requireLogin returns false, the click ends before the loading view is shown.
            if (!AuthAccount.requireLogin(this@ConfirmRechargeActivity)) {
                return@setDebouncedClickListener
            }
            setVisible(findViewById<View>(R.id.loading))
            val currentBalanceId = balanceId
            if (currentBalanceId != null) {
                MobclickAgent.onEvent(
                    applicationContext,
                    "changepage_payalter_click_topay",
                    mapOf("ID" to currentBalanceId, "ways" to getPayWay())
                )
                // Resets the shared result to 0, the neutral value that onRechargeStateChanged
                // handles by hiding the loading view.
                WxPayManager.payResult.value = 0
                // Both from-fields are null unless operId has text; for example, operId "" sends
                // no source, while "42" sends "opern" with "42".
                val operKey =
                    if (!TextUtils.isEmpty(operId)) "opern" else null
                val operValue =
                    if (!TextUtils.isEmpty(operId)) operId else null
                Api.apiService.placeOrder(
                        balanceId = currentBalanceId,
                        orderType = "rechange",
                        fromPage = operKey,
                        fromInfo = operValue
                    ).doRequest(
                    { order ->
                        val newOrderId = order?.order_id
                        // If the response carries no order_id, no payment request is made.
                        if (newOrderId != null) {
                            orderId = newOrderId
                            // A null count is read as 0, so it falls back to WeChat.
                            val payMethod = when (binding.count ?: 0) {
                                0 -> ConfirmOrderViewModel.PayMethod.ByWexin
                                1 -> ConfirmOrderViewModel.PayMethod.ByAlipay
                                else -> ConfirmOrderViewModel.PayMethod.ByPayPal
                            }
                            Api.apiService.getPayData(newOrderId, payMethod.value).doRequest(
                                { payInfo ->
                                    setGone(findViewById<View>(R.id.loading))
                                    val payData = payInfo?.list
                                    if (payData != null) {
                                        // The payment data always goes to WxPayManager, whichever
                                        // method was picked, and only if WeChat is installed;
                                        // otherwise a toast is shown.
                                        if (DeviceUtil.isWechatInstalled(this@ConfirmRechargeActivity)) {
                                            WxPayManager.pay(
                                                this@ConfirmRechargeActivity,
                                                payData,
                                                newOrderId
                                            )
                                        } else {
                                            Toast.makeText(
                                                this@ConfirmRechargeActivity,
                                                "请检查微信是否安装或读取应用列表权限是否打开",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                }, { _, _, message ->
                                    MobclickAgent.onEvent(
                                        applicationContext,
                                        "changepage_click_topay_faliure",
                                        mapOf("ID" to currentBalanceId, "ways" to getPayWay())
                                    )
                                    setGone(findViewById<View>(R.id.loading))
                                    Toast.makeText(
                                        this@ConfirmRechargeActivity,
                                        message,
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            )
                        }
                    }, { _, _, message ->
                        MobclickAgent.onEvent(
                            applicationContext,
                            "changepage_click_topay_faliure",
                            mapOf("ID" to currentBalanceId, "ways" to getPayWay())
                        )
                        setGone(findViewById<View>(R.id.loading))
                        Toast.makeText(this@ConfirmRechargeActivity, message, Toast.LENGTH_SHORT)
                            .show()
                    }
                )
            }
        })
    }

    /**
     * Any click on the method row sets index 0, so the selection cannot move away from WeChat
     * here.
     */
    private fun onPayMethodClicked(view: View) {
        binding.count = 0
    }

    /**
     * Maps the index to the code sent with analytics events. Unlike placeOrder, values other than
     * 0–2 map to the WeChat code, so a count of 3 orders by PayPal but reports weixinCode.
     */
    private fun getPayWay(): String {
        return when (binding.count) {
            0 -> ConfirmOrderViewModel.PayTypeCodes.weixinCode
            1 -> ConfirmOrderViewModel.PayTypeCodes.alipayCode
            2 -> ConfirmOrderViewModel.PayTypeCodes.payPalCode
            else -> ConfirmOrderViewModel.PayTypeCodes.weixinCode
        }
    }

    /**
     * 0 is neutral, 1 means payment succeeded and the order state should be checked, and -1 means
     * failure. Other values only reach the reset at the end.
     */
    private fun onRechargeStateChanged(payResult: Int?) {
        when (payResult) {
            0 -> {
                setGone(findViewById<View>(R.id.loading))
                return
            }

            1 -> {
                val oid = orderId
                if (oid != null) {
                    Api.apiService.getOrderState(oid).doRequest(orderState)
                }
            }

            -1 -> {
                MobclickAgent.onEvent(
                    applicationContext,
                    "changepage_click_topay_faliure",
                    mapOf("ID" to balanceId, "ways" to getPayWay())
                )
                setGone(findViewById<View>(R.id.loading))
                Toast.makeText(this, "充值失败", Toast.LENGTH_SHORT).show()
            }
        }
        // Setting the value back to 0 calls this method again at once; that call takes the 0
        // branch and returns early, so the reset does not loop.
        val oid = orderId
        if (oid != null) {
            WxPayManager.payResult.value = 0
        }
    }

    private fun observeOrderState() {
        // Only LOADED and ERROR statuses are acted on; any other status is ignored.
        orderState.observe(this) {
            if (it.dataState.status == Status.LOADED) {
                when (it.data?.order_state) {
                    // Order states 1, 2 and 3 count as a finished recharge, so user info is
                    // refreshed and the screen closes.
                    1, 2, 3 -> if (orderId != null) {
                        MobclickAgent.onEvent(
                            applicationContext,
                            "changepage_click_topay_ok",
                            mapOf("ID" to balanceId, "ways" to getPayWay())
                        )
                        setGone(findViewById<View>(R.id.loading))
                        AuthAccount.refreshUserInfo()
                        Toast.makeText(this, "充值成功", Toast.LENGTH_SHORT).show()
                        // Result code 9999 tells the caller that the recharge succeeded.
                        setResult(9999)

                        supportFinishAfterTransition()
                    }

                    0 -> {
                        val oid = orderId
                        if (oid != null) {
                            // Order not settled yet: poll its state again after a short delay
                            lifecycleScope.launch {
                                // The delayed request runs in lifecycleScope, so a pending poll is
                                // cancelled when the activity is destroyed. Each reply comes back
                                // into this observer, so polling repeats every 2000 ms until the
                                // state leaves 0 or the request errors.
                                delay(2000)
                                Api.apiService.getOrderState(oid).doRequest(orderState)
                            }
                        }
                    }
                }
            } else if (it.dataState.status == Status.ERROR) {
                // An ERROR status logs the failure event with the current pay-way code, hides the
                // loading view and shows a failure toast.
                MobclickAgent.onEvent(
                    applicationContext,
                    "changepage_click_topay_faliure",
                    mapOf("ID" to balanceId, "ways" to getPayWay())
                )
                setGone(findViewById<View>(R.id.loading))
                Toast.makeText(this, "充值失败", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
