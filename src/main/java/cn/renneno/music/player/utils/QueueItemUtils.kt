/*
 * Linear searches that return an item's position in a queue or -1, plus a bounds check on a queue
 * list.
 */
package cn.renneno.music.player.utils

import android.support.v4.media.session.MediaSessionCompat.QueueItem

object QueueItemUtils {
    fun indexOfQueueId(queue: Iterable<QueueItem?>?, queueId: Long): Int {
        var index = 0
        // The queue and each item visited must be non-null, or the !! throws.
        queue!!.forEach { item ->
            if (queueId == item!!.queueId) return index
            ++index
        }

        return -1
    }

    fun indexOfMediaId(queue: Iterable<QueueItem?>?, mediaId: String?): Int {
        var index = 0
        queue!!.forEach { item ->
            if (mediaId == item!!.description.mediaId) return index
            ++index
        }
        return -1
    }

    fun isValidIndex(index: Int, queue: List<QueueItem>?): Boolean {
        // For a queue of size 3, indexes 0 to 2 are valid and 3 is not.
        return null != queue && index >= 0 && index < queue.size
    }
}
