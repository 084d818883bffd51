/*
 * SerializedName maps the JSON key list onto the differently named property info when Gson parses
 * the response.
 */
package cn.renneno.music.network.bean

import com.google.gson.annotations.SerializedName

/**
 * VIP goods and price (getCourseVipInfo, getVipPayInfo), served under list.
 */
class VipInfoDetailBean : BaseBean() {
    @SerializedName("list")
    val info: VipInfoBeanWrapper = VipInfoBeanWrapper()
}
