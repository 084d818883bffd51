/*
 * Keeps a single shared playback queue in two lists. fullQueue holds every item restored from or
 * added to MusicQueueUtils. queue is the list that actually plays, rebuilt from fullQueue by
 * setRepeatMode as a copy, a shuffled copy or a single item. currentIndex points into queue;
 * selecting, skipping, removing and adding all move it and then tell the weakly held QueueListener
 * through notifyQueueChanged, onIndexChanged or publishCurrentMetadata. The constructor runs
 * restoreQueue, so the instance is filled from the database and saved preferences before first
 * use, and metadata is looked up from the MusicHelper cache.
 */
package cn.renneno.music.player.playback

import android.graphics.Bitmap
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import cn.renneno.music.db.MusicQueueUtils
import cn.renneno.music.player.AlbumArtCache
import cn.renneno.music.player.utils.MusicHelper
import cn.renneno.music.player.utils.QueueItemUtils
import cn.renneno.music.utils.DataStore
import java.lang.ref.WeakReference
import java.util.Collections

class QueueManager {

    /** 播放队列状态变化的回调。 */
    interface QueueListener {
        /**
         * 当前音频的元数据变化。
         */
        fun onMetadataChanged(metadata: MediaMetadataCompat?)

        /**
         * 当前队列为空。
         */
        fun onQueueEmpty()

        /**
         * 队列索引变化。
         */
        fun onIndexChanged(queueIndex: Int)

        /**
         * 队列顺序及关联信息变化。
         */
        fun onQueueUpdated(title: String, newQueue: List<MediaSessionCompat.QueueItem>)
    }

    /**
     * Held weakly, so the manager does not keep the listener alive; every notification goes
     * through get() and is skipped once the listener is collected or unset.
     */
    private var listener: WeakReference<QueueListener?>? = null

    /** 单曲循环 / 列表循环 / 随机播放。 */
    enum class RepeatMode { OneLoop, ListLoop, Random }

    /** 按当前重复模式排列的播放队列。 */
    private val queue: MutableList<MediaSessionCompat.QueueItem>
    /**
     * Every item in stored order, with new additions at the front; queue is always derived from
     * it, so rebuilds and OneLoop skipping read from here.
     */
    private val fullQueue: MutableList<MediaSessionCompat.QueueItem>
    private val queueTitle: String = "示例音乐播放列表" // 用于 MediaSession
    private val musicQueueUtils: kotlin.Lazy<MusicQueueUtils> = lazy {
        MusicQueueUtils.instance
    }
    private val musicHelper: kotlin.Lazy<MusicHelper> = lazy {
        MusicHelper.instance
    }

    /**
     * Index into queue, not fullQueue; getCurrentQueueItem treats an invalid value as no current
     * item.
     */
    private var currentIndex: Int = 0
    /** 重复播放模式。 */
    private var repeatMode: RepeatMode = RepeatMode.ListLoop

    init {
        // Collections.synchronizedList locks each single call, but sequences such as clear
        // followed by addAll are not held under one lock.
        queue = Collections.synchronizedList(ArrayList())
        fullQueue = Collections.synchronizedList(ArrayList())
        // Must follow the list assignments, since restoreQueue clears and fills both lists.
        restoreQueue()
    }

    private fun getMusicHelper(): MusicHelper = musicHelper.value
    private fun getMusicQueueUtils(): MusicQueueUtils = musicQueueUtils.value

    // ======================== 队列选择 ========================

    private fun selectIndex(queueIndex: Int, notify: Boolean = true) {
        // Out-of-range values, including -1, fall back to 0, while the listener still receives the
        // value passed in.
        currentIndex = if (queueIndex >= 0 && queueIndex < queue.size) queueIndex else 0
        listener?.get()?.onIndexChanged(queueIndex)
        // Passing -1 never starts the service; with notify false only the index and listener
        // change.
        if (queueIndex != -1 && notify) {
            getMusicHelper().startMusicService()
        }
    }

    // ======================== 队列构建 ========================

