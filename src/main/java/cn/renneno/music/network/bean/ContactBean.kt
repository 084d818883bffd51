/*
 * Models contact details in three layers: ContactBean wraps a ContentBean holding three InfoBean
 * entries, where only red_part may be null.
 */
package cn.renneno.music.network.bean

data class ContactBean (
    val list: ContentBean
):BaseBean(){
    data class ContentBean (
        val kefu :InfoBean,
        val qun :InfoBean,
        val first_order :InfoBean
    ){
        data class InfoBean(
            val desc:String,
            val red_part:String?,
            val wx:String,
            val code_address:String,
        )
    }
}
