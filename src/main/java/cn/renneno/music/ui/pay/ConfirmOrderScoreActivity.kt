/*
 * Shows a bottom-anchored purchase sheet for one score and takes the user from choosing a payment
 * method through to a finished payment. handleIntent reads the score id, name and price from
 * either a renrevel VIEW link or intent extras, then requests payment types. When that request is
 * LOADED, loadPayAssets waits for the user's assets and fills the method list, and the first entry
 * becomes the selected method. The fields scoreId, price and balance are shared by the adapter,
 * the pay button and both dialogs, while viewModel.payMethod holds the choice the button acts on.
 * onCreate registers every observer and only then calls handleIntent.
 */
package cn.renneno.music.ui.pay

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.music.R
import cn.renneno.music.binding.ConfirmOrderBinding2
import cn.renneno.music.binding.IconTextItemBinding2
import cn.renneno.music.binding.ItemTitleInfoBase
import cn.renneno.music.binding.ItemPayOptionBinding
import cn.renneno.music.network.bean.MyAssetBean
import cn.renneno.music.network.bean.OrderStateBean
import cn.renneno.music.network.bean.PaymentTypeBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.api.Api
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.BindingAdapters
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.Config
import cn.renneno.music.utils.UrlRouter
import cn.renneno.music.utils.getDisplayWidth
import cn.renneno.music.utils.getRealScreenHeight
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setGone
import cn.renneno.music.utils.setVisible

import com.makeramen.roundedimageview.RoundedImageView
import com.umeng.analytics.MobclickAgent

class ConfirmOrderScoreActivity : AppCompatActivity() {
    /**
     * Activity-scoped through viewModels(), so the selected method and loaded data survive a
     * configuration change.
     */
    private val viewModel: ConfirmOrderViewModel by viewModels()
    /**
     * Stays null only when a VIEW intent has another scheme or no last path segment; while it is
     * null the pay button does nothing.
     */
    private var scoreId: Int? = null
    /**
     * Comes from the latest asset load and is 0.0 until then; compared with the parsed price to
     * choose between recharging and paying.
     */
    private var balance: Double = 0.0
    /**
     * Kept as the raw string from the intent; wherever it is compared it is parsed, and null or
     * unparseable text counts as 0.0.
     */
    private var price: String? = null
    /**
     * Assigned first thing in onCreate; handleIntent and every listener write to it, so none of
     * them may run earlier.
     */
    private lateinit var binding: ConfirmOrderBinding2
    /**
     * Fills the shared fields and the header from the intent, then starts the payment-type request
     * whose LOADED result drives loadPayAssets.
     */
    private fun handleIntent(intent: Intent) {
        val action: String? = intent.action
        val data: Uri? = intent.data

        // Set before either branch so the ad binding gets a value whichever form the intent takes.
        val mSourceAd = Config.getConfig()?.adv001?.ad_vip_picture ?: ""
        binding.adPicture = mSourceAd
        if (Intent.ACTION_VIEW == action) {
            // For a link whose path ends in 42 with name and price query parameters, scoreId
            // becomes 42; a non-numeric last segment gives 0.
            if (data?.scheme == "renrevel") {
                data.lastPathSegment?.let { lastPathSegment ->
                    scoreId = lastPathSegment.toIntOrNull() ?: 0
                    val orderId = data.getQueryParameter("order_id")
                    val name = data.getQueryParameter("name")
                    price = data.getQueryParameter("price")
                    binding.setTitle(name)
                    binding.price = price
                    binding.setSubtitle("立即支付${price}元")
                    MobclickAgent.onEvent(applicationContext, "onEnterScoreConfirm", mapOf("ID" to lastPathSegment))
                    // Reached only when the link has a last path segment, so a link without one
                    // leaves the sheet with no payment types.
                    viewModel.requestPaymentTypes()
                }
            }
        } else {
            // A missing extra gives 0, so scoreId is never null on this path.
            scoreId = intent.getIntExtra("score_id", 0)
            val orderId = intent.getStringExtra("order_id")
            val name = intent.getStringExtra("name")
            price = intent.getStringExtra("price")
            binding.setSubtitle("立即支付${price}元")
            binding.setTitle(name)
            binding.price = price

            scoreId?.let { id ->
                MobclickAgent.onEvent(applicationContext, "onEnterScoreConfirm", mapOf("ID" to id.toString()))
            }

            viewModel.requestPaymentTypes()

        }
    }

