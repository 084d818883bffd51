/*
 * Builds the album list as paged LiveData. Each page is fetched through
 * Api.apiService.getAlbumListByIcon with page, size and the non-null-asserted third argument as
 * icon, and albums are keyed by cid. Results are cached via the application context and parsed as
 * BaseListBean of AlbumBean.
 */
package cn.renneno.music.ui.group.album

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.AlbumBean
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.network.utils.SimpleListDataBuilder
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class GroupAlbumViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Used as the builder's trigger; AlbumFragment fills it with the type from its arguments.
     */
    val pageNumber = MutableLiveData<Int>()

    //for getting albums
    private class AlbumListTypeToken : TypeToken<BaseListBean<AlbumBean>>()

    val albumList: LiveData<PagedData<KeyedItem<AlbumBean>>> = SimpleListDataBuilder<AlbumBean, Int>(
            { page: Int, size: Int, icon: Int? -> Api.apiService.getAlbumListByIcon(icon!!, page, size) },
            { album: AlbumBean -> album.cid }
    )
            .enableCache(application.applicationContext)
            .dataType(AlbumListTypeToken().type)
            .trigger(pageNumber)
            .build()
}
