/*
 * Describes one coupon as a flat data class whose properties all have defaults, so it can be
 * created with no arguments.
 */
package cn.renneno.music.network.bean

/**
 * state is the only non-nullable property and defaults to 0; prices and discounts are kept as
 * strings.
 */
data class CouponBean (
    val id: String? = null,
    val vtype: String? = null,
    val uid: String? = null,
    val discount: String? = null,
    val discount_desc: String? = null,
    val discount_price: String? = null,
    val discount_price_desc: String? = null,
    val title: String? = null,
    val description: String? = null,
    val content: String? = null,
    val state: Int = 0,
    val state_desc: String? = null,
    val expire_time: String? = null,
    val created: String? = null,
    val discount_type: String? = null,
    val description01: String? = null,
    val code: String? = null,
    val colour_state: String? = null,
    val time: Int? = null
)