    /**
     * Measured once, on first use when onCreate sizes the ad views, and reused after that.
     */
    private val mHeight by lazy {
        getRealScreenHeight()
    }

    /**
     * Ignores every status but LOADED and any null type list, so loading or failed responses leave
     * the current list in place.
     */
    private fun loadPayAssets(it: ResponseData<PaymentTypeBean>) {

            val status = it.dataState.status
            if ( status == Status.LOADED) {
                it.data?.payment_type_list?.let { data ->
                    setGone(binding.divider)
                    // Each LOADED response registers a further asset listener. Every asset
                    // delivery rebuilds the adapter, which resets the selection to the first
                    // entry.
                    viewModel.observeAssets(this, object : ConfirmOrderViewModel.AssetListener {
                        override fun onAssetLoaded(asset: MyAssetBean) {
                            // The balance reload after a paid order reaches a closing screen,
                            // which rebuilds no list.
                            if (isFinishing) return
                            // A null balance counts as 0.0, which the subtitle rule below treats
                            // as needing a recharge.
                            balance = asset.user_balance ?: 0.0
                            val paymentTypeList = data
                            val recyclerView: RecyclerView = findViewById(R.id.recycler_view)

                            // Keeps only types 1, 2 and 3 in their server order. The item at index
                            // 0 starts checked, and its branch also writes payMethod, which the
                            // payMethod observer pushes into the binding.
                            recyclerView.adapter = PayMethodAdapter(paymentTypeList.filter {
                                (it == 1 || it == 3 || it == 2)
                            }.mapIndexed { index, type ->
                                val default = index == 0
                                when (type) {
                                    ConfirmOrderViewModel.PayMethod.ByWexin.value -> {
                                        if (index == 0) {
                                            viewModel.payMethod.value = ConfirmOrderViewModel.PayMethod.ByWexin
                                        }
                                        ConfirmOrderScoreItem(default, type, ContextCompat.getDrawable(this@ConfirmOrderScoreActivity,
                                                R.drawable.ic_wexin_pay)!!, "微信支付", null, scoreId)

                                    }
                                    ConfirmOrderViewModel.PayMethod.ByBalance.value -> {
                                        if (index == 0) {
                                            viewModel.payMethod.value = ConfirmOrderViewModel.PayMethod.ByBalance
                                            // With price "9.9" and balance 5.0 the subtitle asks
                                            // for a recharge; with balance 10.0 it shows the
                                            // parsed Double, so a price of "10" appears as 10.0.
                                            val payPrice = price?.toDoubleOrNull() ?: 0.0
                                            if (balance == 0.0 || balance < payPrice) {
                                                binding.setSubtitle("立即充值")
                                            } else {
                                                binding.setSubtitle("立即支付${payPrice}元")
                                            }

                                        }
                                        ConfirmOrderScoreItem(default, type, ContextCompat.getDrawable(this@ConfirmOrderScoreActivity,
                                                R.drawable.ic_pay_store)!!, "零钱支付", balance, scoreId)
                                    }
                                    ConfirmOrderViewModel.PayMethod.ByAlipay.value -> {
                                        if (index == 0) {
                                            viewModel.payMethod.value = ConfirmOrderViewModel.PayMethod.ByAlipay
                                        }
                                        ConfirmOrderScoreItem(default, type, ContextCompat.getDrawable(this@ConfirmOrderScoreActivity,
                                                R.drawable.ic_alipay
                                        )!!, "支付宝支付", null, scoreId)
                                    }
                                    else -> {
                                        if (index == 0) {
                                            viewModel.payMethod.value = ConfirmOrderViewModel.PayMethod.ByPayPal
                                        }
                                        ConfirmOrderScoreItem(default, type, ColorDrawable(0), "", null, scoreId ?: 0)
                                    }
                                }
                            })
                            // The divider is made visible in onCreate and hidden here, on payment
                            // error and on success, so it marks pending work.
                            setGone(binding.divider)
                        }
                    })
                }
            }

    }

    /**
     * 9999 is the request code used to open BalanceRechargeActivity; whatever result code comes
     * back, this sheet closes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 9999) {
            supportFinishAfterTransition()
        }
    }

    /**
     * Records the pay-button click with the chosen method's code under the "ways" key.
     */
    private fun logPayClickEvent(way: String) {
        MobclickAgent.onEvent(
            getApplicationContext(),
            "ClickImmediatelyToPayBuyOpern",
            mapOf("ways" to way)
        );
    }


