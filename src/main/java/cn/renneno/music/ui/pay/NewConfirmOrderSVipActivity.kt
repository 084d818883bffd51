/*
 * Shows a full-width sheet pinned to the bottom of the screen for buying an svip plan, driven by
 * two view models. ConfirmOrderViewModel places the order and reports payment and vip-info results
 * through listeners. NewConfirmOrderSVipStepViewModel turns a numeric trigger into a paged list of
 * header, pay-method, coupon and footer rows. handleIntent reads the vip, order and coupon ids
 * from a renrevel link or from intent extras, and writing stepViewModel.trigger starts the list
 * load. MyAdapter keeps the chosen pay method and coupon in the activity's fields, and the action
 * button sends vipId, orderId and couponId to placeOrderAndPay.
 */
package cn.renneno.music.ui.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StrikethroughSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.BlankPageBinding
import cn.renneno.music.binding.DualTextBinding2
import cn.renneno.music.binding.PayMethodItemBinding
import cn.renneno.music.binding.PayOptionBinding
import cn.renneno.music.binding.TextItemBinding5
import cn.renneno.music.binding.TitleBinding4
import cn.renneno.music.binding.VipInfoBinding
import cn.renneno.music.network.bean.GoodsBean
import cn.renneno.music.network.bean.OrderStateBean
import cn.renneno.music.network.bean.VipInfoBeanWrapper
import cn.renneno.music.network.utils.ListItem
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.StableIdListAdapter
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.pay.NewConfirmOrderSVipStepViewModel.ItemType
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setGone
import cn.renneno.music.utils.setVisible
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_new_confirm_order_svip.*

/**
 * 新的svip购买页
 */
class NewConfirmOrderSVipActivity : AppCompatActivity() {

