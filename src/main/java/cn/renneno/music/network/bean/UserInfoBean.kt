/*
 * Holds one user's profile record: account identifiers, custom photo, background and avatar
 * addresses, bound third-party account fields, personal details, status times, social counts,
 * invite data and service fields, with each field named as it stands. It implements Serializable,
 * so whole instances can go through Java serialization.
 */
package cn.renneno.music.network.bean

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. Nullable
 * fields start as "" or 0 but can still hold null. Only the photo, background, avatar, nickname,
 * gender, birthday, location and signature fields are var and editable in place. The data class
 * compares and hashes by all constructor fields, so an edited copy no longer equals the original.
 */
data class UserInfoBean(
    val uid: Int? = 0,
    val id: String? = "",
    val register_type: String? = "",
    val email: String? = "",
    val username: String = "",
    var user_photo: String? = "",
    var background_image: String? = "",  //自定义背景图片
    var head_portrait_image: String? = "",//自定义头像地址
    val head_portrait_type: Int = 0,
    val is_phone: Int = 0,
    var nickname: String? = "",
    val third_party_qquid: String? = "",
    val third_party_qqportrait: String? = "",
    val third_party_qqnickname: String? = "",
    val third_party_wxuid: String? = "",
    val third_party_wxportrait: String? = "",
    val third_party_wxnickname: String? = "",
    val third_party_wbuid: String? = "",
    val third_party_wbportrait: String? = "",
    val third_party_wbnickname: String? = "",
    var gender: Int = 0,
    var bday: String? = "",
    var province: String? = "",
    var city: String? = "",
    var area: String? = "",
    var signature: String? = "",
    val status: Int = 0,
    val checktime: String? = "",
    val addtime: String? = "",
    val num_collected_by: Int? = 0,
    val num_follow: Int? = 0,
    val num_fans: Int? = 0,
    val flag_new_user: Int? = 0,
    val invite_code: String? = "",
    val invite_code_pic: String? = "",
    val service_type: String? = "",
    val service_key: String? = "",
    val service_uid: String? = "",
    val is_register: String? = ""
) : Serializable
