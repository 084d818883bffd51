/*
 * Posts each response bean, null included, into the view model's moreListData, then returns the
 * bean's list, or null when the bean is null.
 */
package cn.renneno.music.ui.new_

import cn.renneno.music.network.bean.RecentlyMoreListBean
import cn.renneno.music.network.bean.ScoreBean

class RequestResultHandler(private val model: RecentlyMoreViewModel) : (Int, RecentlyMoreListBean?, Boolean) -> List<ScoreBean>? {
    override fun invoke(status: Int, bean: RecentlyMoreListBean?, error: Boolean): List<ScoreBean>? {
        model.moreListData.postValue(bean)
        return bean?.list
    }
}