    /**
     * Row holder whose binding is inflated from item_pay_option; onBindViewHolder reads it through
     * a nullable property.
     */
    inner class PayMethodViewHolder(parent: ViewGroup) : BindingViewHolder<ItemPayOptionBinding>(parent, R.layout.item_pay_option)

    /**
     * Keeps its items list for the adapter's whole life; only the check flags inside it change, so
     * row positions stay stable.
     */
    inner class PayMethodAdapter(private val items: List<ConfirmOrderScoreItem>) : RecyclerView.Adapter<PayMethodViewHolder>() {
        override fun getItemCount(): Int {
            return items.size

        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Acts as a radio group: only the clicked row stays checked, and notifyDataSetChanged
         * redraws every row so the old check mark clears.
         */
        private fun onItemClick(position: Int, activity: ConfirmOrderScoreActivity, it: View) {
            items.forEachIndexed { index, bean ->
                bean.check = position == index
            }
            notifyDataSetChanged()
            // 1: balance, 3: WeChat, 1001: PayPal, any other type: Alipay
            when (items[position].type) {
                3 -> {
                    activity.viewModel.payMethod.value = ConfirmOrderViewModel.PayMethod.ByWexin

                }
                1 -> {
                    activity.viewModel.payMethod.value = ConfirmOrderViewModel.PayMethod.ByBalance

                    // Reads the balance stored by the latest asset load, so before any load this
                    // compares against 0.0 and offers a recharge.
                    val balance = activity.balance
                    val price = activity.price?.toDoubleOrNull() ?: 0.0
                    // Same rule as the list build: balance 0.0, or balance 5.0 against price
                    // "9.9", shows recharge. Here the raw price string is shown, so "10" appears
                    // as 10.
                    if (balance == 0.0 || balance < price) {
                        activity.binding.setSubtitle("立即充值")
                    } else {
                        activity.binding.setSubtitle("立即支付${activity.price}元")
                    }

                }

                1001 -> {
                    activity.viewModel.payMethod.value = ConfirmOrderViewModel.PayMethod.ByPayPal

                }
                else -> {
                    activity.viewModel.payMethod.value = ConfirmOrderViewModel.PayMethod.ByAlipay

                }
            }

            // Choosing any non-balance row restores the pay subtitle, undoing a recharge prompt
            // left by an earlier balance choice.
            if (items[position].type != 1) {
                activity.binding.setSubtitle("立即支付${activity.price}元")
            }
        }

        override fun onBindViewHolder(holder: PayMethodViewHolder, position: Int) {
            holder.binding?.setItem(items[position])
            holder.binding?.iconImage?.setImageDrawable(items[position].drawable)
            // Captures the bind-time position; because notifyDataSetChanged rebinds every row
            // after each click, the captured positions stay current.
            holder.binding?.root?.setOnClickListener {
                onItemClick(position, this@ConfirmOrderScoreActivity, it)
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PayMethodViewHolder {
            return PayMethodViewHolder(parent)
        }
    }

    /**
     * Pushes the observed method into the layout binding so the layout can reflect the current
     * choice.
     */
    private fun bindPayMethod(type: ConfirmOrderViewModel.PayMethod?) {
        binding.setPayMethod(type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_confirm_order_score)
        // Full width, content height and bottom gravity make the activity window sit as a sheet
        // along the screen's bottom edge.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)

        setVisible(binding.divider)
        // Success and error from startPayment arrive here, and both hide the divider that marks
        // pending work.
        viewModel.observePayResult(this, lifecycleScope, object : ConfirmOrderViewModel.PayListener {
            override fun onError(msg: String) {
                setGone(binding.divider)
                Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()

            }

            // Returns RESULT_OK to the caller before closing, so the opener can tell a purchase
            // went through.
            override fun onOrderPaid(order_id: String, orderState: OrderStateBean) {
                MobclickAgent.onEvent(applicationContext, "onBuyScoreSuccess", mapOf("ID" to scoreId.toString()))

                setGone(binding.divider)
                Toast.makeText(applicationContext, "购买成功", Toast.LENGTH_SHORT).show()
                setResult(RESULT_OK)
                supportFinishAfterTransition()
            }

        })

        viewModel.payMethod.observe(this) {
            bindPayMethod(it)
        }
        // Each payment-type response goes to loadPayAssets, which acts only on LOADED results.
        viewModel.paymentTypeData.observe(this) {
            loadPayAssets(it)
        }

        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)

        // The 100 ms debounce stops one quick double tap from starting two payments. Login is
        // checked before scoreId, so a logged-out user is sent to log in even when no id was
        // parsed.
        findViewById<AppCompatButton>(R.id.ok).setDebouncedClickListener(100L) {
            if (!AuthAccount.requireLogin(this)) {
                return@setDebouncedClickListener
            }
            val id = scoreId ?: return@setDebouncedClickListener
            // A null payMethod, meaning no list has been built yet, makes the tap do nothing.
            viewModel.payMethod.value?.let {

                when (it) {
                    ConfirmOrderViewModel.PayMethod.ByAlipay -> {
                        setVisible(findViewById<View>(R.id.loading))
                        val code = ConfirmOrderViewModel.PayTypeCodes.alipayCode
                        logPayClickEvent(code)
                        viewModel.startPayment(id)
                    }
                    ConfirmOrderViewModel.PayMethod.ByWexin -> {
                        setVisible(findViewById<View>(R.id.loading))
                        val code = ConfirmOrderViewModel.PayTypeCodes.weixinCode
                        logPayClickEvent(code)
                        viewModel.startPayment(id)
                    }
                    ConfirmOrderViewModel.PayMethod.ByBalance -> {
                        // DialogFragment.show commits a transaction, which fails once state is
                        // saved, so the tap is dropped instead.
                        if (supportFragmentManager.isStateSaved) {
                            return@setDebouncedClickListener
                        }
                        // Enough means price is not above balance: price "9.9" with balance 9.9
                        // passes, with 9.8 it fails. An unparseable price counts as 0.0 and always
                        // passes.
                        val hasEnough = !((price?.toDoubleOrNull() ?: 0.0) > balance)
                        // Confirming shows the loading view and starts the balance payment with an
                        // empty second argument; cancelling closes the whole sheet.
                        if (hasEnough) {

                            BalancePayConfirmDialog(price ?: "0", balance.toString(), success = {
                                setVisible(findViewById<View>(R.id.loading))
                                logPayClickEvent(ConfirmOrderViewModel.PayTypeCodes.fourCode)
                                viewModel.startPayment(id, "");
                            } , cancel = {
                                supportFinishAfterTransition()
                            }).show(supportFragmentManager, "balance_pay_confirm_dialog")
                        } else {
                            MobclickAgent.onEvent(getApplicationContext(), "ClickImmediatelyToRecharge")
                            // Recharge opens BalanceRechargeActivity with the score id under
                            // "opernId" and request code 9999, so its return closes this sheet via
                            // onActivityResult. The VIP choice closes the sheet and routes to the
                            // VIP page.
                            BalanceLackDialog(success = {
                                val intent = Intent(this, BalanceRechargeActivity::class.java)
                                intent.putExtra("opernId", scoreId?.toString())

                                startActivityForResult(
                                        intent,
                                        9999
                                )
                                setGone(findViewById<View>(R.id.loading))
                            }, vipBlock ={
                                supportFinishAfterTransition()
                                UrlRouter.handleUrl(this, "renrevel://web/site?translucentStatusBar=true&url=" + Api.vipUrl)
                            } , cancel = {
                                supportFinishAfterTransition()
                            } ).show(supportFragmentManager,"balance_lack_dialog")
                        }
                    }
                    else -> {
                        // Any other method, including ByPayPal, only gets a not-yet-available
                        // toast.
                        Toast.makeText(this, "暂未开放这种支付方式", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        // Makes the ad image as tall as the whole real screen, measured once through mHeight.
        findViewById<RoundedImageView>(R.id.roundedAd).updateLayoutParams<FrameLayout.LayoutParams> {
            this.height = mHeight
        }

        BindingAdapters.setImageUrl(findViewById<RoundedImageView>(R.id.roundedAd), binding.adPicture ?: "", null, null, null)
        findViewById<AppCompatTextView>(R.id.viewAd).updateLayoutParams<FrameLayout.LayoutParams> {
            // Integer math multiplies before dividing, so a 2400 px height gives 2400*99/343 = 692
            // px, with the remainder dropped.
            this.height = mHeight * 99/343
            this.width = getDisplayWidth() * 99/343
        }
        // Logs the VIP click with the "score" source and opens the same VIP page the lack dialog
        // offers.
        findViewById<AppCompatTextView>(R.id.viewAd).setDebouncedClickListener {
            MobclickAgent.onEvent(applicationContext, "onClickBuySVip", mapOf("from" to "score"))
            UrlRouter.handleUrl(this, "renrevel://web/site?translucentStatusBar=true&url=" + Api.vipUrl)
        }

        handleIntent(intent)
    }

    /**
     * Running onCreate again is not needed: setIntent keeps getIntent current, and handleIntent
     * refreshes the fields and asks for payment types again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleIntent(intent)
    }


    /**
     * Prices are passed in as display strings. The callbacks are held in constructor fields, not
     * arguments, so a dialog that the system restores (through the no-argument constructor that
     * the defaults give) has lost them and closes at once.
     */
    class BalancePayConfirmDialog(private val payPrice: String = "", private val balance: String = "", private val success: ()->Unit = {}, private val cancel: () -> Unit = {}) : DialogFragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState != null) dismiss()
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = super.onCreateDialog(savedInstanceState)
            // A transparent window background lets the inflated layout's own shape show, centred
            // on screen.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.CENTER)
            // Back and outside taps cancel the dialog and so reach onCancel, which runs the cancel
            // callback.
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            return dialog
        }

        // dismiss() does not call onCancel, so the button handlers below invoke cancel themselves;
        // only system cancellation comes through here.
        override fun onCancel(dialog: DialogInterface) {
            super.onCancel(dialog)
            cancel.invoke()
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                  savedInstanceState: Bundle?): View? {
            // Inflated without a parent, so the dialog window, widened in onStart, sets the final
            // width.
            val binding = IconTextItemBinding2.inflate(LayoutInflater.from(requireActivity()))
            // Shows the strings as passed, so the balance appears as Double.toString output, such
            // as 12.5.
            binding.titleView.text = "零钱余额${balance}元，确认支付${payPrice}元购买曲谱？"
            // iconView and detailView both dismiss and cancel, which in this activity closes the
            // whole sheet.
            binding.iconView.setDebouncedClickListener {
                dismiss()
                cancel.invoke()
            }
            binding.detailView.setDebouncedClickListener {
                dismiss()
                cancel.invoke()
            }
            // subtitleView is the confirm action: the dialog closes first, then success starts the
            // payment.
            binding.subtitleView.setDebouncedClickListener {
                dismiss()
                success.invoke()
            }
            return binding.root
        }

        override fun onDestroyView() {
            super.onDestroyView()

        }

        // Applied in onStart, once the dialog window exists, to stretch it to full width while
        // keeping content height.
        override fun onStart() {
            super.onStart()
            dialog?.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Offers three exits when the balance is short: recharge, VIP page or cancel. Like the confirm
     * dialog, it keeps the callbacks in constructor fields and defaults every one of them.
     */
    class BalanceLackDialog(private val success: ()->Unit = {}, private val vipBlock: () -> Unit = {}, private val cancel: () -> Unit = {}) : DialogFragment() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A restored instance would hold only the empty default callbacks, so it closes at
            // once instead of showing dead buttons.
            if (savedInstanceState != null) dismiss()
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val dialog = super.onCreateDialog(savedInstanceState)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)
            return dialog
        }

        override fun onCancel(dialog: DialogInterface) {
            super.onCancel(dialog)
            cancel.invoke()
        }


        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                  savedInstanceState: Bundle?): View? {
            // Uses the dialog_balance_lack layout through the ItemTitleInfoBase binding; its fixed
            // text lives in that layout, not here.
            val binding = DataBindingUtil.inflate<ItemTitleInfoBase>(LayoutInflater.from(requireActivity()), R.layout.dialog_balance_lack, null, false)

            // subTitle cancels, label runs vipBlock and rule runs success, the recharge path; each
            // one dismisses before running its callback.
            binding.subTitle.setDebouncedClickListener {
                dismiss()
                cancel.invoke()
            }
            binding.label.setDebouncedClickListener {
                dismiss()
                vipBlock.invoke()
            }
            binding.rule.setDebouncedClickListener {
                dismiss()
                success.invoke()
            }
            return binding.root
        }

        override fun onDestroyView() {
            super.onDestroyView()

        }

        // Same full-width window setup as the confirm dialog, applied once the window exists.
        override fun onStart() {
            super.onStart()
            dialog?.window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

}
