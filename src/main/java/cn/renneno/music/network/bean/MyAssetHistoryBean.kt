package cn.renneno.music.network.bean

/**
 * 余额记录
 */
data class MyAssetHistoryBean(
    val user_balance_id: Long,//id
    val amount: String,//数量
    val title: String,//标题
    val nickname: String,
    val info: String,//详细信息
    val creatime: String//日期
)
