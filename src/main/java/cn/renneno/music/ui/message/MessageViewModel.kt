/*
 * Loads the unread counts through ListDataBuilder as a single list and turns them into three rows.
 * Each load also publishes the totals to badgeState.
 */
package cn.renneno.music.ui.message

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.UnreadMessageBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.repository.PagedData

/**
 * The rows of the message list, each a pair of message type (0 @me, 1 comments, 2 likes) and its
 * unread count, loaded from the unread counts in one page.
 */
class MessageViewModel(application: Application) : AndroidViewModel(application) {
    // The unread messages of the rows together, and the unread notifications
    val badgeState = MutableLiveData<Pair<Int, Int>>()

    /**
     * If the response has no list, the mapping returns null and badgeState is not posted. Example:
     * comment 2, like 3 and simple 1 give badgeState (5, 1) and rows (0, 0), (1, 2), (2, 3).
     */
    val result: LiveData<PagedData<Pair<Int, Int>>> = ListDataBuilder<UnreadMessageBean, Pair<Int, Int>, Any>(
        { _, _, _ -> Api.apiService.getUnreadMessage() },
        { _, data, _ ->
            data?.list?.let {
                badgeState.postValue(Pair(it.getCommentNotice() + it.getLikeNotice(), it.getSimpleNotice()))
                listOf(Pair(0, 0), Pair(1, it.getCommentNotice()), Pair(2, it.getLikeNotice()))
            }
        }
    ).filter { _, _ -> false }.build()
}
