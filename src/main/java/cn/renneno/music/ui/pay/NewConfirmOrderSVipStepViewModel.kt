/*
 * Builds the rows for a super-VIP order confirmation screen and looks up prices for chosen goods.
 * Each new value posted to trigger makes result switch to a fresh Repository. That Repository's
 * request loads page 1, the VIP pay settings, as a header, a payment method and a footer. It loads
 * page 2, the usable coupons, as a coupon title and coupon rows. Page 1 writes couponId and
 * vipInfoLiveData as side effects, so page 2's coupon query depends on page 1 having loaded first,
 * while getPriceByGoodsList is a separate one-shot request that reports through its callback.
 */
package cn.renneno.music.ui.pay

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import cn.renneno.music.R
import cn.renneno.music.application.AppApplication
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.CouponBean
import cn.renneno.music.network.bean.GoodsBean
import cn.renneno.music.network.bean.OrderPriceBean
import cn.renneno.music.network.bean.PagedListBean
import cn.renneno.music.network.bean.VipInfoBeanWrapper
import cn.renneno.music.network.bean.VipInfoDetailBean
import cn.renneno.music.network.utils.AbstractListDataBuilder
import cn.renneno.music.network.utils.ListItem
import cn.renneno.music.network.utils.PageCache
import cn.renneno.music.network.utils.StableIdItem
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.repository.PagedData
import cn.renneno.music.repository.Repository
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class NewConfirmOrderSVipStepViewModel : ViewModel() {

    /**
     * The ordinals of these entries are what each row's position returns, from Head at 0 to Footer
     * at 5, so reordering the entries changes the position of every row type.
     */
    enum class ItemType {
        Head,
        BuyMethodTitle,
        BuyMethod,
        CouponTitle,
        CouponItem,
        Footer,
    }

    // VIP 信息
    val vipInfoLiveData = MutableLiveData<VipInfoBeanWrapper>()

    // 请求数据的触发器
    val trigger = MutableLiveData<Int>()

    // 支付时用的token
    var token : String = ""

    // 查询优惠券时使用的商品JSON
    var couponId : String? = null

    data class Header(
        val price: String?,
        val inline_price: String?,
    ) : StableIdItem() {
        override val position: Int get() {
            return ItemType.Head.ordinal
        }
    }

    data class BuyMethodTitle(val data: String) : StableIdItem() {
        override val position: Int get() {
            return ItemType.BuyMethodTitle.ordinal
        }
    }

    data class BuyMethod(
        val data: ConfirmOrderSvipMethodBean,
    ) : StableIdItem() {
        override val position: Int get() {
            return ItemType.BuyMethod.ordinal
        }

        /**
         * Returns the method's own id, so the WeChat row built on page 1 reports 0.
         */
        override fun getOffset(): Int {
            return data.id
        }
    }


    data class CouponTitle(val data: String) : StableIdItem() {
        override val position: Int get() {
            return ItemType.CouponTitle.ordinal
        }
    }

    data class CouponItem(
        val data: ConfirmOrderSvipCouponBean,
    ) : StableIdItem() {
        override val position: Int get() {
            return ItemType.CouponItem.ordinal
        }

        /**
         * Parses the coupon's string id; a null or non-numeric id such as "abc" gives -1, so
         * several such coupons end up with the same offset.
         */
        override fun getOffset(): Int {
            return data.countBean.id?.toIntOrNull()?:-1
        }
    }

    data class Footer(val data: String) : StableIdItem() {
        override val position: Int get() {
            return ItemType.Footer.ordinal
        }
    }

    val result: LiveData<PagedData<ListItem>> =
        object : AbstractListDataBuilder<ListItem, Int> {

            override fun build(): LiveData<PagedData<ListItem>> {
                // Every new trigger value builds a new Repository with that value as its request
                // parameter, and switchMap drops the previous one.
                return Transformations.switchMap(trigger) { params ->
                    Repository<ListItem, Int>().apply {
                        setRequest(apply_builder::request)
                        // The next-page function always returns null.
                        setNextPage { _, _, _ -> null }
                        setParam(params)
                    }.buildPagedData()
                }
            }

            override fun request(
                page: Int,
                limit: Int,
                param: Int?,
                success: (data: List<ListItem>, isRefresh: Boolean, hasNext: Boolean?) -> Unit,
                error: (code: Int, msg: String) -> Unit,
                isRefresh: Boolean,
            ) {
                // Only pages 1 and 2 are handled; any other page returns without calling success
                // or error.
                when (page) {
                    // param is the trigger value sent as a string, so a null param becomes the
                    // text null; token is passed as the couponId argument.
                    1 -> {
                        // 订单详情/配置
                        val orderSetting = Api.apiService.getVipPayInfo(
                            param.toString(),
                            couponId = token,
                        )
                        AbstractListDataBuilder.processRequest(
                            orderSetting,
                            PageCache.get(),
                            null,
                            null,
                            VipInfoDetailBean::class.java,
                            page, success, error, isRefresh,
                            null,
                        ) { _, bean, _ ->
                            mutableListOf<ListItem>().apply {
                                val data = bean?.info
                                if (data != null) {
                                    val gson = Gson()

                                    // Saves the bought item as a one-element JSON array of
                                    // GoodsBean for the later coupon query; a missing vip_id
                                    // becomes an empty string, and a missing vtype becomes the
                                    // text null through string interpolation.
                                    couponId = gson.toJson( listOf(GoodsBean(data.vip_info?.vip_id?:"", "${data.vip_info?.vtype}")))

                                    // Published before the rows are returned so that the footer of
                                    // a later page-1 load can fall back to it.
                                    vipInfoLiveData.postValue(data)

                                    add(Header(price = data.price, inline_price = data.vip_info?.inline_price))
                                    add(BuyMethodTitle(""))
                                    // The only payment option offered is WeChat, with id 0, the
                                    // drawable pay_wx and the flag true.
                                    add(BuyMethod(ConfirmOrderSvipMethodBean(
                                        0,
                                        R.drawable.pay_wx,
                                        ConfirmOrderViewModel.PayMethod.ByWexin,
                                        true
                                    )
                                    ))
                                }

                                // 底部显示当前 VIP 信息中的说明
                                val vipInfo = data ?: vipInfoLiveData.value
                                // When this response has no info, the footer uses the description
                                // from the last posted VIP info, or an empty string if neither
                                // exists; the footer row is added in every case.
                                val rule = vipInfo?.vip_info?.desc ?: ""

                                add(Footer(rule))
                            }
                        }
                    }
                    // Sends couponId as written by page 1, or null if page 1 has not yet produced
                    // info; pageIndex is page - 1, so this request always asks for index 1.
                    2 -> {
                        // 可用优惠券
                        val call = Api.apiService.getCoupons(
                            goods = couponId,
                            vType = 10001,
                            pageIndex = page - 1,
                            pageSize = limit,
                        )

                        // The response is parsed as a paged list of CouponBean; each coupon
                        // becomes a CouponItem whose second argument is true only for the last
                        // entry, e.g. for three coupons only index 2.
                        AbstractListDataBuilder.processRequest(
                            call,
                            PageCache.get(),
                            null,
                            null,
                            object : TypeToken<PagedListBean<CouponBean>>() {}.type,
                            page, success, error, isRefresh,
                            null,
                        ) { _, bean, _ ->

                            mutableListOf<ListItem>().also { tmpList ->
                                bean?.list?.let { beanChild ->

                                    if (page == 2 && beanChild.isNotEmpty()) {
                                        // The title row is added only when at least one coupon
                                        // came back, so an empty coupon list yields no rows at
                                        // all.
                                        CouponTitle("").apply {
                                            tmpList.add(this)
                                        }
                                    }
                                    // 最后一张优惠券单独标记
                                    beanChild.forEachIndexed { index, countBean ->
                                        tmpList.add(CouponItem(ConfirmOrderSvipCouponBean(countBean, index == (beanChild.size - 1))))
                                    }
                                }
                            }
                        }
                    }
                    else -> return
                }
            }

            // Refers to the anonymous builder itself, so build can hand its request method to the
            // Repository as a function reference.
            private val apply_builder get() = this
        }.build()

    /**
     * 根据商品列表查询价格
     */
    fun getPriceByGoodsList(couponId: String, goodsBean: GoodsBean, callback: (OrderPriceBean.PriceBean?) -> Unit) {

        // The goods are wrapped in a one-element list and serialized to JSON, the same format page
        // 1 stores in couponId.
        Api.apiService.getPriceByGoods( couponId, Gson().toJson(listOf(goodsBean))).doRequest(
            {
                // If the response or its list is null, the callback is never called.
                it?.list?.apply {
                    callback.invoke(this)
                }
            },
            { _, _, msg ->
                Toast.makeText(AppApplication.appContext, msg.toString(), Toast.LENGTH_SHORT).show()
                // On error the message is shown as a short toast and the caller receives null.
                callback.invoke(null)
            }
        )
    }
}
