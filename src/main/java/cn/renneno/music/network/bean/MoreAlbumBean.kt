/*
 * Holds the more-albums page: optional banners and type filters, plus the album list.
 */
package cn.renneno.music.network.bean

/**
 * 更多专辑
 */
data class MoreAlbumBean(
    val list: Detail?
) : BaseBean() {
    data class Detail(
        val banner_list: List<String>?,//banner图列表
        val list_type: List<TypeBean>?,//类型列表
        val list: List<AlbumBean>//专辑内容
    )
}
