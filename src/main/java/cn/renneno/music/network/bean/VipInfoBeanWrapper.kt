/*
 * Pairs a price string with the membership offer it belongs to; both may be null.
 */
package cn.renneno.music.network.bean

data class VipInfoBeanWrapper(
    val price: String? = null,
    val vip_info: VipInfoBean? = null
)