    fun refillQueue() {
        // Acts only when queue has been emptied while fullQueue still has items, for example
        // OneLoop after its single item was removed; with no current item, setRepeatMode rebuilds
        // around id 0.
        if (queue.size == 0 && fullQueue.size > 0) {
            setRepeatMode(repeatMode)
            notifyQueueChanged()
            publishCurrentMetadata()
        }
    }

    private fun notifyQueueChanged() {
        listener?.get()?.onQueueUpdated(queueTitle, queue)
    }

    // ======================== 队列持久化 ========================

    /**
     * 立即从 [MusicQueueUtils] 恢复播放队列。
     */
    fun restoreQueue() {
        // Clearing first makes a repeated call replace the lists rather than append to them.
        fullQueue.clear()
        queue.clear()
        for (dbItem in getMusicQueueUtils().queue) {
            val metadata = buildMetadata(
                dbItem.mediaId,
                dbItem.artistName,
                dbItem.path,
                dbItem.albumId,
                dbItem.artistId,
                dbItem.lyricist,
                dbItem.albumArtUri,
                dbItem.title,
                dbItem.genre,
                dbItem.subtitle,
                dbItem.composer,
                dbItem.albumName,
                dbItem.coverUri
            )
            // Each row's sequence becomes the queueId, so ids here match what removeBySequence and
            // selectQueueId use.
            fullQueue.add(
                MediaSessionCompat.QueueItem(
                    metadata.description,
                    dbItem.sequence
                )
            )

            // publishCurrentMetadata throws if MusicHelper has no metadata for the current
            // mediaId, so every restored item is cached here.
            getMusicHelper().cacheMetadata(metadata)
        }
        val prefs = DataStore.getMusicPrefs()
        val repeatModeIndex = prefs.getInt("repeatMode", RepeatMode.ListLoop.ordinal)
        // Only a stored ordinal below the enum size (0 to 2) is applied; larger values keep the
        // ListLoop default.
        if (repeatModeIndex < RepeatMode.values().size) {
            repeatMode = RepeatMode.values()[repeatModeIndex]
        }
        // 按上次播放的 queueId 重建播放队列并定位 currentIndex。
        val lastQueueId = prefs.getLong("currentQueueId", 0)
        // Rebuilds queue for the restored mode and places currentIndex on the last played item; if
        // that id is not found the index becomes 0.
        setRepeatMode(repeatMode, lastQueueId)
        notifyQueueChanged()
        publishCurrentMetadata()
    }

    /**
     * 从 [queueId] 删除单曲，并在删除当前曲时处理队列。
     */
    fun removeFromQueue(queueId: Long) {
        // 从完整队列删除。
        val fullIndex = QueueItemUtils.indexOfQueueId(fullQueue, queueId)
        if (fullIndex != -1) {
            fullQueue.removeAt(fullIndex)
        }

        // 从当前播放队列删除。
        val currentIndex = QueueItemUtils.indexOfQueueId(queue, queueId)
        if (currentIndex != -1) {
            // Example: with the field at 3, removing index 1 shifts later items left, so the field
            // drops to 2 below; removing index 5 leaves it at 3.
            queue.removeAt(currentIndex)
            notifyQueueChanged()
        }
        // 删除的是当前播放项时重新选择并补充队列。
        if (currentIndex == this.currentIndex) {
            // Runs when the removed item was the playing one: selectIndex(-1) resets the index to
            // 0 without starting the service, and refillQueue rebuilds queue if it became empty.
            selectIndex(-1, true)
            refillQueue()
            if (queue.size == 0) {
                refillQueue()
            }
            // Publishes whatever item now sits at the index, or onQueueEmpty if none does.
            publishCurrentMetadata()
        } else if (currentIndex >= 0 && currentIndex < this.currentIndex) {
            // 删除了早于 currentIndex 的曲目，需同步前移索引。
            this.currentIndex--
        }

        // 从数据库删除。
        getMusicQueueUtils().removeBySequence(queueId)
    }

    // ======================== 索引操作 ========================
    /** 按 [queueId] 选中播放项。存在则返回 true。 */
    fun selectQueueId(queueId: Long, play: Boolean = true): Boolean {
        // A missing id gives -1, which selectIndex turns into index 0 without starting the
        // service, and false is returned.
        val index = QueueItemUtils.indexOfQueueId(queue, queueId)
        selectIndex(index, play)
        return index >= 0
    }

