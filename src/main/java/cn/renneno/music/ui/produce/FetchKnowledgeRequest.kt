/*
 * Supplies the paging request for knowledge points: offset, page size and total count are ignored,
 * and every call runs the same getKnowledges request.
 */
package cn.renneno.music.ui.produce

import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.KnowledgePointsBean
import retrofit2.Call

internal object FetchKnowledgeRequest :
    (Int, Int, Int?) -> Call<BaseListBean<KnowledgePointsBean>> {
    override fun invoke(
        offset: Int,
        pageCounts: Int,
        totalCount: Int?
    ) = Api.apiService
        .getKnowledges()
}
