/*
 * Manages a play queue of SongRecord rows kept in the default Realm supplied by RealmManager. A
 * lazily built singleton holds one Realm, opened the first time any query runs, and every method
 * goes through that instance. Realm confines an instance to the thread that opened it. Records are
 * matched by media id and numbered by a sequence value: nextSequence proposes the next number, and
 * addToQueue stores metadata under it. clearQueue and removeBySequence select rows for deletion
 * inside a Realm transaction block.
 */
package cn.renneno.music.db

import android.support.v4.media.MediaMetadataCompat
import cn.renneno.music.RealmManager
import cn.renneno.music.db.media.SongRecord
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

class MusicQueueUtils {
    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first accesses still build only
         * one instance.
         */
        private val INSTANCE=  lazy { MusicQueueUtils() }
        val instance: MusicQueueUtils
            get() = INSTANCE.value
        private fun Realm.deleteAllEntries(
            entries: RealmResults<SongRecord>,
            realm: Realm
        ) {
            entries.a()
        }
        private fun Realm.deleteEntriesBySequence(
            entries: RealmResults<SongRecord>,
            realm: Realm
        ) {
            entries.a()
        }
    }
    private val realm by lazy { RealmManager.defaultRealm }
    /**
     * The result comes from a new query over every SongRecord, ordered by the time field with the
     * newest first.
     */
    fun getSortedQueue(queue: RealmResults<SongRecord>): RealmResults<SongRecord> {
        return realm.where(
            SongRecord::class.java
        ).apply {
            sort("time", Sort.DESCENDING)
        }.h()
    }
    /**
     * If the media id is already stored, this returns that record's sequence and leaves the record
     * unchanged. For example, with "abc" already at sequence 4, a call with nextSequence 9 returns
     * 4. Otherwise it returns nextSequence when the write succeeds, or -1 when it throws.
     */
    fun addToQueue(metadata: MediaMetadataCompat, nextSequence: Long): Long {
        val mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        val songRecords =
            realm.where(
                SongRecord::class.java
            ).d("mediaId", mediaId).h()
        if (songRecords.size > 0) {
            val songRecord = songRecords[0]//已经存在不添加
            return songRecord.sequence
        }
        var isAdd = false
        realm.beginTransaction()
        try {
            realm.w(SongRecord::class.java, mediaId)
                .applyMetadata(metadata, nextSequence)
            isAdd = true
        } catch (e: Exception) {
            e.printStackTrace()
            realm.where(
                SongRecord::class.java
            ).d("mediaId", mediaId).h().a()
        }
        realm.f()
        return if (isAdd) nextSequence else -1
    }

    /**
     * Adds one to the stored sequence value; for example, 41 gives 42. A null value gives 1.
     */
    fun nextSequence(): Long {
        val sequenceNumber = realm.where(
            SongRecord::class.java
        ).m("sequence")
        //队列最大排号+1
        return sequenceNumber?.let { it.toInt() + 1.toLong() } ?: 1
    }
    /**
     * Returns null when no record has this media id; otherwise returns the path of the record
     * picked from the matches.
     */
    fun findPathByMediaId(mediaId: String): String?= realm.where(
        SongRecord::class.java
    ).d("mediaId", mediaId).h().run {
        if (size > 0) {
            val songRecord= c()
            songRecord?.path
        } else null
    }
    /**
     * Built once, on first access; every later read returns the same results object.
     */
    val queue: RealmResults<SongRecord> by lazy {
       getSortedQueue(realm.where(
           SongRecord::class.java
       ).apply {
          sort("time", Sort.DESCENDING)
       }.i())
    }
    /**
     * Any exception raised during deletion is printed and swallowed, so the caller gets no sign
     * that the clear failed.
     */
    fun clearQueue() {
        val delete =realm.where(
            SongRecord::class.java
        ).h()
       try {
           if(delete!=null&&delete.h()) realm.y { it.deleteAllEntries(delete,realm) } } catch (e:java.lang.Exception){e.printStackTrace()}
    }
    /**
     * Selects the rows whose sequence equals the argument. Errors are printed and swallowed, as in
     * clearQueue.
     */
    fun removeBySequence(sequence: Long,) {
        val delete=realm.where(
           SongRecord::class.java
        ).c("sequence", sequence).h()
        try {
            if(delete!=null&&delete.h()) realm.y { it.deleteEntriesBySequence(delete,realm) } } catch (e:java.lang.Exception){e.printStackTrace()}

    }
}