    /** 按 [mediaId] 选中播放项。存在则返回 true。 */
    fun selectMediaId(mediaId: String?, play: Boolean = true): Boolean {
        // Matches by mediaId in queue, with the same -1 handling as selectQueueId.
        val index = QueueItemUtils.indexOfMediaId(queue, mediaId)
        selectIndex(index, play)
        return index >= 0
    }
    // ======================== MediaSession 同步 ========================

    fun setListener(l: QueueListener?) {
        // Registering pushes the current queue right away so a new listener starts in sync; null
        // stops all notifications.
        listener = if (l == null) null else WeakReference(l)
        notifyQueueChanged()
    }

    fun setRepeatMode(repeatMode: RepeatMode) {
        // Keeps the playing item across the mode change; with no current item id 0 is used and the
        // index usually lands on 0.
        val optQueueItem = getCurrentQueueItem()
        setRepeatMode(repeatMode, optQueueItem?.queueId ?: 0)
    }

    /**
     * 按重复模式重建播放队列，并按 [queueId] 定位当前索引。
     */
    private fun setRepeatMode(repeatMode: RepeatMode, queueId: Long) {
        // The mode is saved on every rebuild, so restoreQueue reads it back on the next start.
        this.repeatMode = repeatMode
        // 保存重复模式。
        DataStore.getMusicPrefs().edit()
            .putInt("repeatMode", repeatMode.ordinal).apply()

        // queue is rebuilt from scratch and no listener is told here, so refillQueue and
        // restoreQueue call notifyQueueChanged afterwards.
        queue.clear()
        when (this.repeatMode) {
            RepeatMode.Random -> {
                queue.addAll(fullQueue)
                // Shuffling a copy leaves fullQueue in stored order for later rebuilds and OneLoop
                // neighbour lookup.
                Collections.shuffle(queue)
            }
            RepeatMode.ListLoop -> {
                queue.addAll(fullQueue)
            }

            RepeatMode.OneLoop -> {
                // OneLoop keeps only the requested item, or the first item of fullQueue if the id
                // is missing, and returns early because 0 is the only index; an empty fullQueue
                // leaves queue empty.
                val index = QueueItemUtils.indexOfQueueId(fullQueue, queueId)
                if (index >= 0) {
                    queue.add(fullQueue[index])
                } else if (fullQueue.size > 0) {
                    queue.add(fullQueue[0])
                }
                currentIndex = 0
                return
            }
        }
        // A missing id gives -1, which coerceAtLeast raises to 0; an id found at position 4 gives
        // 4.
        currentIndex = 0.coerceAtLeast(QueueItemUtils.indexOfQueueId(queue, queueId))
    }

    /**
     * @param amount 相对当前队列位置的偏移（正向/负向）。
     */
    fun skipQueuePosition(amount: Int): Boolean {
        // Wraps in both directions: with 5 items at index 4, +1 gives 5 % 5 = 0; at index 0, -1
        // gives -1 + 5 = 4. Negatives get only one size added, so a result below -size stays
        // invalid.
        var index = currentIndex + amount
        index = if (index < 0) {
            // 越过开头时回绕到队列末尾。
            index + queue.size
        } else {
            // 越过末尾时回绕到队列开头。
            if (queue.size > 0) index % queue.size else 0
        }

        // In OneLoop queue holds one item, so the step is applied to that item's position in
        // fullQueue and queue is replaced by the item found there; the wrapped index above is 0
        // for amounts of -1 and up.
        if (repeatMode == RepeatMode.OneLoop) {
            if (queue.size == 1) {
                // 单曲循环时用另一曲替换当前队列。
                var index2 = QueueItemUtils.indexOfQueueId(
                    fullQueue,
                    queue[0].queueId
                )
                // Example: 4 items in fullQueue with the current one at 3 and amount 1 gives 4 % 4
                // = 0, so the first item becomes the single queued one.
                index2 = index2 + amount
                index2 = if (index2 < 0) {
                    index2 + fullQueue.size
                } else {
                    if (fullQueue.size > 0) index2 % fullQueue.size else 0
                }
                queue.clear()
                // Returns false with queue left empty when index2 is still outside fullQueue, for
                // example when fullQueue is empty.
                if (index2 >= fullQueue.size) {
                    return false
                }
                queue.add(fullQueue[index2])
                notifyQueueChanged()
            }
        }
        // When isValidIndex rejects the result the method throws instead of returning false.
        if (QueueItemUtils.isValidIndex(index, queue)) {
            currentIndex = index
            return true
        }
        throw IllegalStateException(
            "Cannot increment queue index by $amount. Current=$currentIndex" + ",queue length=${queue.size}"
        )
    }

