/*
 * Carries a placed order's id and spread_qrcode, both of which may be null.
 */
package cn.renneno.music.network.bean

data class PlaceOrderBean(
    val order_id: String?,
    val spread_qrcode: String?
) : BaseBean()
