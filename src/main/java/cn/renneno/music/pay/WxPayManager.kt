/*
 * Launches WeChat Pay requests and reacts to their outcome. pay stores the order id and sends a
 * PayReq built from server-supplied fields. Whatever code learns the payment result writes it into
 * payResult. A value of 1 uploads the stored order id through Api2 and then clears it, 0 keeps the
 * id, and any other value clears it.
 */
package cn.renneno.music.pay

import android.content.Context
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api2
import cn.renneno.music.network.bean.PayDataBean
import cn.renneno.music.network.utils.doRequest
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxPayManager {
    /**
     * Both setValue and postValue are overridden so either write path runs the reaction. With
     * postValue, the when block runs at once on the calling thread, before observers receive the
     * value.
     */
    val payResult = object : MutableLiveData<Int>() {
        override fun postValue(value: Int?) {
            super.postValue(value)
            when (value) {
                0 -> {

                }
                1 -> {
                    queryOrder()
                    orderId = ""
                }
                else -> {
                    orderId = ""
                }
            }
        }

        override fun setValue(value: Int?) {
            super.setValue(value)
            when (value) {
                0 -> {

                }
                1 -> {
                    queryOrder()
                    orderId = ""
                }
                else -> {
                    orderId = ""
                }
            }
        }
    }

    /**
     * pay and payResult share this field, so a new pay overwrites an id that has not been reported
     * yet.
     */
    private var orderId = ""

    private fun queryOrder() {
        // An empty id, whether cleared or never set, skips the upload; a second 1 after clearing
        // therefore sends nothing.
        if (orderId.isNotEmpty()) {
            Api2.instance.uploadAdvLogWithOrderId(orderId).doRequest()
        }
    }

    fun pay(context: Context, payData: PayDataBean.DataBean, orderId: String) {
        this.orderId = orderId
        val req = PayReq()
        req.appId = payData.appid
        req.partnerId = payData.partnerid
        req.prepayId = payData.prepayid
        req.nonceStr = payData.noncestr
        req.timeStamp = payData.timestamp
        req.packageValue = payData.`package`
        req.sign = payData.sign
        // The false argument turns off signature checking. The app is registered under the same
        // appid just before sendReq uses it.
        val wxapi: IWXAPI = WXAPIFactory.createWXAPI(context, payData.appid, false)
        wxapi.registerApp(payData.appid)
        wxapi.sendReq(req)
    }
}
