/*
 * Holds a single search hot-key string, which may be null.
 */
package cn.renneno.music.network.bean

data class MainHotKeyBean(
    val search_key: String?
)
