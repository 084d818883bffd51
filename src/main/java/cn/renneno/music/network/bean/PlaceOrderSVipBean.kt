/*
 * Carries a placed order's nullable id plus non-null VIP details in vip_info.
 */
package cn.renneno.music.network.bean

data class PlaceOrderSVipBean(
    val order_id: String?,
    val vip_info: VipInfoBean
) : BaseBean()
