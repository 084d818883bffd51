/*
 * Holds a required Int id with four optional String fields that default to null.
 */
package cn.renneno.music.network.bean

data class EditGistBean(var id: Int, var knowledges: String? = null, var gist: String? = null
                        , var forecast: String? = null, var msg: String? = null)
