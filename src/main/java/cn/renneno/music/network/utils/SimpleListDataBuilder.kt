/*
 * Adapts a paged Retrofit call returning BaseListBean to ListDataBuilder, wrapping each list
 * element in KeyedItem keyed by getId, and calls refreshEnabled(true) on construction.
 */
package cn.renneno.music.network.utils

import cn.renneno.music.network.bean.BaseListBean
import retrofit2.Call

class SimpleListDataBuilder<T, P>(pageRequest: (page: Int, count: Int, params: P?) -> Call<BaseListBean<T>>, getId: (T) -> Int) : ListDataBuilder<BaseListBean<T>, KeyedItem<T>, P>(pageRequest, { _, o, _ -> o?.list?.map { i -> KeyedItem(i, getId(i)) } }) {
    init {
        refreshEnabled(true)
    }
}
