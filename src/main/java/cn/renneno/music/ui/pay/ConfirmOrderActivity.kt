/*
 * Confirms payment for a course order. Course details or an existing order arrive as intent
 * extras; they fill the data binding and set the course and order ids that the confirm button
 * hands to ConfirmOrderViewModel. The view model's payMethod LiveData drives the selected payment
 * option, and loaded assets fill the balance display. Payment results come back through
 * PayListener callbacks, which either open a success screen and finish with RESULT_OK, or hide the
 * loading view and show the message. Both back paths go through a cancel-reason dialog, and the
 * two ids are kept across recreation in the saved state bundle.
 */
package cn.renneno.music.ui.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import cn.renneno.music.R
import cn.renneno.music.binding.OrderConfirmBinding
import cn.renneno.music.network.bean.CourseInfoBase
import cn.renneno.music.network.bean.MyAssetBean
import cn.renneno.music.network.bean.OrderBean
import cn.renneno.music.network.bean.OrderStateBean
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.showListDialog
import com.umeng.analytics.MobclickAgent

class ConfirmOrderActivity : AppCompatActivity() {

    private lateinit var binding: OrderConfirmBinding
    private lateinit var viewModel: ConfirmOrderViewModel

    /**
     * Null until a passed order or saved state sets it, so a fresh course purchase reaches
     * payAfterOrderCreated with a null order id.
     */
    private var orderId : String ?= null
    private var courseId : Int? = null

    private fun applyPayMethod(payMethod: ConfirmOrderViewModel.PayMethod?){
        binding.setPayMethod(payMethod)
    }

    /**
     * 确认支付
     */
    private fun onConfirmClick(view: View){
        // courseId.toString() yields "null" when no id was set.
        MobclickAgent.onEvent(applicationContext, "onClickCourseOrderConfirm", mapOf("ID" to courseId.toString()))

        // When requireLogin returns false, nothing else runs and the loading view stays hidden.
        if(!AuthAccount.requireLogin(this))
            return
        // The loading view stays visible until onError hides it; on success the activity finishes
        // instead.
        findViewById<View>(R.id.loading).visibility = View.VISIBLE
        viewModel.payAfterOrderCreated(courseId, orderId)
    }

    private fun onPayWeixinClick(view: View){
        viewModel.payMethod.value = ConfirmOrderViewModel.PayMethod.ByWexin
    }

    private fun onPayBalanceClick(view: View){
        viewModel.payMethod.value = ConfirmOrderViewModel.PayMethod.ByBalance
    }

    private fun onBackNavigationClick(view: View){
        showCancelReasonDialog()
    }

    private fun showCancelReasonDialog(){
        val options = listOf("我不想买了","课程选择错误 重新下单","支付方式问题 无法购买","近期囊中拮据 缓缓再来","只是好奇随便看看","其他原因")
        // which indexes options, so the logged reason is the chosen text; the activity finishes
        // only after a reason is picked.
        showListDialog("取消原因", options){ _, which->
            MobclickAgent.onEvent(this, "onActionAbandonBuy", mapOf("reason" to options[which]))
            supportFinishAfterTransition()
        }
    }

    /**
     * super is not called, so back never closes the screen directly; only a choice in the reason
     * dialog does.
     */
    override fun onBackPressed() {
        showCancelReasonDialog()
    }

    private inner class onPayListener: ConfirmOrderViewModel.PayListener{
        /**
         * An is_first_order of 1 opens PaySuccessFirstActivity and any other value opens
         * PaySuccessActivity; both get courseId as "id".
         */
        override fun onOrderPaid(orderId: String, orderState: OrderStateBean) {
            // 跳转支付结果页面
            startActivity(Intent(this@ConfirmOrderActivity, if(orderState.is_first_order == 1) PaySuccessFirstActivity::class.java else PaySuccessActivity::class.java)
                    .putExtra("id", courseId))
            // Set before finishing, so the launching screen receives RESULT_OK only after a paid
            // order.
            setResult(Activity.RESULT_OK)
            supportFinishAfterTransition()
        }

        override fun onError(msg: String) {
            // 支付失败
            findViewById<View>(R.id.loading).visibility = View.GONE
            Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_order)
        viewModel = ViewModelProvider(this)[ConfirmOrderViewModel::class.java]

        viewModel.observePayResult(this, lifecycleScope, onPayListener())
        viewModel.observeAssets(this, object : ConfirmOrderViewModel.AssetListener{
            override fun onAssetLoaded(asset: MyAssetBean) {
                binding.setMyAsset(asset)
            }
        })

        viewModel.payMethod.observe(this){
            applyPayMethod(it)
        }

        // Runs before the intent extras are read, so extras still present after recreation
        // overwrite these values; getInt returns 0 when "course_id" was never saved.
        savedInstanceState?.let {
            orderId = it.getString("order_id")
            courseId = it.getInt("course_id")
        }

        val courseinfo = intent.getParcelableExtra<CourseInfoBase>("info")
        val order = intent.getParcelableExtra<OrderBean>("order")
        courseinfo?.let {
            courseId = it.id
            binding.setCourseInfo(it)
            // 统计进入订单确认事件
            MobclickAgent.onEvent(applicationContext, "onEnterCourseOrderConfirm", mapOf("ID" to it.id.toString(), "name" to it.name))
        }

        // When both extras exist, this block runs second, so the order's course id replaces the
        // one from course info.
        order?.let {
            // Only the first order item is read, and its item_id becomes the course id.
            courseId = (it.order_item[0] as OrderBean.ItemBean).item_id
            orderId = it.order_id
            binding.setOrder(it)
            MobclickAgent.onEvent(applicationContext, "onEnterCourseOrderConfirm", mapOf("ID" to courseId.toString(), "name" to it.order_item[0].item_name))
        }

        findViewById<TextView>(R.id.ok).setOnClickListener(this::onConfirmClick)
        findViewById<AppCompatCheckedTextView>(R.id.pay_weixin).setOnClickListener(this::onPayWeixinClick)
        findViewById<ConstraintLayout>(R.id.pay_balance).setOnClickListener(this::onPayBalanceClick)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(this::onBackNavigationClick)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        orderId?.let { outState.putString("order_id", it) }
        courseId?.let { outState.putInt("course_id", it) }
    }
}
