/*
 * Builds the paged reply list for one comment: each page is fetched through
 * Api.apiService.getCommentInfo and flattened into a mixed list of items. On page 1 the replies
 * are preceded by the detail, then a 0 marker plus the current reply when one exists, then a 1
 * marker when replies exist. The map step counts those header items in loadedCount so that
 * nextPage can tell a full first page from a short one. Paging is driven by pageState, and
 * replyComment posts its outcome to actionResult.
 */
package cn.renneno.music.ui.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.CommentReplyBean
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.repository.PagedData

class CommentReplyViewModel : ViewModel() {

    // Number of header items added to the first page ahead of the replies
    private var loadedCount: Int = 0

    val pageState = MutableLiveData<Int>()
    val actionResult = MutableLiveData<ResponseData<SimpleBean>>()

    val detailLiveData = MutableLiveData<CommentReplyBean.Detail>()

    val listData: LiveData<PagedData<Any>> = ListDataBuilder(
        pageRequest = { page: Int, limit: Int, id: Int? ->
            Api.apiService.getCommentInfo(id!!, page, limit)
        },
        map = { page, data: CommentReplyBean?, cached ->
            ArrayList<Any>().also { list ->
                if (page == 1) {
                    // Reset on every first-page load, including a refresh, so header counts from
                    // an earlier load do not distort the nextPage check.
                    loadedCount = 0
                    data?.list?.let { detail ->
                        detailLiveData.postValue(detail)
                        list.add(detail)
                        loadedCount++

                        val currentReply = detail.current_reply
                        if (currentReply != null) {
                            list.add(0)
                            list.add(currentReply)
                            loadedCount += 2
                        }

                        // The comparison with false holds only for a non-null, non-empty list, so
                        // the 1 marker appears only when replies follow it.
                        if (detail.list_reply?.isNullOrEmpty() == false) {
                            list.add(1)
                            loadedCount++
                        }
                    }
                }

                // Runs on every page, so later pages hold only replies.
                data?.list?.list_reply?.let {
                    list.addAll(it)
                }
            }
        }
    ).apply {
        nextPage { page: Int, limit: Int, list: List<Any> ->
            if (page == 1) {
                // Example: with limit 20, a first page with detail, current reply and 15 replies
                // has 1 + 2 + 1 + 15 = 19 items, which is under 20 + 4 = 24, so paging stops.
                if (list.size < limit + loadedCount) null else page + 1
            } else {
                if (list.size < limit) null else page + 1
            }
        }
        trigger(pageState)
        refreshEnabled(true)
    }.build()

    fun deleteComment(id: Int) {
        Api.apiService.addCommentLike(id).doRequest()
    }

    fun replyComment(id: Int, content: String, replyId: Int?, replyUserId: Int?) {
        Api.apiService.addCommentSingle(id, content, replyId, replyUserId).doRequest(
            actionResult
        )
    }

    fun reportComment(id: Int) {
        Api.apiService.cancelCommentLike(id).doRequest()
    }
}
