/*
 * Builds two paged lists for an album screen: albums of the selected type, and the type tags used
 * to pick that type. Each list comes from a ListDataBuilder that gets a fetch lambda calling
 * Api.apiService and a mapping lambda that turns the response into ListItem rows. The album fetch
 * reads selectedType each time it runs, and setSelectedType invalidates that list before it stores
 * the new type. Both lists are lazy, so nothing loads until each is first read.
 */
package cn.renneno.music.ui.more.album

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.AlbumBean
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.MoreAlbumBean
import cn.renneno.music.network.bean.TypeBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.network.utils.ListItem
import cn.renneno.music.network.utils.StableIdItem
import cn.renneno.music.repository.PagedData
import cn.renneno.music.repository.invalidatePagedData
import com.google.gson.reflect.TypeToken

class MoreAlbumViewModel(application: Application) : AndroidViewModel(application) {

    val result: LiveData<PagedData<ListItem>> by lazy {
        // The fetch passes selectedType?.cid, so with no selected type the cid argument is null.
        val builder = ListDataBuilder<MoreAlbumBean, ListItem, Boolean>(
            { page: Int, size: Int, _: Boolean? ->
                Api.apiService.getHotAlbumList(selectedType?.cid, page, size)
            },
            { page: Int, data: MoreAlbumBean?, _: Boolean ->
                ArrayList<ListItem>().also {
                    data?.also { data ->
                        if (page <= 1) {
                            it.add(HeadItem(data))
                        }
                    }
                    data?.list?.list?.also { list ->
                        it.addAll(list.map { item -> AlbumItem(item) })
                    }
                }
            }
        )
        builder.enableCache(application.applicationContext)
        builder.dataClass(MoreAlbumBean::class.java)
        builder.refreshEnabled(true)
        // This block runs lazily on the first read of result, so loading, declared further down,
        // is already set up here.
        builder.trigger(loading)
        builder.build()
    }

    class HeadItem(val data: MoreAlbumBean) : StableIdItem() {
        /**
         * Position is the ItemType ordinal, so the head is 0 and albums are 1.
         */
        override val position: Int = ItemType.Head.ordinal
    }

    class AlbumItem(val album: AlbumBean) : StableIdItem() {
        override val position: Int = ItemType.Album.ordinal
        /**
         * Album rows use the album cid as their offset.
         */
        override fun getOffset(): Int = album.cid
    }

    enum class ItemType {
        Head, Album
    }

    val loading = MutableLiveData<Boolean>()

    val tags: LiveData<PagedData<ListItem>> by lazy {
        val builder = ListDataBuilder<BaseListBean<TypeBean>, ListItem, Boolean>(
            { _: Int, _: Int, _: Boolean? ->
                Api.apiService.getIconList()
            },
            { page: Int, data: BaseListBean<TypeBean>?, _: Boolean ->
                ArrayList<ListItem>().also {
                    data?.also { _ ->
                        if (page == 1) {
                            it.add(TagHeadItem())
                        }
                    }
                    data?.list?.takeIf {
                        it.isNotEmpty()
                    }?.also { list ->
                        // Entry without a type comes before the type tags
                        it.add(TagItem())
                        // For example, two types give TagHeadItem, then TagItem(null), then two
                        // typed TagItems, which is four rows. An empty list adds neither the
                        // untyped row nor any typed rows.
                        it.addAll(list.map { item -> TagItem(item) })
                    }
                }
            }
        )
        builder.refreshEnabled(false)
        // A TypeToken keeps the generic BaseListBean<TypeBean> type, which a class literal would
        // erase.
        builder.dataType(object : TypeToken<BaseListBean<TypeBean>>() {}.type)
        builder.enableCache(application.applicationContext)
        builder.build()
    }

    class TagHeadItem : StableIdItem() {
        override val position: Int = TagItemType.Head.ordinal
    }

    enum class TagItemType {
        Head, Tag
    }

    private var _selectedType : TypeBean? = null
    val selectedType get() = _selectedType

    fun setSelectedType(tag: TypeBean?) {
        // The invalidation runs before the new type is stored.
        result.invalidatePagedData()
        _selectedType = tag
    }

    class TagItem(val tag: TypeBean? = null) : StableIdItem() {
        override val position: Int = TagItemType.Tag.ordinal
        /**
         * The untyped entry reports offset 0.
         */
        override fun getOffset(): Int = tag?.cid ?: 0
    }
}
