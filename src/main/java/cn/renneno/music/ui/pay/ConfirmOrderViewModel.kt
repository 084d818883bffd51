/*
 * Runs the purchase flow behind an order-confirmation screen. It places an order (score, SVip,
 * course VIP, or one built from the server's choice list), fetches pay data for the resulting
 * order id with the selected pay method, and hands WeChat payments to WxPayManager. It then polls
 * the order state until the order is settled. Each request writes into its own MutableLiveData,
 * and the observers added by the observe* methods chain the steps: an order result calls
 * requestPayment, a pay result of 1 calls queryOrderState, and a settled state is reported to
 * PayListener. The steps share orderId, payExtra and payMethod, so the chain only advances once
 * one of the observe* methods has attached its observers.
 */
package cn.renneno.music.ui.pay

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap

import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.MyAssetBean
import cn.renneno.music.network.bean.OrderBean
import cn.renneno.music.network.bean.OrderStateBean
import cn.renneno.music.network.bean.PayDataBean
import cn.renneno.music.network.bean.PaymentTypeBean
import cn.renneno.music.network.bean.PlaceOrderBean
import cn.renneno.music.network.bean.PlaceOrderSVipBean
import cn.renneno.music.network.bean.PlaceOrderVipBean
import cn.renneno.music.network.bean.ScoreBuyParams
import cn.renneno.music.network.bean.VipInfoBeanWrapper
import cn.renneno.music.network.bean.VipInfoDetailBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.createLiveData
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.pay.WxPayManager
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.utils.DeviceUtil

