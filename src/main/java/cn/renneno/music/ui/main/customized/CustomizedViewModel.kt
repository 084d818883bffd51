/*
 * Turns the paged home-page response into a flat, typed list of RecyclerView rows and offers it
 * through three LiveData pipelines. The constructor's launcher fetches a CustomizedBean for a
 * parameter and page. buildBeanItems maps each container_type to one or more Item rows, numbers
 * them from the shared nextPosition counter and keeps them in items. result loads pages when
 * pageNumber changes, listResult reloads one page when params changes, and tabPageResult fetches
 * tab content when tabParams changes. Every home build posts tabId into tabParams, so a home load
 * drives the tab request, whose first page is the kept home rows followed by the content rows.
 */
package cn.renneno.music.ui.main.customized

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.DiffUtil
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.CustomizedBean
import cn.renneno.music.network.bean.CustomizedContentBean
import cn.renneno.music.network.bean.ExtraData
import cn.renneno.music.network.utils.AbstractListDataBuilder
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.network.utils.PageCache
import cn.renneno.music.repository.PagedData
import cn.renneno.music.repository.Repository
import retrofit2.Call

/**
 * Every pipeline calls launcher with a non-null param, since each call site applies !! to it, and
 * with a page number that starts at 1.
 */
open class CustomizedViewModel(
    launcher: (param: Int, page: Int) -> Call<CustomizedBean>,
    application: Application
) : AndroidViewModel(application) {
    /**
     * Row kinds. Every Item subclass below reports one fixed constant through type.
     */
    enum class TypeId {
        TypeLoading,
        TypeGallery,
        TypeBar,
        TypeBar2,
        TypeIcons,
        TypeScroll,
        TypeCol3,
        TypeCol2,
        TypeCol1,
        TypeCol1Score,
        TypeSearch,
        TypeBanner,
        TypeFooter,
        TypeScreen,
        TypeRecentlyPlay,
        TypeStartingOpern,
        TypeTab,
        TypeTabContent,
        TypeTabRank,
        TypeRankList
    }

    /**
     * position is the row's index in the combined list when it was built, taken from nextPosition.
     * diffCallback compares rows by it.
     */
    interface Item {
        val type: TypeId
        val position: Int
    }

    data class GalleryItem(
        override val position: Int,
        val data: List<CustomizedBean.ItemBean.ChildBean>
    ) : Item {
        /**
         * type is declared in the class body, so the generated equals, hashCode and copy leave it
         * out. Equality rests on position and data only.
         */
        override val type = TypeId.TypeGallery

        /**
         * Printed under the TypeId name rather than the class name.
         */
        override fun toString() = "TypeGallery(position=$position, data=$data)"
    }

    data class BarItem(
        override val position: Int,
        val data: CustomizedBean.ItemBean.ChildBean
    ) : Item {
        override val type = TypeId.TypeBar

        override fun toString() = "TypeBar(position=$position, data=$data)"
    }

    data class Bar2Item(
        override val position: Int,
        val data: ExtraData
    ) : Item {
        override val type = TypeId.TypeBar2

        override fun toString() = "TypeBar2(position=$position, data=$data)"
    }

    data class IconsItem(
        override val position: Int,
        val data: List<CustomizedBean.ItemBean.ChildBean>
    ) : Item {
        override val type = TypeId.TypeIcons

        override fun toString() = "TypeIcons(position=$position, data=$data)"
    }

    data class ScrollItem(
        override val position: Int,
        val data: List<CustomizedBean.ItemBean.ChildBean>
    ) : Item {
        override val type = TypeId.TypeScroll

        override fun toString() = "TypeScroll(position=$position, data=$data)"
    }

    data class Col3Item(
        override val position: Int,
        val data: List<CustomizedBean.ItemBean.ChildBean>
    ) : Item {
        override val type = TypeId.TypeCol3

        override fun toString() = "TypeCol3(position=$position, data=$data)"
    }

    data class Col2Item(
        override val position: Int,
        val data: List<CustomizedBean.ItemBean.ChildBean>
    ) : Item {
        override val type = TypeId.TypeCol2

        override fun toString() = "TypeCol2(position=$position, data=$data)"
    }

    data class Col1Item(
        override val position: Int,
        val data: CustomizedBean.ItemBean.ChildBean
    ) : Item {
        override val type = TypeId.TypeCol1

        override fun toString() = "TypeCol1(position=$position, data=$data)"
    }

    /**
     * The home pipeline (list_opern) fills data and the tab pipeline (tab_opern_one) fills
     * contentData. The other field stays null.
     */
    data class Col1ScoreItem(
        override val position: Int,
        val data: CustomizedBean.ItemBean.ChildBean? = null,
        val contentData: CustomizedContentBean.ItemBean.ChildBean? = null
    ) : Item {
        override val type = TypeId.TypeCol1Score

        override fun toString() = "TypeCol1Score(position=$position, data=$data, contentData=$contentData)"
    }

    data class SearchItem(
        override val position: Int,
        val data: CustomizedBean.ItemBean.ChildBean
    ) : Item {
        override val type = TypeId.TypeSearch

        override fun toString() = "TypeSearch(position=$position, data=$data)"
    }

    data class RecentlyPlayItem(
        override val position: Int,
        val data: List<CustomizedBean.ItemBean.ChildBean>
    ) : Item {
        override val type = TypeId.TypeRecentlyPlay

        override fun toString() = "TypeRecentlyPlay(position=$position, data=$data)"
    }

    data class StartingOperItem(
        override val position: Int,
        val data: List<CustomizedBean.ItemBean.ChildBean>
    ) : Item {
        override val type = TypeId.TypeStartingOpern

        override fun toString() = "TypeStartingOpern(position=$position, data=$data)"
    }

    data class TabItem(
        override val position: Int,
        val data: List<CustomizedBean.ItemBean.ChildBean>
    ) : Item {
        override val type = TypeId.TypeTab

        override fun toString() = "TypeTab(position=$position, data=$data)"
    }

    data class BannerItem(
        override val position: Int,
        val data: CustomizedBean.ItemBean.ChildBean
    ) : Item {
        override val type = TypeId.TypeBanner

        override fun toString() = "TypeBanner(position=$position, data=$data)"
    }

    data class ScreenItem(
        override val position: Int,
        val data: CustomizedBean.ItemBean.ChildBean
    ) : Item {
        override val type = TypeId.TypeScreen

        override fun toString() = "TypeScreen(position=$position, data=$data)"
    }

    data class TabContentItem(
        override val position: Int,
        val data: CustomizedContentBean.ItemBean.ChildBean
    ) : Item {
        override val type = TypeId.TypeTabContent

        override fun toString() = "TypeTabContent(position=$position, data=$data)"
    }

    data class TabRankItem(
        override val position: Int,
        val data: CustomizedContentBean.ItemBean.ChildBean
    ) : Item {
        override val type = TypeId.TypeTabRank

        override fun toString() = "TypeTabRank(position=$position, data=$data)"
    }

    data class RankListItem(
        override val position: Int,
        val data: CustomizedBean.ItemBean.ChildBean
    ) : Item {
        override val type = TypeId.TypeRankList

        override fun toString() = "TypeRankList(position=$position, data=$data)"
    }

    /**
     * Next position to hand out. It resets to 0 on a home page 1 and moves to items.size when the
     * first tab-content page is mapped, so positions keep rising across home and tab rows.
     */
    private var nextPosition: Int = 0

    /**
     * Tab list of the latest home page 1. It is posted only when isSameTabs finds it differs from
     * the current value.
     */
    val tabs: MutableLiveData<List<CustomizedBean.TabBean>> = MutableLiveData()
    val pageNumber: MutableLiveData<Int> = MutableLiveData()
    val result: LiveData<PagedData<Item>>
    /**
     * Home rows built since the last reset. result's page-1 map clears it, and so does every
     * listResult request. tabPageResult reuses it as the head of its first page.
     */
    private val items = ArrayList<Item>()
    /**
     * Selected tab id. It stays empty until a carefully_chosen_tab container or selectTab sets it.
     * While it is empty, tabPageResult returns only the home rows.
     */
    var tabId = ""

    /**
     * Each value set here starts a fresh listResult request for that param.
     */
    val params = MutableLiveData<Int>()
    val listResult: LiveData<PagedData<Item>>
    /**
     * Posted by buildBeanItems and selectTab. Each value starts a new tab-content request through
     * the switchMap in tabPageResult.
     */
    val tabParams = MutableLiveData<String>()
    val tabPageResult: LiveData<PagedData<Item>>

    /**
     * Compares two tab lists in order, by id and name only. Lists of different lengths differ, and
     * two empty lists count as the same. For example, [A, B] against [B, A] is false.
     */
    private fun isSameTabs(
        tabA: List<CustomizedBean.TabBean>,
        tabB: List<CustomizedBean.TabBean>
    ): Boolean {
        if (tabA.size != tabB.size) {
            return false
        }
        for ((i, tab) in tabA.withIndex()) {
            if (tab.id != tabB[i].id) {
                return false
            }
            if (tab.name != tabB[i].name) {
                return false
            }
        }
        return true
    }

    /**
     * Maps one home page to rows, appends them to items and returns only this page's rows. A null
     * bean yields no rows but still posts tabId.
     */
    private fun buildBeanItems(page: Int, bean: CustomizedBean?): ArrayList<Item> {
        val items = ArrayList<Item>()
        if (bean != null) {
            // Page 1 restarts numbering and refreshes tabs. Later pages continue from where the
            // previous page left nextPosition.
            if (page == 1) {
                nextPosition = 0
                // also returns its receiver, so the elvis branch runs only when tabs has no value
                // yet.
                tabs.value?.also {
                    if (!isSameTabs(it, bean.list_tab)) {
                        tabs.postValue(bean.list_tab)
                    }
                } ?: tabs.postValue(bean.list_tab)
            }
            // A container with an unlisted container_type adds no rows.
            for (item in bean.list) {
                when (item.container_type) {
                    "ranking_opern" -> {
                        // Header row first, then one row per entry. For example, with nextPosition
                        // at 3, a ranking_opern holding two entries yields Bar2Item 3, then
                        // RankListItem 4 and 5, leaving nextPosition at 6.
                        items.add(Bar2Item(nextPosition++, item.other))
                        items.addAll(item.data.map {
                            RankListItem(nextPosition++, it)
                        })
                    }
                    "starting_opern" -> {
                        items.add(Bar2Item(nextPosition++, item.other))
                        items.add(StartingOperItem(nextPosition++, item.data))
                    }
                    "recently_play_opern" -> {
                        items.add(Bar2Item(nextPosition++, item.other))
                        items.add(RecentlyPlayItem(nextPosition++, item.data))
                    }
                    "list_adv" -> {
                        // Single-row containers read only data[0], so their data list must not be
                        // empty. Any further entries are ignored.
                        items.add(BannerItem(nextPosition++, item.data[0]))
                    }
                    "list_album" -> {
                        items.add(Col3Item(nextPosition++, item.data))
                    }
                    "list_opern" -> {
                        items.addAll(item.data.map {
                            Col1ScoreItem(nextPosition++, it)
                        })
                    }
                    "list_course" -> {
                        items.addAll(item.data.map {
                            Col1Item(nextPosition++, it)
                        })
                    }
                    "list_search" -> {
                        items.add(SearchItem(nextPosition++, item.data[0]))
                    }
                    "list_title" -> {
                        items.add(BarItem(nextPosition++, item.data[0]))
                    }
                    "list_screen" -> {
                        items.add(ScreenItem(nextPosition++, item.data[0]))
                    }
                    "list_banner" -> {
                        items.add(GalleryItem(nextPosition++, item.data))
                    }
                    "list_icon" -> {
                        items.add(IconsItem(nextPosition++, item.data))
                    }
                    "list_course0001" -> {
                        items.add(Col2Item(nextPosition++, item.data))
                    }
                    "list_course0002" -> {
                        items.add(ScrollItem(nextPosition++, item.data))
                    }
                    "carefully_chosen_tab" -> {
                        // continue moves on to the next container. An empty tab list therefore
                        // adds no TabItem and leaves tabId as it was.
                        if (item.data.isEmpty()) continue
                        // Keep the selected tab if it is still offered, else fall back to the first one
                        if (tabId.isEmpty()) {
                            // A null first id becomes an empty tabId, which tabPageResult treats
                            // as no tab selected.
                            tabId = item.data.first().id ?: ""
                        } else {
                            var valid = false
                            for (index in item.data.indices) {
                                if (item.data[index].id == tabId) {
                                    valid = true
                                    break
                                }
                            }
                            if (!valid) {
                                tabId = item.data.first().id ?: ""
                            }
                        }
                        items.add(TabItem(nextPosition++, item.data))
                    }
                }
            }
        }
        // Posting after the loop hands the final tabId to tabParams. This happens on every build,
        // including later pages and null beans, so each build restarts the tab pipeline.
        tabParams.postValue(tabId)
        // Appends to the shared list only after the local list is complete. The caller still
        // receives just the new rows.
        this.items.addAll(items)
        return items
    }

    /**
     * Maps one tab-content page to rows numbered from nextPosition. It touches neither items nor
     * tabs, and never reads page. Unknown container types add nothing.
     */
    private fun buildContentItems(page: Int, bean: CustomizedContentBean?): ArrayList<Item> {
        val items = ArrayList<Item>()
        if (bean == null) {
            return items
        }
        for (item in bean.list) {
            when (item.container_type) {
                "carefully_chosen_tab_content" -> {
                    items.add(TabContentItem(nextPosition++, item.data))
                }
                "tab_opern_one" -> {
                    items.add(Col1ScoreItem(nextPosition++, null, item.data))
                }
                "tab_rank_many" -> {
                    items.add(TabRankItem(nextPosition++, item.data))
                }
            }
        }
        return items
    }

    init {
        // Home feed builder: pages start at 1 with a page size of 5 and the builder's cache
        // enabled. On page 1 the shared items list is emptied before mapping, so it holds only the
        // reloaded feed. The filter predicate is true only when next_page is positive; a null bean
        // or a null next_page counts as 0.
        result = ListDataBuilder<CustomizedBean, Item, Int>(pageRequest = { page, _, param ->
            launcher.invoke(param!!, page)
        }, map = { page, bean, _ ->
            if (page == 1) items.clear()
            buildBeanItems(page, bean)
        }).filter { page, bean ->
            (bean?.next_page ?: 0) > 0
        }.enableCache(application.applicationContext).dataClass(CustomizedBean::class.java)
            .trigger(pageNumber)
            .prefetchSize(5)
            .refreshEnabled(true)
            .pageSize(5)
            .startPosition(1)
            .build()
        // Single-page reload keyed by params. Its next-page callback always answers null.
        listResult = object : AbstractListDataBuilder<Item, Int> {
            override fun build(): LiveData<PagedData<Item>> {
                return Transformations.switchMap(params) { params ->
                    Repository<Item, Int>().setRequest(::request)
                        .setNextPage { _, _, _ ->
                            null
                        }
                        .setParam(params)
                        .buildPagedData()
                }
            }

            override fun request(
                startPage: Int,
                pageSize: Int,
                param: Int?,
                success: (newList: List<Item>, isEnd: Boolean, isCache: Boolean?) -> Unit,
                error: (code: Int, message: String) -> Unit,
                isRefresh: Boolean
            ) {
                // Clearing before the call leaves items holding only the rows this response maps.
                // nextPosition resets only when startPage is 1.
                items.clear()
                val call = launcher.invoke(param!!, startPage)
                // Runs the response through processRequest with the shared PageCache. The map step
                // goes to buildBeanItems, which also posts tabId.
                AbstractListDataBuilder.processRequest(
                    call,
                    PageCache.get(),
                    null,
                    null,
                    CustomizedBean::class.java,
                    startPage,
                    success,
                    error,
                    isRefresh,
                    null,
                    map = { page, bean, _ ->
                        buildBeanItems(page, bean)
                    }

                )
            }
        }.build()
        // Tab-content pipeline keyed by tab id. It asks for another page while a page returns at
        // least pageSize rows and the id is non-empty. For example, with pageSize 10, ten rows on
        // page 2 ask for page 3, while seven rows stop. On page 1 the returned list includes the
        // home rows, so they count toward the size.
        tabPageResult = object : AbstractListDataBuilder<Item, String> {
            override fun build(): LiveData<PagedData<Item>> {
                return Transformations.switchMap(tabParams) { params ->
                    Repository<Item, String>().setRequest(::request)
                        .setNextPage { page, pageSize, list ->
                            if (list.size >= pageSize && params.isNotEmpty()) page + 1 else null
                        }
                        .setParam(params)
                        .buildPagedData()
                }
            }

            override fun request(
                startPage: Int,
                pageSize: Int,
                param: String?,
                success: (newList: List<Item>, isEnd: Boolean, isCache: Boolean?) -> Unit,
                error: (code: Int, message: String) -> Unit,
                isRefresh: Boolean
            ) {
                // With no tab selected, no request is made. The home rows are handed to success,
                // marked as neither the end nor cached.
                if (param!!.isEmpty()) {
                    success(items, false, false)
                } else {
                    // Fetches the selected tab's content page through the global Api service, not
                    // through launcher.
                    val call = Api.apiService.getAlbumDetail(param, startPage)
                    AbstractListDataBuilder.processRequest(
                        call,
                        PageCache.get(),
                        null,
                        null,
                        CustomizedContentBean::class.java,
                        startPage,
                        success,
                        error,
                        isRefresh,
                        null,
                        map = { page, bean, _ ->
                            // The first content page is shown below the already loaded home items
                            if (page == 1) {
                                // Numbering continues after the home rows. With 12 home rows at
                                // positions 0 to 11, the first content row gets 12.
                                nextPosition = items.size
                                ArrayList<Item>().apply {
                                    addAll(items)
                                    addAll(buildContentItems(page, bean))
                                }
                            } else {
                                // Later pages return only their own rows, numbered from where the
                                // previous page left off.
                                buildContentItems(page, bean)
                            }
                        }
                    )
                }
            }
        }.build()
    }

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Item>() {
            // Data-class equality: same class, position and data. type plays no part in it.
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem == newItem
            }

            // Rows count as unchanged when they have the same class and the same position,
            // whatever their data. DiffUtil asks this only after areItemsTheSame has matched.
            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem::class.java == newItem::class.java && oldItem.position == newItem.position

            }
        }
    }

    /**
     * Ignores empty ids and the current id, so selecting the current tab does not refetch.
     * Otherwise it sets tabId first, so later home builds keep this tab while it is still offered,
     * then posts the id to start a new tab request.
     */
    fun selectTab(id: String) {
        if (tabId != id && id.isNotEmpty()) {
            tabId = id
            tabParams.postValue(id)
        }
    }

}
