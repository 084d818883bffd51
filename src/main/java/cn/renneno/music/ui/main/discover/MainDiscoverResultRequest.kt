/*
 * Builds the network call for one page of the hot video list from the page number and page size.
 * The third, nullable argument fits the builder's request shape but is unused.
 */
package cn.renneno.music.ui.main.discover

import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.MainDiscoverBean
import retrofit2.Call

internal object MainDiscoverResultRequest : Function3<Int, Int, Int?, Call<BaseListBean<MainDiscoverBean>>> {
    override fun invoke(page: Int, pageSize: Int, extra: Int?): Call<BaseListBean<MainDiscoverBean>> {
        return Api.apiService.getHotVideoList(page,pageSize)
    }
}
