/*
 * One payment-method row: id, icon resource, method and last-row flag.
 */
package cn.renneno.music.ui.pay

data class ConfirmOrderSvipMethodBean(val id: Int, val icon: Int, val payMethod: ConfirmOrderViewModel.PayMethod, val isLastItem: Boolean)
