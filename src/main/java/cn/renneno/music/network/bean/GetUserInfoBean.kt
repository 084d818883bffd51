/*
 * Extends BaseBean with a nullable UserInfoBean in a property named list.
 */
package cn.renneno.music.network.bean

data class GetUserInfoBean(var list: UserInfoBean?) : BaseBean()
