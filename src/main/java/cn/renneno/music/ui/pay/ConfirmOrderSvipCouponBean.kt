/*
 * Pairs a coupon with a flag that marks the list's last row.
 */
package cn.renneno.music.ui.pay

import cn.renneno.music.network.bean.CouponBean

data class ConfirmOrderSvipCouponBean(val countBean: CouponBean, val isLastItem: Boolean)
