/*
 * Carries a response's payment type codes as a nullable list of integers.
 */
package cn.renneno.music.network.bean

data class PaymentTypeBean(
    val payment_type_list: List<Int>?
) : BaseBean()
