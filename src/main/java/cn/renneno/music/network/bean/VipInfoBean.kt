/*
 * Holds one membership offer as parsed from the server, with original and current price strings
 * and expiry details; every field is nullable and has a default.
 */
package cn.renneno.music.network.bean

data class VipInfoBean(val expire_date :String? = "",
                       val course_vip_id:String?="",
                       val vip_id:String?="",
                       val name:String? = "",
                       val inline_price:String? = "",//原价
                       var price: String? = "",//现价
                       val desc:String? = "",
                       val photo:String? ="",
                       val expire_day:Int? = 0,
                       val purchase_desc :String?="",
                       val vtype:Int? = 0)
