/*
 * Builds the paged comment list for the item a comment belongs to, fetched page by page through
 * Api.apiService.getBookinfoByCommentId. On page 1, the info header (also posted to infoLiveData),
 * an optional 0 marker with the current comment, and a 1 marker when comments exist come before
 * the comments themselves. loadedCount records how many of those headers were added, so that
 * nextPage compares the first page against limit plus that count. pageState triggers loads, and
 * replyComment posts its outcome to actionResult.
 */
package cn.renneno.music.ui.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.CommentsBean
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.repository.PagedData

class CommentViewModel : ViewModel() {

    // Number of header items added to the first page ahead of the comments
    private var loadedCount: Int = 0

    val pageState = MutableLiveData<Int>()
    val actionResult = MutableLiveData<ResponseData<SimpleBean>>()

    val infoLiveData = MutableLiveData<CommentsBean.Detail.InfoBean>()

    val listData: LiveData<PagedData<Any>> = ListDataBuilder(
        pageRequest = { page: Int, limit: Int, id: Int? ->
            Api.apiService.getBookinfoByCommentId(id!!, page, limit)
        },
        map = { page, data: CommentsBean?, cached ->
            ArrayList<Any>().also { list ->

                if (page == 1) {
                    // Cleared on each first-page load, so a refresh recounts headers from zero.
                    loadedCount = 0

                    // The info item is added only when present, independently of the current
                    // comment and markers that follow.
                    data?.list?.info?.let { info ->
                        list.add(info)
                        infoLiveData.postValue(info)
                        loadedCount++
                    }


                    data?.list?.let { detail ->
                        val currentComment = detail.current_comment
                        if (currentComment != null) {
                            list.add(0)
                            list.add(currentComment)
                            loadedCount += 2
                        }

                        // The 1 marker is added only for a non-null, non-empty comment list.
                        if (detail.comment_list?.isNullOrEmpty() == false) {
                            list.add(1)
                            loadedCount++
                        }
                    }
                }

                // Appended on every page, so pages after the first contain only comments.
                data?.list?.comment_list?.let {
                    list.addAll(it)
                }
            }
        }
    ).apply {
        nextPage { page: Int, limit: Int, list: List<Any> ->
            if (page == 1) {
                // Example: limit 20 with info, current comment, marker and 20 comments gives 24
                // items, which is not below 20 + 4, so page 2 is requested.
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
