/*
 * Single shared facade over QueueManager.instance, with a concurrent cache of track metadata keyed
 * by media id. Detail and score beans are turned into metadata by QueueManager.buildMetadata.
 * enqueueMetadata then caches the metadata and adds its description to the queue. setDuration and
 * setArtwork rebuild metadata that is already cached and replace it in its TrackEntry. Repeat mode
 * is read from the music preferences and changed through QueueManager.
 */
package cn.renneno.music.player.utils

import android.content.Intent
import android.graphics.Bitmap
import android.support.v4.media.MediaMetadataCompat
import androidx.core.content.ContextCompat
import cn.renneno.music.application.AppApplication
import cn.renneno.music.network.bean.DetailSingleBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.player.MusicService
import cn.renneno.music.player.playback.QueueManager
import cn.renneno.music.player.state.TrackEntry
import cn.renneno.music.utils.DataStore
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentMap
import kotlin.math.min

class MusicHelper {
    /**
     * QueueManager.instance is resolved on first use, not when the helper is constructed.
     */
    private val queueManagerLazy = lazy { QueueManager.instance }

    private val queueManager get() = queueManagerLazy.value
    private val metadataById: ConcurrentMap<String, TrackEntry> = ConcurrentHashMap()

    fun enqueueMetadata(metadata: MediaMetadataCompat, flag: Boolean = true) {
        val mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        // ConcurrentHashMap rejects null keys, so metadata without a media id throws here; a
        // repeated id replaces the earlier entry.
        metadataById.put(mediaId, TrackEntry(mediaId, metadata))
        queueManager.addToQueue(metadata.description, flag)
    }

    /**
     * Caches the metadata without adding it to the queue.
     */
    fun cacheMetadata(metadata: MediaMetadataCompat) {
        val mediaId = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
        metadataById.put(mediaId, TrackEntry(mediaId, metadata))
    }

    fun getMetadata(mediaId: String?): MediaMetadataCompat? {
        // A null mediaId makes ConcurrentHashMap.get throw, which is why getTitleForMediaId checks
        // for null first.
        val trackEntry = metadataById[mediaId]
        return trackEntry?.metadata
    }

    fun getTitleForMediaId(mediaId: String?): String? {
        return if (mediaId == null) null
        else {
            getMetadata(mediaId)?.getString(MediaMetadataCompat.METADATA_KEY_TITLE)
        }
    }

    fun cycleRepeatMode(): QueueManager.RepeatMode {
        // Modes cycle OneLoop, ListLoop, Random, then OneLoop again; a stored ListLoop returns
        // Random.
        val newMode = when (repeatMode) {
            QueueManager.RepeatMode.OneLoop -> QueueManager.RepeatMode.ListLoop
            QueueManager.RepeatMode.ListLoop -> QueueManager.RepeatMode.Random
            QueueManager.RepeatMode.Random -> QueueManager.RepeatMode.OneLoop
        }

        queueManager.setRepeatMode(newMode)
        return newMode
    }

    val repeatMode: QueueManager.RepeatMode
        get() {
            val mode = DataStore.getMusicPrefs()
                .getInt("repeatMode", QueueManager.RepeatMode.ListLoop.ordinal)
            val repeatValues = QueueManager.RepeatMode.values()
            // The stored int is clamped to the last enum index, e.g. a stored 7 reads as index 2
            // of the three modes; a missing value gives ListLoop, a negative one throws.
            return repeatValues[min(mode, repeatValues.size - 1)]
        }

    fun refillQueue() {
        queueManager.refillQueue()
    }

    fun clearQueue() {
        queueManager.clearQueue()
    }

    fun removeFromQueue(id: Long) {
        queueManager.removeFromQueue(id)
    }

    /**
     * Empty means QueueManager reports a fullQueueSize of 0.
     */
    val isQueueEmpty get() = queueManager.fullQueueSize == 0

    fun getQueueItemById(id: Long) = queueManager.getQueueItem(id)

    val currentQueueItem get() = queueManager.getCurrentQueueItem()

    fun enqueueDetail(bean: DetailSingleBean.Detail) {
        // A null, empty or "0" similarity gives an empty score; "85" becomes "85%".
        val score = if (bean.similarity.isNullOrEmpty() || "0" == bean.similarity) ""
        else bean.similarity + "%"

        val metadata = queueManager.buildMetadata(
            "pop_${bean.id}", "0",
            bean.audition_urtext, bean.type_typename,
            bean.typename, "", bean.photo_address,
            bean.name, bean.author, bean.type_tonality,
            bean.difficulty_desc, bean.author_photo, score
        )

        enqueueMetadata(metadata)
    }

    fun enqueueScore(bean: ScoreBean) {
        // Unlike enqueueDetail, no percent sign is added here: "85" stays "85".
        val score = if (bean.getSimilarity().isNullOrEmpty() || "0" == bean.getSimilarity()) ""
        else bean.getSimilarity().toString()
        val metadata = queueManager.buildMetadata(
            "pop_${bean.getLearningId()}", "0",
            bean.getAuditionUrtext(), bean.getParentCategoryName(), bean.getCategoryName(),
            "", bean.getImageAddress(), bean.getLearningName(), bean.getUploadUserName(),
            bean.getTonality(), bean.getDifficultyGrade(), bean.getUploadUserImg(), score
        )

        enqueueMetadata(metadata)
    }

    fun startMusicService(flag: Boolean = true) {
        // Failures to start the service are ignored
        try {
            // Returns without starting anything when there is no application context.
            val ctx = AppApplication.appContext ?: return
            val intent = Intent(ctx, MusicService::class.java)
            intent.action = "cn.renneno.music.music.ACTION_CMD"
            intent.putExtra("CMD_NAME", "CMD_CREATE")
            intent.putExtra("30000", flag)
            // On Android 8 and later this starts a foreground service, which must then call
            // startForeground itself.
            ContextCompat.startForegroundService(ctx, intent)
        } catch (e: Exception) {
        }
    }

    fun setActiveQueueItem(id: Long) {
        queueManager.moveToQueueId(id)
    }

    fun setRepeatMode(repeatMode: QueueManager.RepeatMode) {
        queueManager.setRepeatMode(repeatMode)
    }

    /**
     * Synchronized on the helper, so concurrent setDuration and setArtwork calls on the same id
     * cannot overwrite each other's rebuilt metadata.
     */
    @Synchronized
    fun setDuration(mediaId: String?, duration: Int) {
        val oldMetadata = getMetadata(mediaId)
        // The media id must already be cached through enqueueMetadata or cacheMetadata.
        val newMetadata = MediaMetadataCompat.Builder(oldMetadata)
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration.toLong())
            .build()
        val trackEntry = metadataById[mediaId]
            ?: throw IllegalStateException("Unexpected error: Inconsistent data structures in MusicProvider")
        // The existing TrackEntry is updated in place, so its map key does not change.
        trackEntry.metadata = newMetadata
    }

    @Synchronized
    fun setArtwork(mediaId: String?, artwork: Bitmap?, coverArt: Bitmap?) {
        val oldMetadata = getMetadata(mediaId)
        val newMetadata = MediaMetadataCompat.Builder(oldMetadata)
            .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, artwork)
            .putBitmap(MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, coverArt)
            .build()
        val trackEntry = metadataById[mediaId]
            ?: throw IllegalStateException("Unexpected error: Inconsistent data structures in MusicProvider")
        trackEntry.metadata = newMetadata
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so only one MusicHelper is created.
         */
        private val instanceHolder = lazy { MusicHelper() }

        val instance get() = instanceHolder.value
    }
}
