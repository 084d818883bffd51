/*
 * Holds one score entry: unit id, id, name, author and photo.
 */
package cn.renneno.music.network.bean

data class H5ScoreItem(
    var unit_id: Int,
    var id: Int,
    var name: String,
    var author: String,
    var photo: String
)
