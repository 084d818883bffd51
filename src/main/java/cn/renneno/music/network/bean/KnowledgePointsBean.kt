/*
 * Groups knowledge points, each an id and name, under one type_name.
 */
package cn.renneno.music.network.bean

data class KnowledgePointsBean(
    var type_name: String,
    var list: List<KnowledgePointBean>
){
    data class KnowledgePointBean(
        var id: Int,
        var name: String
    )
}
