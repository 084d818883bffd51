/*
 * Holds the user's balance and the top-up options on offer.
 */
package cn.renneno.music.network.bean

/**
 * 我的余额
 */
data class MyAssetBean(
    val user_balance: Double?,//我的余额（元）
    val list_balance: List<ChargeBean>?//列表
) : BaseBean() {
    /**
     * isChecked is mutable and starts false when not given.
     */
    data class ChargeBean(
        val balance_id: String,//充值金额id
        val balance: String,//余额描述
        val money: Double?, //充值金额
        var isChecked: Boolean = false
    )
}
