/*
 * Builds the paged notice list. Each page comes from getSimpleNotice by page and page size, and
 * items are keyed by id. Responses are cached and parsed as a BaseListBean of NoticenBean, and
 * loading is triggered by refreshFlag.
 */
package cn.renneno.music.ui.message

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.NoticenBean
import cn.renneno.music.network.utils.SimpleListDataBuilder
import com.google.gson.reflect.TypeToken

class NotificationViewModel(application: Application) : AndroidViewModel(application) {
    val refreshFlag = MutableLiveData<Boolean>()
    val notices = SimpleListDataBuilder<NoticenBean, Boolean>({ page, pageSize, _ ->
        Api.apiService.getSimpleNotice(page, pageSize)
    }, { it.id }).apply {
        enableCache(application.applicationContext)
        dataType(ListTypeToken().type)
        trigger(refreshFlag)
    }.build()

    /**
     * The subclass captures the generic type, so dataType receives the full parameterized Type.
     */
    internal class ListTypeToken : TypeToken<BaseListBean<NoticenBean>>()
}