    /**
     * 跳到下一首；单曲循环时保持当前项。
     */
    fun skipToNext(): Boolean {
        // In OneLoop, next keeps the same item and reports success without touching currentIndex;
        // other modes advance by one with wrap-around.
        if (repeatMode != RepeatMode.OneLoop) {
            return skipQueuePosition(1)
        }
        return true
    }

    fun moveToQueueId(queueId: Long) {
        // In OneLoop the single-item queue is swapped for the requested item from fullQueue; an
        // unknown id leaves queue empty.
        if (repeatMode == RepeatMode.OneLoop) {
            val index = QueueItemUtils.indexOfQueueId(fullQueue, queueId)
            queue.clear()
            if (index >= 0) {
                queue.add(fullQueue[index])
            }
            currentIndex = 0
            notifyQueueChanged()
        } else {
            // Other modes only move the index; a missing id gives -1, which selectIndex below
            // turns into 0 without starting the service.
            currentIndex = QueueItemUtils.indexOfQueueId(queue, queueId)
        }
        selectIndex(currentIndex, true)
    }

    fun publishCurrentMetadata() {
        // An empty queue or invalid index is reported as onQueueEmpty, not as an error.
        val item = getCurrentQueueItem()
        if (item == null) {
            listener?.get()?.onQueueEmpty()
            return
        }
        val mediaId = item.description.mediaId
        // Metadata must already be in the MusicHelper cache; a missing entry throws.
        val metadata = getMusicHelper().getMetadata(mediaId)
            ?: throw IllegalArgumentException("Invalid musicId $mediaId")
        listener?.get()?.onMetadataChanged(metadata)

        // 若封面未加载则获取。
        val art = metadata.description
        // A fetch starts on each publish while the cached description has a URI but no bitmap.
        if (art.iconBitmap == null && art.iconUri != null) {
            AlbumArtCache.instance.fetch(
                art.iconUri?.toString(),
                object : AlbumArtCache.FetchListener() {
                    override fun onLoaded(artUrl: String?, bitmap: Bitmap, icon: Bitmap) {
                        // Artwork is stored for the fetched mediaId even if playback has moved on;
                        // only the listener update is limited to the item that is still current.
                        getMusicHelper().setArtwork(mediaId, bitmap, icon)
                        // 队列项可能在获取过程中更替，需校验当前项仍属此 mediaId。
                        val currentQueueItem = getCurrentQueueItem() ?: return
                        val currentMediaId = currentQueueItem.description.mediaId
                        if (mediaId == currentMediaId) {
                            val newMetadata = getMusicHelper().getMetadata(currentMediaId)
                            listener?.get()?.onMetadataChanged(newMetadata)
                        }
                    }
                })
        }
    }

    /** 更新当前播放项的元数据并通知监听器。 */
    fun setRating(rating: Int) {
        // With no current item this reports onQueueEmpty and changes nothing.
        val currentMusic = getCurrentQueueItem() ?: run {
            listener?.get()?.onQueueEmpty()
            return
        }
        val currentMusicId = currentMusic.description.mediaId
        // Checks the cache before writing, so an unknown mediaId throws and nothing is stored.
        if (getMusicHelper().getMetadata(currentMusicId) == null) {
            throw IllegalArgumentException("Invalid musicId $currentMusicId")
        }
        getMusicHelper().setDuration(currentMusicId, rating)
        val newMetadata = getMusicHelper().getMetadata(currentMusicId)
        listener?.get()?.onMetadataChanged(newMetadata)
    }