    // Data-bound root layout, assigned first in onCreate; every later access relies on onCreate
    // having run.
    private lateinit var binding: VipInfoBinding
    private val orderViewModel: ConfirmOrderViewModel by viewModels()
    private val stepViewModel: NewConfirmOrderSVipStepViewModel by viewModels()
    // Vip id from the link's last path segment or the vip_id extra; also used as the goods id when
    // re-pricing with a coupon, and as an analytics parameter.
    private var vipId: String? = null
    private var orderId: String? = null
    // Price last delivered by vipInfoLiveData; shown again when the user unchecks the selected
    // coupon.
    private var defaultPrice: String? = null
    // Chosen coupon id. Comparisons treat null and empty alike, so while no coupon is chosen, a
    // row whose id is null or empty binds as checked.
    private var couponId: String? = null
    // Adapter position of the row last bound as the chosen coupon; redrawn when another coupon
    // wins so that it binds unchecked.
    private var selectedCouponPosition = 0
    // Adapter position of the row last bound as the chosen pay method; a tap on another method
    // redraws this row.
    private var selectedPayPosition = 0
    // Method preselected before any tap; the BuyMethod row carrying it binds as checked.
    private var selectedPayMethod = ConfirmOrderViewModel.PayMethod.ByWexin

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_confirm_order_svip)
        // Full width, wrapped height and bottom gravity make the activity sit as a bottom sheet
        // over the previous screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window.setGravity(Gravity.BOTTOM)

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.adapter = MyAdapter()
        // Both listeners are tied to this activity's lifecycle. A payment error hides the spinner
        // and toasts the message. A paid order logs the vip id, then finishes with RESULT_OK so
        // the caller can react.
        orderViewModel.observeSVipPayment(this,
            lifecycleScope,
            payListener = object : ConfirmOrderViewModel.PayListener {
                override fun onError(msg: String) {
                    loading.visibility = View.GONE
                    Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT).show()
                }

                override fun onOrderPaid(order_id: String, orderState: OrderStateBean) {
                    MobclickAgent.onEvent(applicationContext,
                        "onBuySVipSuccess",
                        mapOf("vip_id" to vipId))
                    setResult(Activity.RESULT_OK)
                    supportFinishAfterTransition()
                }
            },
            vipInfoListener = object : ConfirmOrderViewModel.VipInfoListener {
                override fun onVipInfoError(msg: String) {
                    Toast.makeText(this@NewConfirmOrderSVipActivity,
                        msg,
                        Toast.LENGTH_SHORT)
                        .show()
                }

                override fun onVipInfoLoaded(info: VipInfoBeanWrapper) {
                    loading.visibility = View.GONE
                    // Overwrites the trigger value that handleIntent derived from the vip id.
                    stepViewModel.trigger.value = 0
                    binding.vipInfo = info.vip_info
                    binding.setTitle(info.price)
                }
            })
        orderViewModel.payMethod.observe(this) {
            onPayMethodChanged(it)
        }
        // Each emitted vip info passes through bindVipInfo, which also records the price that
        // unchecking a coupon restores.
        stepViewModel.vipInfoLiveData.observe(this) {
            bindVipInfo(it)
        }
        binding.actionButton.setOnClickListener { submitOrder(it) }
        // Binds the paged result to rv_content; loading is shown while it loads and empty when it
        // has no rows.
        stepViewModel.result.bindPagedList(
            this,
            rv_content,
            loading,
            null,
            null,
            empty)

        // Runs after every observer and listener is registered, so the trigger it writes has
        // observers in place.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the newest intent, so later reads see what
        // handleIntent parsed.
        setIntent(intent)
        handleIntent(intent)
    }

    // Example: a renrevel VIEW link whose path ends in 12, with order_id=A and coupon_id=C, gives
    // vipId "12", orderId "A", couponId "C" and trigger 12. A non-numeric segment such as "abc"
    // gives trigger 0. Any other action reads the vip_id and order_id extras instead, and leaves
    // couponId as it was.
    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data
        // ACTION_VIEW intents with a scheme other than "renrevel" change nothing.
        if (Intent.ACTION_VIEW == action) {
            when (data?.scheme) {
                "renrevel" -> {
                    val lastPathSegment = data?.lastPathSegment
                    // A link with no path segments changes nothing, so ids from an earlier intent
                    // stay in place.
                    if (lastPathSegment != null) {
                        vipId = lastPathSegment
                        orderId = data?.getQueryParameter("order_id")
                        // The coupon id goes both to the step view model's token and to couponId;
                        // a missing parameter becomes an empty string, meaning no coupon.
                        stepViewModel.token = data?.getQueryParameter("coupon_id") ?: ""
                        couponId = data?.getQueryParameter("coupon_id") ?: ""
                        stepViewModel.trigger.value = lastPathSegment.toIntOrNull() ?: 0
                        MobclickAgent.onEvent(applicationContext,
                            "onEnterSVipConfirm",
                            mapOf("vip_id" to lastPathSegment))
                    }
                }
            }
        } else {
            vipId = intent.getStringExtra("vip_id")
            orderId = intent.getStringExtra("order_id")
            // With no vip_id extra, the trigger write and the analytics event are skipped, but
            // orderId is still overwritten, possibly with null.
            vipId?.let {
                stepViewModel.trigger.value = it.toIntOrNull() ?: 0
                MobclickAgent.onEvent(applicationContext, "onEnterSVipConfirm", mapOf("vip_id" to it))
            }
        }

    }


    private fun onPayMethodChanged(method: ConfirmOrderViewModel.PayMethod?) {

    }

    // Hides the coupon pricing overlay (rootView) on every emission. Only non-null info is bound,
    // and its price becomes defaultPrice.
    private fun bindVipInfo(vipInfoBeanWrapper: VipInfoBeanWrapper?) {
        binding.rootView.setVisibility(View.GONE)
        vipInfoBeanWrapper?.let {
            binding.vipInfo = it.vip_info
            binding.setTitle(it.price)
            defaultPrice = it.price
        }
    }

    private fun submitOrder(view: View) {
        // Stops when requireLogin returns false. Otherwise the spinner stays visible until a
        // payment callback, and only onError hides it again.
        if (!AuthAccount.requireLogin(this)) return
        loading.setVisibility(View.VISIBLE)
        orderViewModel.placeOrderAndPay(vipId, orderId, couponId)
    }

    // Writes the price into the bound vip info and reassigns it so the binding redraws. A null
    // price shows as "0", and nothing happens before any vip info is bound.
    private fun updateBindingPrice(price: String?) {
        binding.vipInfo?.let {
            it.price = price ?: "0"
            binding.vipInfo = it
        }

    }

    // Rows come from stepViewModel.result, and each ItemType ordinal picks its own binding layout.
    // Selection state lives in the activity's fields rather than in the items, so it survives
    // rebinding.
    inner class MyAdapter : StableIdListAdapter() {

        inner class HeadViewHolder(parent: ViewGroup) :
            BindingViewHolder<DualTextBinding2>(parent, R.layout.binding_dual_text2) {

        }

        inner class FooterViewHolder(parent: ViewGroup) :
            BindingViewHolder<TitleBinding4>(parent, R.layout.binding_title4) {

        }

        inner class BuyMethodTitleViewHolder(parent: ViewGroup) :
            BindingViewHolder<BlankPageBinding>(parent, R.layout.binding_blank_page) {

        }

        inner class BuyMethodViewHolder(parent: ViewGroup) :
            BindingViewHolder<PayMethodItemBinding>(parent, R.layout.binding_pay_method_item) {

        }

        inner class CouponTitleViewHolder(parent: ViewGroup) :
            BindingViewHolder<TextItemBinding5>(parent, R.layout.binding_text_item5) {

        }

        inner class CouponViewHolder(parent: ViewGroup) :
            BindingViewHolder<PayOptionBinding>(parent, R.layout.binding_pay_option) {

        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Any view type that is not an ItemType ordinal throws.
            return when (viewType) {
                ItemType.Head.ordinal -> HeadViewHolder(parent)
                ItemType.BuyMethodTitle.ordinal -> BuyMethodTitleViewHolder(parent)
                ItemType.BuyMethod.ordinal -> BuyMethodViewHolder(parent)
                ItemType.CouponTitle.ordinal -> CouponTitleViewHolder(parent)
                ItemType.CouponItem.ordinal -> CouponViewHolder(parent)
                ItemType.Footer.ordinal -> FooterViewHolder(parent)
                else -> throw Exception("wrong viewType")
            }
        }

        override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: ListItem) {
            val viewType = getItemViewType(position)
            when (viewType) {
                ItemType.Head.ordinal -> {
                    holder as HeadViewHolder
                    val bindingItem = item as NewConfirmOrderSVipStepViewModel.Header
                    holder.binding?.apply {
                        secondText.text = "¥${bindingItem.price}"
                        // The strikethrough runs from the start of the label to the end of the
                        // appended inline price; a null inline price leaves only the label struck.
                        // SpannedString freezes the built text.
                        firstText.text = SpannableStringBuilder().also {
                            val strikeSpan = StrikethroughSpan()
                            val start = it.length
                            it.append("原价")
                            it.append(bindingItem.inline_price ?: "")
                            it.setSpan(strikeSpan,
                                start,
                                it.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }.let {
                            SpannedString(it)
                        }
                    }
                }
                // Title rows show their layout as is; nothing is bound.
                ItemType.BuyMethodTitle.ordinal -> {
                }
                ItemType.BuyMethod.ordinal -> {
                    holder as BuyMethodViewHolder
                    val bindingItem = item as NewConfirmOrderSVipStepViewModel.BuyMethod
                    holder.binding?.setPayMethod(bindingItem.data)
                    // Without a checkedText view, the row keeps only its bound data and gets no
                    // check state or click handling.
                    val checkedOption = holder.binding?.checkedText ?: return
                    checkedOption.isChecked = selectedPayMethod == bindingItem.data.payMethod
                    // Records where the chosen method sits, so a later tap knows which old row to
                    // redraw.
                    if (selectedPayMethod == bindingItem.data.payMethod) {
                        selectedPayPosition = position
                    }
                    val value = bindingItem.data.payMethod.value
                    // Only ByWexin and ByAlipay get a label; any other method shows empty text.
                    checkedOption.text = when {
                        value == ConfirmOrderViewModel.PayMethod.ByWexin.value -> {
                            "微信支付"
                        }
                        value == ConfirmOrderViewModel.PayMethod.ByAlipay.value -> {
                            "支付宝支付"
                        }
                        else -> ""
                    }
                    //左侧为支付方式图标，右侧为选中状态图标
                    checkedOption.setCompoundDrawablesWithIntrinsicBounds(
                        bindingItem.data.icon,
                        0,
                        R.drawable.sl_radiobox_pay_method,
                        0)

                    // Example: the selected method is at position 2 and the user taps row 3.
                    // selectedPayMethod becomes row 3's method and is pushed to
                    // orderViewModel.payMethod. Rows 2 and 3 are redrawn, so row 2 binds unchecked
                    // and row 3 binds checked and updates selectedPayPosition.
                    checkedOption.setDebouncedClickListener {
                        //已选中时不再处理
                        if (checkedOption.isChecked) return@setDebouncedClickListener
                        if (selectedPayPosition in 0 until itemCount) {
                            selectedPayMethod =
                                (item as NewConfirmOrderSVipStepViewModel.BuyMethod).data.payMethod
                            orderViewModel.payMethod.value = selectedPayMethod
                            notifyItemChanged(selectedPayPosition)
                            notifyItemChanged(position)
                        }
                    }
                }
                ItemType.CouponTitle.ordinal -> {
                }
                ItemType.CouponItem.ordinal -> {
                    holder as CouponViewHolder
                    val bindingItem = item as NewConfirmOrderSVipStepViewModel.CouponItem
                    holder.binding?.setPayOption(bindingItem.data)
                    val checkedOption = holder.binding?.amountView ?: return
                    // A coupon row is checked when its id equals couponId, with null treated as
                    // empty on both sides.
                    if ((couponId ?: "") == (bindingItem.data.countBean.id ?: "")) {
                        selectedCouponPosition = position
                        checkedOption.isChecked = true
                    } else {
                        checkedOption.isChecked = false
                    }
                    checkedOption.isChecked =
                        (couponId ?: "") == (bindingItem.data.countBean.id ?: "")
                    // Only coupons whose state is 0 respond to taps. Tapping the checked coupon
                    // clears couponId and restores defaultPrice. Tapping another coupon shows
                    // rootView as an overlay and asks the step view model to price this vip with
                    // it.
                    checkedOption.setDebouncedClickListener {
                        if ((item as NewConfirmOrderSVipStepViewModel.CouponItem).data.countBean
                                .state != 0
                        ) return@setDebouncedClickListener
                        if (checkedOption.isChecked) {
                            //取消选中则选原价
                            couponId = ""
                            updateBindingPrice(defaultPrice)
                            notifyItemChanged(position)
                            return@setDebouncedClickListener
                        }
                        if (selectedCouponPosition in 0 until itemCount) {
                            //优惠券更新价格
                            setVisible(binding.rootView)
                            stepViewModel.getPriceByGoodsList(
                                (item as NewConfirmOrderSVipStepViewModel.CouponItem).data.countBean
                                    .id ?: "",
                                GoodsBean(vipId ?: "",
                                    binding.vipInfo?.vtype?.toString() ?: "")) {
                                // The overlay hides whatever the answer. Only a non-null result
                                // commits this coupon, redraws the old and new rows and shows its
                                // order_price. On a null result, couponId and the price stay as
                                // they were.
                                setGone(binding.rootView)
                                it?.let {
                                    couponId =
                                        (item as NewConfirmOrderSVipStepViewModel.CouponItem).data.countBean
                                            .id ?: ""
                                    notifyItemChanged(selectedCouponPosition)
                                    notifyItemChanged(position)
                                    updateBindingPrice(it.order_price)
                                }
                            }
                        }
                    }
                }
                ItemType.Footer.ordinal -> {
                    holder as FooterViewHolder
                    val bindingItem = item as NewConfirmOrderSVipStepViewModel.Footer
                    // The footer shows only its title text.
                    holder.binding?.setTitle(bindingItem.data)
                }
            }
        }

        override fun onRetry() {
            // The list's retry action reloads the paged result.
            stepViewModel.result.retryPagedData()
        }
    }
}
