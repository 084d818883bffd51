/*
 * Carries the user's membership status in a BaseBean response: whether they are a member, the
 * expiry, and lifelong-member details.
 */
package cn.renneno.music.network.bean

data class VipStatusBean(val list: DataBean?) : BaseBean()
{

    data class DataBean(val is_vip:Int? = 0,
                        val expire_date:String? ="",//到期时间
                        val is_lifelong_vip:String? = "",//是否终身会员
                        val lifelong_vip_price:String? = "")//终身会员价

}