    // ======================== 队列组装 ========================

    fun addToQueue(description: MediaDescriptionCompat?, playWhenReady: Boolean) {
        // A new sequence from MusicQueueUtils becomes the queueId, and addQueueItem only inserts
        // the item if the database stores it under that same id.
        addQueueItem(
            MediaSessionCompat.QueueItem(
                description,
                getMusicQueueUtils().nextSequence()
            ), playWhenReady
        )
    }

    /**
     * 加入队列项；完整队列中已有相同 mediaId 时直接选中该项。
     */
    fun addQueueItem(
        queueItem: MediaSessionCompat.QueueItem,
        playWhenReady: Boolean) {
        val mediaId = queueItem.description.mediaId
        var currentQueueId: Long = 0
        if (currentIndex >= 0 && currentIndex < queue.size) {
            val currentMusicItem = queue[currentIndex]
            currentQueueId = currentMusicItem.queueId
        }
        // Duplicates are found by mediaId in fullQueue, so adding a song that is already queued
        // selects the existing entry instead of inserting a second copy.
        var existingIndex = QueueItemUtils.indexOfMediaId(fullQueue, mediaId)
        if (existingIndex != -1) {
            val existingQueueItem = fullQueue[existingIndex]
            // 查找该项在播放队列中的位置。
            existingIndex = QueueItemUtils.indexOfQueueId(
                queue,
                existingQueueItem.queueId
            )
            // The item is in fullQueue but not in queue; in OneLoop queue is swapped to it, in
            // other modes nothing is selected.
            if (existingIndex == -1) {
                // 若为单曲循环，用已有项替换播放队列。
                if (repeatMode == RepeatMode.OneLoop) {
                    queue.clear()
                    queue.add(existingQueueItem)
                    notifyQueueChanged()
                    selectIndex(0, playWhenReady)
                }
            } else {
                // Found in queue: move to it, starting the service when playWhenReady is set.
                selectIndex(existingIndex, playWhenReady)
            }
        } else {
            // 新歌曲：写入数据库后加入队列。
            val metadata = getMusicHelper().getMetadata(queueItem.description.mediaId)
            // A mediaId with no cached metadata is not added at all; only publishCurrentMetadata
            // runs.
            if (metadata != null) {
                val newId = getMusicQueueUtils().addToQueue(
                    metadata,
                    queueItem.queueId
                )
                // Example: an item built with id 12 and stored as 12 is inserted; if it is stored
                // as 13 it is not inserted, but selectQueueId(13) below still runs.
                if (newId > 0 && newId == queueItem.queueId) {
                    // 成功落库后加入完整队列。
                    fullQueue.add(0, queueItem)
                    // 更新当前队列。
                    queue.clear()
                    // The newest item goes to the front of fullQueue, so in ListLoop it sits at
                    // index 0 and earlier items shift right; the selection below finds it again by
                    // id.
                    when (repeatMode) {
                        // 随机模式追加后洗牌。
                        RepeatMode.Random -> {
                            queue.addAll(fullQueue)
                            Collections.shuffle(queue)
                        }
                        RepeatMode.ListLoop -> queue.addAll(fullQueue)
                        RepeatMode.OneLoop -> queue.add(queueItem)
                    }
                    // 队列顺序可能改变，发出变化通知。
                    notifyQueueChanged()
                }
                // 仅在已写入 MusicQueueUtils 时选中队列项。
                if (newId > 0) {
                    // Selecting by id works in every mode, since shuffling puts the new item at an
                    // unknown position.
                    selectQueueId(newId, playWhenReady)
                }
            }
        }
        // Runs on every path, so after an add the listener always gets the current metadata or
        // onQueueEmpty.
        publishCurrentMetadata()
    }

    // ======================== 元数据构建 ========================

