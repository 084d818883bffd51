/*
 * Wraps an optional HomePopups, null by default, in a BaseBean response.
 */
package cn.renneno.music.network.bean

data class HomePopupsResp(
    val list: HomePopups? = null
) : BaseBean()
