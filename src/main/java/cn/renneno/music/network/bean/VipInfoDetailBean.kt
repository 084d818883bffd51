package cn.renneno.music.network.bean

/**
 * VIP goods and price (getCourseVipInfo, getVipPayInfo).
 */
class VipInfoDetailBean : BaseBean() {
    val info: VipInfoBeanWrapper = VipInfoBeanWrapper()
}
