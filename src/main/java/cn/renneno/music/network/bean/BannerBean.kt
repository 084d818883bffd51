/*
 * Only image_address and jump_url are public, and jump_url may be null.
 */
package cn.renneno.music.network.bean

data class BannerBean(
        private val cid: Int,
        private val name: String,
        val image_address: String,
        val jump_url: String?
)
