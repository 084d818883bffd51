/*
 * Wraps metadata with a fixed id; equality and hash use only the id, so entries with different
 * metadata but the same id match in sets and maps.
 */
package cn.renneno.music.player.state

import android.support.v4.media.MediaMetadataCompat
import android.text.TextUtils

/**
 * 封装 [MediaMetadataCompat] 和 id 的条目，按 id 判等。
 */
class TrackEntry(
    private val trackId: String,
    metadata: MediaMetadataCompat
) {
    var metadata: MediaMetadataCompat = metadata

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison means subclasses never equal a TrackEntry.
        if (other == null || other.javaClass != TrackEntry::class.java) return false
        val b = other as TrackEntry
        return TextUtils.equals(trackId, b.trackId)
    }

    override fun hashCode(): Int = trackId.hashCode()
}
