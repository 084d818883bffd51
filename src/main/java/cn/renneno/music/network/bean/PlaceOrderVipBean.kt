/*
 * Unlike the other order beans, order_id is non-null and details sit in course_vip_info.
 */
package cn.renneno.music.network.bean

data class PlaceOrderVipBean(
    val order_id: String,
    val course_vip_info: VipInfoBean
) : BaseBean()
