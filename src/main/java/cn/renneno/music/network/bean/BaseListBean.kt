/*
 * Generic BaseBean that holds a nullable list of T, which is null by default.
 */
package cn.renneno.music.network.bean

data class BaseListBean<T>(
        val list: List<T>? = null

) : BaseBean()
