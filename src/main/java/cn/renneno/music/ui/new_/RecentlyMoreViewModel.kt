/*
 * Exposes a paged list of scores driven by the trigger string. Each value posted to trigger makes
 * switchMap build a fresh Repository, wired to this builder's request function and
 * NextPageCalculator, and result then follows that repository's paged data. Requests go through
 * AbstractListDataBuilder.processRequest with a RequestResultHandler tied to this view model,
 * which posts the raw response bean into moreListData.
 */
package cn.renneno.music.ui.new_

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.RecentlyMoreListBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.network.utils.AbstractListDataBuilder
import cn.renneno.music.network.utils.PageCache
import cn.renneno.music.repository.PagedData
import cn.renneno.music.repository.Repository
import com.google.gson.reflect.TypeToken

class RecentlyMoreViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Each posted value starts paging over with a new repository and becomes the request param.
     */
    val trigger = MutableLiveData<String>()

    val result: LiveData<PagedData<ScoreBean>> = object : AbstractListDataBuilder<ScoreBean, String> {
        override fun build(): LiveData<PagedData<ScoreBean>> {
            return Transformations.switchMap(trigger) { params ->
                val repository = Repository<ScoreBean, String>()
                // Here this is the anonymous builder, so the repository calls back into request
                // below.
                repository.setRequest(this::request)
                repository.setNextPage(NextPageCalculator)
                repository.setParam(params)
                repository.buildPagedData()
            }
        }

        override fun request(
            pageStartWith: Int,
            pageSize: Int,
            param: String?,
            success: (List<ScoreBean>, hasNext: Boolean, isEmpty: Boolean?) -> Unit,
            error: (Int, String) -> Unit,
            isRefresh: Boolean
        ) {
            AbstractListDataBuilder.processRequest(
                Api.apiService.getRecentlyMoreList(param ?: "near_opern", pageStartWith, pageSize),
                PageCache.get(), null, null,
                object : TypeToken<BaseListBean<ScoreBean>>() {}.type,
                pageStartWith, success, error, isRefresh, null,
                RequestResultHandler(this@RecentlyMoreViewModel)
            )
        }
    }.build()

    /**
     * Filled by RequestResultHandler with every response bean it gets, null included.
     */
    val moreListData = MutableLiveData<RecentlyMoreListBean>()
}