    fun buildMetadata(
        songId: String?,
        cdId: String?,
        source: String?,
        album: String?,
        artist: String?,
        composer: String?,
        artUri: String?,
        title: String?,
        uploader: String?,
        musicKey: String?,
        difficulty: String?,
        uploaderAvatar: String?,
        similarity: String?
    ): MediaMetadataCompat {
        // restoreQueue passes database fields by position, so argument order, not parameter names,
        // decides which key each value is stored under.
        var builder = MediaMetadataCompat.Builder()
        builder.putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, songId)
        builder.putString(sourceKey, source)
        builder.putString(uploaderKey, uploader)
        builder.putString(cdIdKey, cdId)
        builder.putString(QueueManager.musicKey, musicKey)
        builder.putString(difficultyKey, difficulty)
        builder.putString(uploaderAvatarKey, uploaderAvatar)
        builder.putString(similarityKey, similarity)

        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, album)
        builder.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, artist)
        // Only composer is replaced by an empty string when null; other null values go to
        // putString as they are.
        builder.putString(MediaMetadataCompat.METADATA_KEY_COMPOSER, composer ?: "")
        builder.putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, artUri)
        builder.putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
        return builder.build()
    }

    fun clearQueue() {
        // Lists are cleared and the listener told first; selectIndex(-1) then reports -1 without
        // starting the service, and publishing sends onQueueEmpty.
        queue.clear()
        fullQueue.clear()
        notifyQueueChanged()
        currentIndex = 0
        selectIndex(-1, true)
        publishCurrentMetadata()

        // The database is cleared last, after the listener has seen the empty queue.
        getMusicQueueUtils().clearQueue()
    }

    /** 按 [queueId] 在完整队列中查找 QueueItem。不存在返回 null。 */
    fun getQueueItem(queueId: Long): MediaSessionCompat.QueueItem? {
        // Searches fullQueue, so in OneLoop it also finds items that are not in queue.
        for (item in fullQueue) {
            if (item.queueId == queueId) {
                return item
            }
        }
        return null
    }

    /** 当前播放项；索引无效时返回 null。 */
    fun getCurrentQueueItem(): MediaSessionCompat.QueueItem? {
        return if (!QueueItemUtils.isValidIndex(currentIndex, queue)) null else queue[currentIndex]
    }

    // ======================== 队列查询 ========================

    fun getMediaPath(mediaId: String): String {
        // An unknown mediaId yields an empty string rather than null.
        return getMusicQueueUtils().findPathByMediaId(mediaId) ?: ""
    }

    val fullQueueSize: Int
        /**
         * @return 完整队列的大小。
         */
        get() = fullQueue.size

    /** 判断队列项是否与 [metaDatas] 中某项 mediaId 相同，相同时从数据库移除。 */
    class AddQueueFilter(
        private val metaDatas: List<MediaMetadataCompat>,
        private val manager: QueueManager
    ) : (MediaSessionCompat.QueueItem) -> Boolean {
        /**
         * Returns true at the first metadata whose media id equals the item's, after deleting that
         * item's database row by queueId; the in-memory lists are not touched here.
         */
        override fun invoke(queueItem: MediaSessionCompat.QueueItem): Boolean {
            for (metadata in metaDatas) {
                val equalMediaIds = queueItem.description.mediaId ==
                    metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)

                if (equalMediaIds) {
                    manager.getMusicQueueUtils()
                        .removeBySequence(queueItem.queueId)
                }
                if (equalMediaIds) {
                    return true
                }
            }
            return false
        }
    }

    companion object {
        /**
         * SYNCHRONIZED makes concurrent first calls share one instance, whose init then runs
         * restoreQueue.
         */
        private val lazyInstance: kotlin.Lazy<QueueManager> =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { QueueManager() }
        val instance: QueueManager
            get() = lazyInstance.value
        /**
         * Bundle keys for the custom metadata fields written by buildMetadata.
         */
        val sourceKey: String = "cn.renneno.music.SOURCE"
        val uploaderKey: String = "cn.renneno.music.UPLOADER"
        val cdIdKey: String = "cn.renneno.music.CDID"
        val musicKey: String = "cn.renneno.music.KEY"
        val difficultyKey: String = "cn.renneno.music.DIFFICULTY"
        val similarityKey: String = "cn.renneno.music.SIMILARITY"
        val uploaderAvatarKey: String = "cn.renneno.music.UPLOADER_AVATAR"
    }
}
