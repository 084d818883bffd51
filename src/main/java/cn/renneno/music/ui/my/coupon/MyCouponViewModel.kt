/*
 * Builds a paged, cached list of coupons and sends coupon codes for redemption. The init block
 * gives a ListDataBuilder a fetch lambda that calls getCoupons and a mapper that wraps each
 * CouponBean in a KeyedItem keyed by its id. It then turns on refresh and caching, supplies the
 * Gson type, passes filterState to trigger, and builds the coupons LiveData. findCoupon sends a
 * code to createCouponByCode and hands findResult to doRequest.
 */
package cn.renneno.music.ui.my.coupon

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.PagedListBean
import cn.renneno.music.network.bean.CouponBean
import cn.renneno.music.network.bean.FindCouponBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class MyCouponViewModel(application: Application) : AndroidViewModel(application) {
    val filterState: MutableLiveData<Int> = MutableLiveData()
    val couponCode: MutableLiveData<String> = MutableLiveData()
    val coupons: LiveData<PagedData<KeyedItem<CouponBean>>>
    val findResult: MutableLiveData<ResponseData<FindCouponBean>> = MutableLiveData()

    init {
        // The fetch lambda receives page, size and an Int state, and passes the state as the first
        // argument of getCoupons. The mapper returns null when the response or its list is null.
        val builder = ListDataBuilder<PagedListBean<CouponBean>, KeyedItem<CouponBean>, Int>({
            page, size, state ->
            Api.apiService.getCoupons(state, pageIndex = page, pageSize = size)
        }, { _, response, _ ->
            response?.list?.map<CouponBean, KeyedItem<CouponBean>> {
                // Coupons without a numeric id are keyed with -1
                val id = it.id?.toIntOrNull() ?: -1
                // For example, an id of "12" gives key 12, while "a1" or null gives -1, so several
                // coupons can share the key -1.
                KeyedItem(it, id)
            }
        })
        builder.refreshEnabled(true)
        // The application context is used because the view model can outlive any single activity.
        builder.enableCache(application.applicationContext)
        builder.dataType(CouponTypeToken().type)
        builder.trigger(filterState)
        coupons = builder.build()
    }

    /**
     * Each call starts a new request, and doRequest is given findResult as the LiveData for its
     * response.
     */
    fun findCoupon(code: String) {
        Api.apiService.createCouponByCode(code).doRequest(findResult)
    }

    /**
     * Subclassing TypeToken keeps the generic argument of PagedListBean<CouponBean>, which erasure
     * would otherwise drop from the Type given to dataType.
     */
    private class CouponTypeToken: TypeToken<PagedListBean<CouponBean>>()
}
