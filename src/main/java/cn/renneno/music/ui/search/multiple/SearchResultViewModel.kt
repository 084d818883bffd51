package cn.renneno.music.ui.search.multiple

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.BaseListBean
import cn.renneno.music.network.bean.InstrumentBean
import cn.renneno.music.network.bean.PagedListBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.network.bean.SearchCourseBean
import cn.renneno.music.network.bean.SearchUserBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.network.utils.ListItem
import cn.renneno.music.network.utils.StableIdItem
import cn.renneno.music.repository.PagedData
import com.google.gson.reflect.TypeToken

class SearchResultViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Drives the course, user and instrument loads directly, and the score loads only through
     * searchQuery.
     */
    val keyword: MutableLiveData<String> = MutableLiveData()
    /**
     * Holds the instrument type that becomes the first element of searchQuery; it is set by the
     * instrument mapper and is also handed out mutable by getPageIndex.
     */
    private val pageIndex: MutableLiveData<Int> = MutableLiveData()
    /**
     * Starts false; only the score mapper sets it from data, and onKeywordChanged clears it.
     */
    private val loading: MutableLiveData<Boolean> = MutableLiveData(false)


    data class CourseItem(
        val data: SearchCourseBean
    ) : StableIdItem() {
        override val position: Int
            get() = Item.Course.ordinal
        override fun getOffset(): Int = data.getCourseId()

        override fun toString(): String = "Course(data=$data)"
    }

    data class ScoreItem(
        val data: ScoreBean
    ) : StableIdItem() {
        override val position: Int
            get() = Item.Score.ordinal
        override fun getOffset(): Int = data.getLearningId()

        override fun toString(): String = "Score(data=$data)"
    }

    data class UkuleleScoreItem(
        val data: ScoreBean
    ) : StableIdItem() {
        override val position: Int
            get() = Item.Ukulele.ordinal
        override fun getOffset(): Int = data.getLearningId()

        override fun toString(): String = "UkuleleScore(data=$data)"
    }

    data class UserItem(
        val data: SearchUserBean
    ) : StableIdItem() {
        override val position: Int
            get() = Item.User.ordinal
        override fun getOffset(): Int = data.uid

        override fun toString(): String = "User(data=$data)"
    }

    class EmptyItem(
        val keyword: String
    ) : StableIdItem() {
        override val position: Int
            get() = Item.Empty.ordinal
        /**
         * The offset is the keyword's hash, so two empty markers for the same keyword report the
         * same offset.
         */
        override fun getOffset(): Int = keyword.hashCode()
    }

    /**
     * Each item reports its ordinal as position (None 0, Course 1, Score 2, User 3, Empty 4,
     * Ukulele 5), so reordering these constants changes those values.
     */
    enum class Item{
        None,
        Course,
        Score,
        User,
        Empty,
        Ukulele
    }

    //结果
    private val scoreResults: LiveData<PagedData<ListItem>>
    private val ukuleleResults: LiveData<PagedData<ListItem>>
    private val courseResults: LiveData<PagedData<ListItem>>
    private val userResults: LiveData<PagedData<ListItem>>

    private val instrumentResults: LiveData<PagedData<KeyedItem<InstrumentBean>>>

    /**
     * The pair holds the instrument type first and the keyword second, and both score builders use
     * it as their condition.
     */
    private val searchQuery: MediatorLiveData<Pair<Int, String?>>


    init {
        searchQuery = MediatorLiveData()
        // Both sources update the pair through the handlers at the end of the class rather than
        // setting it here.
        searchQuery.addSource(keyword) {
            onKeywordChanged(it)
        }
        searchQuery.addSource(pageIndex) {
            onPageIndexChanged(it)
        }


        //course
        val courseBuilder = ListDataBuilder<PagedListBean<SearchCourseBean>, ListItem, String>(
            { index: Int, size: Int, condition ->
                Api.apiService.searchCourse(condition!!, index, size)
            },
            { index, data, loadMore ->
                data?.list?.map { CourseItem(it) }
            }
        )
        courseBuilder.apply {
            refreshEnabled(true)
            // This is true while index is below total_pages, and a null response counts as zero
            // pages. For example, with total_pages 3, index 2 gives true and index 3 gives false.
            filter { index, data ->
                index < (data?.total_pages ?: 0)
            }
            trigger(keyword)
        }
        courseResults = courseBuilder.build()


        //instruments
        val instrumentsBuilder =
            ListDataBuilder<BaseListBean<InstrumentBean>, KeyedItem<InstrumentBean>, String>(
                { index: Int, size: Int, condition ->
                    Api.apiService.getOpernInstruments()
                },
                { index, data, loadMore ->
                    data?.list?.let { list ->
                        if (list.size > 0) {
                            // The first instrument's type goes to pageIndex, and
                            // onPageIndexChanged turns it into a new searchQuery pair for both
                            // score builders.
                            pageIndex.postValue(list[0].type)
                        }
                        list.map { KeyedItem(it, it.type) }
                    }
                }
            )
        instrumentsBuilder.apply {
            refreshEnabled(false)
            enableCache(application.applicationContext)
            // The TypeToken keeps the full generic type for Gson, which a plain class literal
            // would lose at runtime.
            dataType(object: TypeToken<BaseListBean<InstrumentBean>>(){}.type)
            // The fetch above ignores the condition, so the keyword only triggers this builder and
            // does not change the request.
            trigger(keyword)
        }
        instrumentResults = instrumentsBuilder.build()


        //Ukulele
        val ukuleleScoreBuilder =
            ListDataBuilder<PagedListBean<ScoreBean>, ListItem, Pair<Int, String?>>(
                { index, size, condition ->
                    Api.apiService.searchOpernByInstrument(
                        3,
                        condition?.second ?: "",
                        index,
                        size
                    )
                },
                { index, data, loadMore ->
                    val list = mutableListOf<ListItem>()

                    // For index 1, a null or empty list (isEmpty() != false is true for both) gets
                    // an EmptyItem for the current keyword, and none is added if the keyword is
                    // null.
                    if(index == 1) {
                        if (data?.list?.isEmpty() != false){
                            keyword.value?.let { list.add(EmptyItem(it)) }
                        }
                    }
                    // Each bean is normalized before it is wrapped, so the items hold the
                    // normalized data.
                    data?.list?.map { it.normalize(); UkuleleScoreItem(it) }?.let{ list.addAll(it) }

                    list
                }
            )
        ukuleleScoreBuilder.apply {
            refreshEnabled(true)
            filter { index, data ->
                index < (data?.total_pages ?: 0)
            }
            // This is triggered by searchQuery, yet the fetch passes a fixed 3 and uses only the
            // keyword half of the pair.
            trigger(searchQuery)
        }
        ukuleleResults = ukuleleScoreBuilder.build()

        //scores
        val scoreBuilder =
            ListDataBuilder<PagedListBean<ScoreBean>, ListItem, Pair<Int, String?>>(
                { index, size, condition ->
                    Api.apiService.searchOpernByInstrument(
                        condition?.first ?: 1,
                        condition?.second ?: "",
                        index,
                        size
                    )
                },
                { index, data, loadMore ->
                    val list = mutableListOf<ListItem>()

                    if (index == 1){
                        this@SearchResultViewModel.loading.postValue(data?.copyright?.isPulu() ?: false)
                    }

                    if(index == 1) {
                        if (data?.list?.isEmpty() != false){
                            keyword.value?.let { list.add(EmptyItem(it)) }
                        }
                    }
                    data?.list?.map { it.normalize(); ScoreItem(it) }?.let{ list.addAll(it) }

                    list
                }
            )
        scoreBuilder.apply {
            refreshEnabled(true)
            filter { index, data ->
                index < (data?.total_pages ?: 0)
            }
            // The pair's first element selects the instrument, with 1 used when the condition is
            // null.
            trigger(searchQuery)
        }
        scoreResults = scoreBuilder.build()

        //user
        val userBuilder = ListDataBuilder<PagedListBean<SearchUserBean>, ListItem, String>(
            { index: Int, size: Int, condition ->
                Api.apiService.searchUser(condition!!, index, size)
            },
            { index, data, loadMore ->
                data?.list?.map { UserItem(it) }
            }
        )
        userBuilder.apply {
            refreshEnabled(true)
            filter { index, data ->
                index < (data?.total_pages ?: 0)
            }
            trigger(keyword)
        }
        userResults = userBuilder.build()
    }

    private fun onPageIndexChanged(index: Int) {
        // This keeps the keyword from the existing pair, or else takes keyword.value; if both are
        // null, nothing is posted.
        searchQuery.value?.let { searchQuery.postValue(Pair(index, it.second)) }
            ?: keyword.value?.let { searchQuery.postValue(Pair(index, it)) }
    }

    /**
     * Before pageIndex has produced a pair, a keyword change only resets loading and leaves
     * searchQuery without a value.
     */
    private fun onKeywordChanged(newKeyword: String?) {
        loading.postValue(false)
        searchQuery.value?.let {
            searchQuery.postValue(Pair(it.first, newKeyword))
        }
    }

    fun getPageIndex() = pageIndex

    fun getInstrumentResults() = instrumentResults

    /**
     * Tab positions map to lists as 0 scores, 1 ukulele, 2 courses and 3 users; any other position
     * throws.
     */
    fun getResults(position: Int): LiveData<PagedData<ListItem>>{
        return when(position){
            0 -> scoreResults
            1 -> ukuleleResults
            2 -> courseResults
            3 -> userResults
            else -> throw Exception("error")
        }
    }

    /**
     * Returns the mutable LiveData itself, so callers can also change loading.
     */
    fun getLoading() = loading

}
