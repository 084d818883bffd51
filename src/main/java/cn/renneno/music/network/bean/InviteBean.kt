/*
 * Carries a nullable invite code and its picture in a BaseBean response.
 */
package cn.renneno.music.network.bean

data class InviteBean(
    var invite_code_pic: String?,
    var invite_code: String?
):BaseBean()
