/*
 * Holder of course details; every field, including price, is a non-null String.
 */
package cn.renneno.music.network.bean

data class CreateInfoBean(
    val title: String,
    val photo: String,
    val singer: String,
    val price: String,
    val user_like: String,
    val learning_target: String
)
