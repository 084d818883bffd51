/*
 * Wraps one nullable T in datas, which is private to this class.
 */
package cn.renneno.music.network.bean

data class BaseWrapperBean<T>(
        private val datas: T? = null

) : BaseBean()
