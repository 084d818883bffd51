/*
 * Carries an optional UserInfoBean under list, which is null when not supplied.
 */
package cn.renneno.music.network.bean

data class AuthUserInfo(
        val list: UserInfoBean? = null

) : BaseBean()
