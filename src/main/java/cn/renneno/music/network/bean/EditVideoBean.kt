/*
 * Holds one video entry in which every field, id included, is a non-null String.
 */
package cn.renneno.music.network.bean

data class EditVideoBean(var id: String, var name: String, var type_name: String, var url: String, var time: String)
