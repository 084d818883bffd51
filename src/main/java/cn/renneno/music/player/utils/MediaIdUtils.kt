/*
 * Helpers that split a metadata media id on underscores and compare its prefix, plus reset and
 * readCurrentTime, which return nothing.
 */
package cn.renneno.music.player.utils

import android.support.v4.media.MediaMetadataCompat
import android.text.TextUtils

object MediaIdUtils {
    fun checkCdMediaId(compat: MediaMetadataCompat?) {
        // compat must be non-null, or the !! throws.
        val mediaId = compat!!.description.mediaId
        if (!TextUtils.isEmpty(mediaId)) {
            // For example "cd_12" splits into "cd" and "12".
            val name = mediaId!!.split("_")
            if (name.size == 2) {
                // The prefix comparison has no effect
                if ("cd" == name[0]) {

                }
            }
        }
    }

    fun reset() {

    }

    fun readCurrentTime() {
        System.currentTimeMillis()
    }
}