import com.google.gson.Gson

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConfirmOrderViewModel(application: Application) : AndroidViewModel(application) {
    private val vipInfoData = MutableLiveData<ResponseData<VipInfoDetailBean>>()
    private val placeOrderData = MutableLiveData<ResponseData<PlaceOrderBean>>()
    private val placeVipOrderData = MutableLiveData<ResponseData<PlaceOrderVipBean>>()
    private val placeSVipOrderData = MutableLiveData<ResponseData<PlaceOrderSVipBean>>()
    private val payData = MutableLiveData<ResponseData<PayDataBean>>()
    private val orderStateData = MutableLiveData<ResponseData<OrderStateBean>>()
    /**
     * Only used as a signal. Each assignment makes switchMap start a fresh getBalanceInfo request,
     * even though the value is always 1, because setValue dispatches whether or not the value
     * changed.
     */
    private val assetReloadTrigger = MutableLiveData<Int>()
    /**
     * Stays idle until observed. switchMap drops the previous balance source whenever a new one is
     * created.
     */
    private val assetData: LiveData<ResponseData<MyAssetBean>> =
        assetReloadTrigger.switchMap {
            createLiveData(Api.apiService.getBalanceInfo())
        }

    /**
     * The order currently being paid. It is set by the entry points and by each order-placement
     * result, then read by the polling and by WxPayManager.pay.
     */
    private var orderId: String? = null
    /**
     * Sent as coupon_id when paying an SVip or course VIP order. It is set only by
     * placeOrderAndPay and is kept for later calls until that method runs again.
     */
    private var payExtra: String? = null
    val paymentTypeData = MutableLiveData<ResponseData<PaymentTypeBean>>()

    /**
     * Attaches the observer first, then triggers the initial balance load so the listener receives
     * it.
     */
    fun observeAssets(lifecycleOwner: LifecycleOwner, assetListener: AssetListener) {
        assetData.observe(lifecycleOwner) { response ->
            onAssetResult(assetListener, response)
        }
        triggerAssetReload()
    }

    /**
     * Used for score and choice-list orders, whose results arrive in placeOrderData.
     */
    fun observePayResult(
        lifecycleOwner: LifecycleOwner,
        lifecycleScope: LifecycleCoroutineScope,
        payListener: PayListener
    ) {
        placeOrderData.observe(lifecycleOwner) { response ->
            onPlaceOrderResult(payListener, response)
        }
        observePayFlows(lifecycleOwner, lifecycleScope, payListener)
    }

    /**
     * Both VIP variants observe the same vipInfoData. The results are filled in by requestVipInfo.
     */
    fun observeSVipPayment(
        lifecycleOwner: LifecycleOwner,
        lifecycleScope: LifecycleCoroutineScope,
        payListener: PayListener,
        vipInfoListener: VipInfoListener
    ) {
        vipInfoData.observe(lifecycleOwner) { response ->
            onVipInfoFetched(vipInfoListener, response)
        }
        placeSVipOrderData.observe(lifecycleOwner) { response ->
            onPlaceSVipOrderResult(payListener, response)
        }
        observePayFlows(lifecycleOwner, lifecycleScope, payListener)
    }

    fun observeVipPayment(
        lifecycleOwner: LifecycleOwner,
        lifecycleScope: LifecycleCoroutineScope,
        payListener: PayListener,
        vipInfoListener: VipInfoListener
    ) {
        vipInfoData.observe(lifecycleOwner) { response ->
            onVipInfoRefetched(vipInfoListener, response)
        }
        placeVipOrderData.observe(lifecycleOwner) { response ->
            onPlaceVipOrderResult(payListener, response)
        }
        observePayFlows(lifecycleOwner, lifecycleScope, payListener)
    }

    /**
     * Sets payMethod to ByWexin before requesting pay data, so onPayDataResult takes the WeChat
     * branch.
     */
    fun payWithWechat(order_id: String) {
        // Clears any 1 or -1 left by an earlier payment. Otherwise a new observer would receive
        // the stale value and query or fail the new order.
        WxPayManager.payResult.value = 0
        this.orderId = order_id
        payMethod.value = PayMethod.ByWexin
        requestPayment(order_id, PayMethod.ByWexin)
    }

    /**
     * If orderId is given and a method is set, the existing order is paid. Otherwise, if scoreId
     * is given, a score order is placed and onPlaceOrderResult pays it. For example, (5, null)
     * places order 5, while (null, null) does nothing.
     */
    fun payAfterOrderCreated(scoreId: Int?, orderId: String?) {
        WxPayManager.payResult.value = 0
        this.orderId = orderId
        val method = orderId?.let { payMethod.value }
        if (method != null) {
            requestPayment(orderId!!, method)
        }
        if (method == null && scoreId != null) {
            requestScoreOrder(scoreId)
        }
    }

    /**
     * Both branches can run together. A non-null svipId places an SVip order that is paid later
     * with extra as its coupon, while a non-null orderId is paid at once with the same coupon.
     */
    fun placeOrderAndPay(svipId: String?, orderId: String?, extra: String?) {
        WxPayManager.payResult.value = 0
        payExtra = extra
        svipId?.let { requestSVipOrder(it) }
        if (orderId != null) {
            val method = payMethod.value
            if (method != null) {
                this.orderId = orderId
                requestPayment(orderId, method, extra)
            }
        }
    }

    /**
     * An existing order is reused only when useOrder is true and both orderId and payMethod are
     * set. In any other case a new order is built from the server's choice list.
     */
    fun startPayment(payType: Int, extra: String = "", useOrder: Boolean = false) {
        WxPayManager.payResult.value = 0
        val method = if (orderId != null && useOrder) {
            payMethod.value?.also { requestPayment(orderId!!, it) }
        } else {
            null
        }
        if (method == null) {
            requestScoreBuyParams(payType)
        }
    }

    /**
     * A non-null orderId is sent to placeOrderCourseVip, and onPlaceVipOrderResult pays the
     * result. A non-null bean has its order_id paid directly with the current method.
     */
    fun payWithOrder(orderId: String?, bean: OrderBean?) {
        WxPayManager.payResult.value = 0
        orderId?.let { requestVipOrder(it) }
        bean?.let {
            payMethod.value?.let { method ->
                this.orderId = bean.order_id
                requestPayment(bean.order_id, method)
            }
        }
    }

    /**
     * Loading and error states are ignored here, so the listener only ever sees a loaded, non-null
     * asset.
     */
    private fun onAssetResult(listener: AssetListener, response: ResponseData<MyAssetBean>) {
        if (response.dataState.status == Status.LOADED && response.data != null) {
            listener.onAssetLoaded(response.data!!)
        }
    }

    /**
     * A loaded response without an order_id is dropped silently. Errors fall back to a default
     * message when the server gives none.
     */
    private fun onPlaceOrderResult(
        listener: PayListener,
        response: ResponseData<PlaceOrderBean>
    ) {
        if (response.dataState.status == Status.LOADED) {
            val id = response.data?.order_id
            if (id != null) {
                orderId = id
                payMethod.value?.let { requestPayment(id, it) }
            }
        } else if (response.dataState.status == Status.ERROR) {
            listener.onError(response.dataState.msg ?: "支付失败")
        }
    }

    /**
     * Same as onPlaceOrderResult, but the payment also carries payExtra as the coupon.
     */
    private fun onPlaceSVipOrderResult(
        listener: PayListener,
        response: ResponseData<PlaceOrderSVipBean>
    ) {
        if (response.dataState.status == Status.LOADED) {
            val id = response.data?.order_id
            if (id != null) {
                orderId = id
                payMethod.value?.let { requestPayment(id, it, payExtra) }
            }
        } else if (response.dataState.status == Status.ERROR) {
            listener.onError(response.dataState.msg ?: "支付失败")
        }
    }

    /**
     * onVipInfoFetched and onVipInfoRefetched behave the same way: they report the loaded info or
     * the error message and ignore the loading state.
     */
    private fun onVipInfoFetched(
        listener: VipInfoListener,
        response: ResponseData<VipInfoDetailBean>
    ) {
        if (response.dataState.status == Status.LOADED && response.data != null) {
            listener.onVipInfoLoaded(response.data!!.info)
        } else if (response.dataState.status == Status.ERROR) {
            listener.onVipInfoError(response.dataState.msg ?: "获取信息失败")
        }
    }

    private fun onVipInfoRefetched(
        listener: VipInfoListener,
        response: ResponseData<VipInfoDetailBean>
    ) {
        if (response.dataState.status == Status.LOADED && response.data != null) {
            listener.onVipInfoLoaded(response.data!!.info)
        } else if (response.dataState.status == Status.ERROR) {
            listener.onVipInfoError(response.dataState.msg ?: "获取信息失败")
        }
    }

    /**
     * Pays the course VIP order with payExtra as the coupon, just as onPlaceSVipOrderResult does.
     */
    private fun onPlaceVipOrderResult(
        listener: PayListener,
        response: ResponseData<PlaceOrderVipBean>
    ) {
        if (response.dataState.status == Status.LOADED) {
            val id = response.data?.order_id
            if (id != null) {
                orderId = id
                payMethod.value?.let { requestPayment(id, it, payExtra) }
            }
        } else if (response.dataState.status == Status.ERROR) {
            listener.onError(response.dataState.msg ?: "支付失败")
        }
    }

    private fun requestVipOrder(id: String) {
        Api.apiService.placeOrderCourseVip(id).doRequest(placeVipOrderData)
    }

    private fun requestSVipOrder(id: String) {
        Api.apiService.placeOrderForVip(id).doRequest(placeSVipOrderData)
    }

    /**
     * A null vipCode is sent as an empty string.
     */
    private fun requestScoreOrder(id: Int, vipCode: String? = null) {
        Api.apiService.placeOrder(id, vipCode ?: "").doRequest(placeOrderData)
    }

    /**
     * order holds the JSON list built by requestScoreBuyParams.
     */
    private fun requestPlaceOrder(payType: Int, order: String) {
        Api.apiService.placeOrderForOpern(payType, order).doRequest(placeOrderData)
    }

    /**
     * Sends the numeric code of method (1, 2, 3 or 1001) as the pay type. The result lands in
     * payData, where onPayDataResult handles it.
     */
    private fun requestPayment(id: String, method: PayMethod, couponCode: String? = null) {
        Api.apiService.getPayData(id, method.value, coupon_id = couponCode).doRequest(payData)
    }

    /**
     * A balance payment sets payResult to 1 directly, which makes onPayStateChanged start polling.
     * WeChat needs the list from the response and an installed client; it passes orderId, or an
     * empty string when none is set.
     */
    private fun onPayDataResult(listener: PayListener, response: ResponseData<PayDataBean>) {
        if (response.dataState.status == Status.LOADED) {
            val payData = response.data ?: return
            if (payMethod.value == PayMethod.ByBalance) {
                // Balance payments are complete once the pay data arrives
                WxPayManager.payResult.value = 1
            } else if (payMethod.value == PayMethod.ByWexin) {
                // Without a WeChat payload nothing happens and the listener is not told.
                val wechat = payData.list ?: return
                val application = getApplication<Application>()
                if (DeviceUtil.isWechatInstalled(application)) {
                    val wxManager = WxPayManager
                    val app = getApplication<Application>()
                    wxManager.pay(app, wechat, orderId ?: "")
                } else {
                    listener.onError("请检查微信是否安装或读取应用列表权限是否打开")
                }
            }
        } else if (response.dataState.status == Status.ERROR) {
            listener.onError(response.dataState.msg ?: "支付失败")
        }
    }

    private fun queryOrderState(orderId: String) {
        Api.apiService.getOrderState(orderId).doRequest(orderStateData)
    }

    /**
     * State 0 schedules another query after 2 s inside lifecycleScope, so polling stops when that
     * scope is cancelled. States 1, 2 and 3 count as paid. Other values are ignored. For example,
     * 0 → wait 2 s → query → 1 leads to refreshUserInfo, an asset reload and onOrderPaid.
     */
    private fun onOrderStateResult(
        listener: PayListener,
        lifecycleScope: LifecycleCoroutineScope,
        response: ResponseData<OrderStateBean>
    ) {
        if (response.dataState.status == Status.LOADED) {
            val state = response.data ?: return
            when (state.order_state.toInt()) {
                0 -> {
                    // Order not settled yet: query its state again shortly
                    val id = orderId ?: return
                    lifecycleScope.launch {
                        delay(2000)
                        queryOrderState(id)
                    }
                }
                1, 2, 3 -> {
                    val id = orderId ?: return
                    AuthAccount.refreshUserInfo()
                    triggerAssetReload()
                    listener.onOrderPaid(id, response.data!!)
                }
            }
        } else if (response.dataState.status == Status.ERROR) {
            listener.onError(response.dataState.msg ?: "支付失败")
        }
    }

    /**
     * Shared by all three observe* methods. WxPayManager.payResult is a single shared object, so
     * whatever any caller writes to it reaches this observer.
     */
    private fun observePayFlows(
        lifecycleOwner: LifecycleOwner,
        lifecycleScope: LifecycleCoroutineScope,
        listener: PayListener
    ) {
        payData.observe(lifecycleOwner) { response ->
            onPayDataResult(listener, response)
        }
        orderStateData.observe(lifecycleOwner) { response ->
            onOrderStateResult(listener, lifecycleScope, response)
        }
        WxPayManager.payResult.observe(lifecycleOwner) { result ->
            onPayStateChanged(listener, result)
        }
    }

    /**
     * 0 means nothing to handle, 1 means the payment finished and polling starts, and -1 reports a
     * failure. A null result or any other value skips straight to the reset.
     */
    private fun onPayStateChanged(listener: PayListener, result: Int?) {
        when (result) {
            0 -> return
            1 -> {
                orderId?.let { queryOrderState(it) }
            }
            -1 -> listener.onError("支付失败")
        }
        // Reset the pay result once it has been handled
        if (orderId != null) {
            // Writing 0 inside the observer sends it back through this method, where the 0 case
            // returns at once, so the reset cannot loop.
            WxPayManager.payResult.value = 0
        }
    }

    /**
     * Builds one ScoreBuyParams per selection. Type id 0 always gets "1"; other selections get the
     * first value of their list, or an empty list when there is none. For example, selections [0,
     * 7 with values ["a","b"]] become [(0,["1"]),(7,["a"])]. Only the success callback is given,
     * and null data still places an order with "[]".
     */
    private fun requestScoreBuyParams(payType: Int) {
        Api.apiService.getChooseListForOrder().doRequest(
            success = { data ->
                val params = ArrayList<ScoreBuyParams>()
                if (data != null) {
                    for (selection in data.list ?: emptyList()) {
                        if (selection.getTypeId() == 0) {
                            val item = ScoreBuyParams(
                                selection.getTypeId(),
                                arrayListOf("1")
                            )
                            params.add(item)
                        } else {
                            // Take the first available value of the selection
                            val item = ScoreBuyParams(
                                selection.getTypeId(),
                                arrayListOf<String>().apply {
                                    selection.getList()?.takeIf { it.isNotEmpty() }
                                        ?.get(0)
                                        ?.getValue()
                                        ?.let { add(it) }
                                }
                            )
                            params.add(item)
                        }
                    }
                }
                requestPlaceOrder(payType, Gson().toJson(params))
            }
        )
    }

    /**
     * Always writes 1. That is enough because every setValue dispatches to the switchMap.
     */
    private fun triggerAssetReload() {
        assetReloadTrigger.value = 1
    }

    /**
     * onError receives either the server's message or a fixed fallback. onOrderPaid is called once
     * the order state reaches 1, 2 or 3.
     */
    interface PayListener {
        fun onError(message: String)
        fun onOrderPaid(orderId: String, orderState: OrderStateBean)
    }

    interface AssetListener {
        fun onAssetLoaded(asset: MyAssetBean)
    }

    interface VipInfoListener {
        fun onVipInfoError(message: String)
        fun onVipInfoLoaded(info: VipInfoBeanWrapper)
    }

    /**
     * The result reaches whichever VipInfoListener the observe* method registered.
     */
    fun requestVipInfo(course_vip_id: String) {
        Api.apiService.getCourseVipInfo(course_vip_id).doRequest(vipInfoData)
    }

    /**
     * Starts as ByWexin, set by the init block below. The init block runs after this initializer
     * because it comes later in the class.
     */
    val payMethod = MutableLiveData<PayMethod>()

    /**
     * Each getter returns a fixed string. weixinCode, alipayCode and payPalCode spell out the same
     * numbers as the matching PayMethod values.
     */
    object PayTypeCodes {
        val weixinCode: String
            get() = "3"
        val fourCode: String
            get() = "4"
        val payPalCode: String
            get() = "1001"
        val alipayCode: String
            get() = "2"
    }

    init {
        payMethod.setValue(PayMethod.ByWexin)
    }

    /**
     * paymentTypeData is public, so the screen observes the result itself.
     */
    fun requestPaymentTypes() {
        Api.apiService.getPaymentTypeList().doRequest(paymentTypeData)
    }

    /**
     * value is the pay-type code that requestPayment sends to getPayData.
     */
    enum class PayMethod(val value: Int) {
        ByBalance(1),
        ByAlipay(2),
        ByWexin(3),
        ByPayPal(1001)
    }
}
