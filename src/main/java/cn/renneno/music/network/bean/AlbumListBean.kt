/*
 * Pairs a title with a list of AlbumBean entries; both are required and non-null.
 */
package cn.renneno.music.network.bean

data class AlbumListBean(
        val title: String,
        val list: List<AlbumBean>

) : BaseBean()
