package cn.renneno.music.db.media

import android.support.v4.media.MediaMetadataCompat
import cn.renneno.music.player.playback.QueueManager
import io.realm.RealmObject

/**
 * Realm model. The open class and the no-argument constructor let Realm create and subclass it.
 */
open class SongRecord() : RealmObject() {
    var mediaId: String? = null
    var albumId: String? = null
    var albumName: String? = null
    var artistId: String? = null
    var artistName: String? = null
    var title: String? = null
    var subtitle: String? = null
    var genre: String? = null
    var coverUri: String? = null
    var albumArtUri: String? = null
    var composer: String? = null
    var lyricist: String? = null
    var author: String? = null
    var duration: Long = 0L

    var updatedAt: Long = 0L

    /** Place in the play queue; also the queue item's id. */
    var sequence: Long = 0L
    /** What the player plays: the score's audio address. */
    var path: String? = null
    /** When the record joined the queue; the queue is ordered by it. */
    var time: Long = 0L
    /** Whether this is the queue's active item; the playlist sets it as it binds the row. */
    var isSelected: Boolean = false

    /**
     * Overwrites every field except author, which keeps its prior value. A key missing from data
     * leaves that field null. updatedAt becomes the current time on each call.
     */
    fun fillFrom(data: MediaMetadataCompat,duration: Long) {
        mediaId = data.getString(QueueManager.sourceKey)
        albumId = data.getString(MediaMetadataCompat.METADATA_KEY_ALBUM)
        artistId = data.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)
        genre = data.getString(QueueManager.uploaderKey)
        albumName = data.getString(QueueManager.uploaderAvatarKey)
        coverUri = data.getString(QueueManager.similarityKey)
        artistName = data.getString(QueueManager.cdIdKey)
        albumArtUri = data.getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)
        title = data.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        lyricist = data.getString(MediaMetadataCompat.METADATA_KEY_COMPOSER)
        subtitle = data.getString(QueueManager.musicKey)
        composer = data.getString(QueueManager.difficultyKey)
        updatedAt = System.currentTimeMillis()
        // Duration comes from the caller, not from the metadata.
        this.duration = duration
    }

    /**
     * Fills a queue record created under its media id: the fields as fillFrom sets them, the media
     * id kept, the audio address from the source key, and its place in the queue.
     */
    fun applyMetadata(data: MediaMetadataCompat, sequence: Long) {
        val id = mediaId
        fillFrom(data, data.getLong(MediaMetadataCompat.METADATA_KEY_DURATION))
        mediaId = id
        path = data.getString(QueueManager.sourceKey)
        this.sequence = sequence
        time = updatedAt
    }
}
