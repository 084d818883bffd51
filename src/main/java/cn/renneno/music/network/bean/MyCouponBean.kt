/*
 * Holds one page of coupons with a total count, a page count and an optional ad picture.
 */
package cn.renneno.music.network.bean

data class MyCouponBean(
    val list: CouponData
) : BaseBean() {
    /**
     * 优惠券列表
     */
    data class CouponData(
        val total_count: Int,//总条数
        val total_pages: Int,//总页数
        val adv_picture: String?,//图片
        val list: List<CouponBean>//优惠券列表
    )
}
