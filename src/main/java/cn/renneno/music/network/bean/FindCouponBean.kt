/*
 * Wraps one required FindBean, in which only title and desc are nullable.
 */
package cn.renneno.music.network.bean

data class FindCouponBean(var list: FindBean) : BaseBean() {
    data class FindBean(var title: String?, var desc: String?, var discount_desc: String, var vtype: Int)
}
