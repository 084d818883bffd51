/*
 * Holds one album's fields; every property has a default, so cid falls back to 0 and the rest to
 * null.
 */
package cn.renneno.music.network.bean

/**
 * Only state is a var, so it is the one property that can change after construction; private
 * properties are hidden from callers but still count in equals, hashCode, toString and copy.
 */
data class AlbumBean(
        val cid: Int = 0,
        val name: String? = null,
        val image_address: String? = null,
        val photo_address: String? = null,
        val hit_num: String? = null,
        val author_name: String? = null,
        private val jump_url: String? = null,
        private val uid: String? = null,
        val opern_num: String? = null,
        private val relative_id: String? = null,
        // 当前状态
        var state: String? = null,
        private val author_photo: String? = null,
        private val desc: String? = null,
        private val create_time: String? = null,
        private val instrument: String? = null,
        private val is_privacy: String? = null,
        private val is_del: String? = null
)
