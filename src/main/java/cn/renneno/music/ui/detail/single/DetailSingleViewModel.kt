/*
 * Backs a score detail screen with two chained paged lists. Posting an id to pageParams loads the
 * detail into detailList. That load stores header rows in comments and embedded comments in items,
 * then posts the same id to extendParams. This drives extendList: in recommendation mode it shows
 * the header, marker 9 and recommended scores, and in comment mode it pages through comments,
 * rebuilding page 1 from the stored rows. extendEnabled picks the mode, and toggleExtend or an
 * empty recommendation result switches it by reposting extendParams.
 */
package cn.renneno.music.ui.detail.single

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.CommentBean
import cn.renneno.music.network.bean.DetailSingleBean
import cn.renneno.music.network.bean.PagedListBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.AbstractListDataBuilder
import cn.renneno.music.network.utils.PageCache
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.repository.PagedData
import cn.renneno.music.repository.Repository

class DetailSingleViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds author_uid from the latest detail response, or 0 when it is missing.
     */
    private var pageNumber = 0
    /**
     * Set when the last recommendation page had scores; in comment mode it adds marker 9 after the
     * header on page 1.
     */
    private var hasMoreComments = false

    val cancelLike = MutableLiveData<ResponseData<SimpleBean>>()
    val like = MutableLiveData<ResponseData<SimpleBean>>()
    val comment = MutableLiveData<ResponseData<SimpleBean>>()
    val pageParams = MutableLiveData<Int>()
    /**
     * True makes extendList load recommended scores; false makes it page through comments.
     */
    private var extendEnabled = true
    /**
     * Holds marker 3 followed by any comments embedded in the detail response, and is refilled on
     * each detail load.
     */
    private var items = ArrayList<Any>()
    /**
     * Despite its name, holds the header rows (detail, 7, 8) that extendList repeats at the top of
     * its first page.
     */
    private val comments = ArrayList<Any>()

    val favoriteState = MutableLiveData<Boolean>()

    // Integers added to the lists are markers for the adapter's item types.
    val detailList: LiveData<PagedData<Any>> = object : AbstractListDataBuilder<Any, Int> {

        // Clears both stored row lists first, so a reload never appends to the previous detail's
        // rows.
        override fun request(page: Int, pageSize: Int, params: Int?, success: (List<Any>, Boolean, Boolean?) -> Unit, error: (Int, String) -> Unit, allPreLoaded: Boolean) {
            comments.clear()
            items.clear()
            // Throws if pageParams posted null.
            val observeable = Api.apiService.getOpernDetail(params!!)

            // Unlike extendList, passes true as allPreLoaded instead of forwarding the parameter.
            AbstractListDataBuilder.processRequest(observeable, PageCache.get(), null, null,
                DetailSingleBean::class.java, page, success, error,
                true, null) { _, data: DetailSingleBean?, _ ->

                pageNumber = data?.list?.author_uid ?: 0

                // Only the string "1" counts as followed.
                favoriteState.postValue(data?.list?.is_follow == "1")

                val detailList = ArrayList<Any>()
                data?.list?.let {
                    detailData.postValue(it)
                    detailList.add(it)
                }
                detailList.add(7)
                detailList.add(8)
                items.add(3)
                data?.list?.comment_list?.let {
                    if (it.isNotEmpty()) {
                        items.addAll(it)
                    }
                }
                comments.addAll(detailList)

                // Posted only after comments and items are filled, since extendList builds its
                // first page from them.
                extendParams.postValue(params!!)

                detailList
            }
        }

        override fun build(): LiveData<PagedData<Any>> {
            return Transformations.switchMap(pageParams) { params ->
                val repository: Repository<Any, Int> = Repository()

                repository.setRequest(::request)

                // There is never a next page, so the detail list is a single request.
                repository.setNextPage { _, _, _ -> null }

                repository.setParam(params)

                repository.buildPagedData()
            }
        }
    }.build()

    val extendParams = MutableLiveData<Int>()

    val extendList: LiveData<PagedData<Any>> = object : AbstractListDataBuilder<Any, Int> {

        override fun build(): LiveData<PagedData<Any>> {
            return Transformations.switchMap(extendParams) { params ->
                val repository: Repository<Any, Int> = Repository()

                repository.setRequest(::request)

                // Recommendations never page. Comments ask for page + 1 while the list handed back
                // holds at least pageSize rows; for example, 20 rows at page 2 with pageSize 20
                // requests page 3.
                repository.setNextPage { page, pageSize, list ->
                    if (!isExtendEnabled() && list.size >= pageSize) page + 1 else null
                }

                repository.setParam(params)

                repository.buildPagedData()
            }
        }

        override fun request(page: Int, pageSize: Int, params: Int?, success: (List<Any>, Boolean, Boolean?) -> Unit, error: (Int, String) -> Unit, allPreLoaded: Boolean) {
            if (isExtendEnabled()) {
                AbstractListDataBuilder.processRequest(Api.apiService.getOpernRecommendList(params!!, page), PageCache.get(), null, null,
                    ScoreListType().type, page, success, error, allPreLoaded, null) { _, data: PagedListBean<ScoreBean>?, _ ->
                    val extList = ArrayList<Any>()
                    // Each score is normalized in place before being kept.
                    data?.list?.map { it.normalize(); it }?.let { scores ->
                        if (scores.isNotEmpty()) {
                            hasMoreComments = true
                            extList.addAll(comments)
                            extList.add(9)
                            extList.addAll(scores)
                        } else {
                            // With no recommendations, this switches to comment mode and reposts
                            // the same id, so switchMap builds a new repository; this call itself
                            // yields an empty list.
                            hasMoreComments = false
                            extendEnabled = false
                            extendParams.postValue(params!!)
                        }
                    }

                    extList
                }
            } else {
                AbstractListDataBuilder.processRequest(Api.apiService.getCommentList(params!!, page, pageSize), PageCache.get(), null, null,
                    CommentListType().type, page, success, error, allPreLoaded, null
                ) { _, data: BaseListBean<CommentBean>?, _ ->
                    val list = ArrayList<Any>()
                    data?.list?.let { arr ->
                        if (page == 1) {
                            list.addAll(comments)

                            if (hasMoreComments) {
                                list.add(9)
                            }

                            list.addAll(items)

                            if (arr.isNotEmpty()) {
                                list.add(4)
                            }
                        }

                        list.addAll(arr)

                        if (page == 1 && arr.size == 0) {
                            list.add(5)
                        }

                        // && binds tighter than ||, so marker 6 ends any non-empty first page or
                        // any later page shorter than pageSize. For example, 12 of 20 on page 1
                        // gives header, 3, …, 4, 12 comments, 6, while an empty page 1 gets 5
                        // instead.
                        if (page == 1 && arr.size > 0 || page > 1) {
                            if (arr.size < pageSize) {
                                list.add(6)
                            }
                        }
                    }
                    list
                }
            }
        }

    }.build()

    val detailData = MutableLiveData<DetailSingleBean.Detail>()

    /**
     * Empties the stored header and embedded-comment rows that extendList's first page is built
     * from.
     */
    fun clear() {
        items.clear()
        comments.clear()
    }

    fun loadDetailOnly(id: Int) {
        // Sends addCommentLike for the id; the result is not published to any LiveData.
        Api.apiService.addCommentLike(id).doRequest()
    }

    fun loadCollectState(id: Int) {
        // Sends addCollect; its result goes to cancelLike.
        Api.apiService.addCollect(id).doRequest(cancelLike)
    }

    fun postComment(id: Int, content: String, replyUid: Int?) {
        Api.apiService.addCommentSingle(id, content, replyUid).doRequest(comment)
    }

    fun cancelAction(id: Int) {
        Api.apiService.cancelCommentLike(id).doRequest()
    }

    fun loadLikeState(id: Int) {
        // Sends deleteCollect; its result goes to like.
        Api.apiService.deleteCollect(id).doRequest(like)
    }

    fun retryExtend() {
        // Invalidates the detail list rather than extendList; a rerun detail request reposts
        // extendParams and so rebuilds the lower list too.
        detailList.value?.invalidate()
    }

    fun toggleExtend() {
        extendEnabled = !extendEnabled
        // Reposting the same id makes switchMap build a new repository in the other mode;
        // extendParams.value!! throws if no detail load has posted it yet.
        extendParams.postValue(extendParams.value!!)
    }

    fun isExtendEnabled(): Boolean {
        return extendEnabled
    }

}
