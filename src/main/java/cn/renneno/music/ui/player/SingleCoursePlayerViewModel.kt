/*
 * Loads one course's detail and resolves a video URL for the chosen lesson, with the lesson
 * position tracked as LiveData. Setting pageNumber makes the result builder fetch and parse the
 * detail. That parse fills result with a flat list and, as side effects, posts courseInfo, lessons
 * and lessonIndex. Setting selectedPosition asks for that lesson's URL, which goes into playUrl.
 * The detail must have arrived first: until courseInfo and lessons hold values, a selected
 * position produces no URL.
 */
package cn.renneno.music.ui.player

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.DetailCoursePlayUrlBean
import cn.renneno.music.network.bean.DetailSingleCoursePlayBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.repository.PagedData

class SingleCoursePlayerViewModel(application: Application) : AndroidViewModel(application) {
    enum class PlayMode {
        List,
        Single,
        Manual,
    }

    companion object {
        /**
         * Returns a new LiveData for each position, and it stays empty if course info or lessons
         * are not yet set. The position must lie within the lesson list, or the index lookup
         * throws.
         */
        private fun loadPlayUrl(viewModel: SingleCoursePlayerViewModel, position: Int): LiveData<String> {
            val mutable = MutableLiveData<String>()
            val courseId = viewModel.courseInfo.value?.id ?: return mutable

            val lessonList = viewModel.lessons.value ?: return mutable
            val selectedLesson = lessonList[position]!!
            // Posts only when the response, its list and video_url are all non-null, so a failed
            // or partial response leaves the LiveData without a value.
            Api.apiService.getPlayUrl(courseId, selectedLesson.id).doRequest { resp: DetailCoursePlayUrlBean? ->
                resp?.list?.video_url?.let {
                    mutable.postValue(it)
                }
            }

            return mutable
        }

        /**
         * Skips posting when the URL equals the current value, so observers of playUrl are not
         * woken for a repeat of the same URL.
         */
        private fun updatePlayUrl(viewModel: SingleCoursePlayerViewModel, s: String?) {
            if (s != viewModel.playUrl.value) {
                viewModel.playUrl.postValue(s)
            }
        }

        /**
         * Lets the builder lambda in result reach the private parseDetail through the companion.
         */
        fun buildListFromBean(
            viewModel: SingleCoursePlayerViewModel,
            bean: DetailSingleCoursePlayBean?
        ): List<Any> {
            return viewModel.parseDetail(bean)
        }
    }

    val pageNumber = MutableLiveData<Int>()
    val courseInfo = MutableLiveData<DetailSingleCoursePlayBean.Detail.InfoBean>()
    val lessonIndex = MutableLiveData<Int>()
    val lessons = MutableLiveData<List<DetailSingleCoursePlayBean.Detail.LessonBean>>()
    /**
     * Each new pageNumber value starts a request, and the lambda forces its third argument
     * non-null for the detail call. Responses are cached with the application context and parsed
     * as DetailSingleCoursePlayBean.
     */
    val result: LiveData<PagedData<Any>> = ListDataBuilder<DetailSingleCoursePlayBean, Any, Int>(
        { _, _, id -> Api.apiService.getSingleOpernPlayDetail(id!!) },
        { _, bean, _ -> buildListFromBean(this@SingleCoursePlayerViewModel, bean) }
    ).enableCache(application.applicationContext).dataClass(DetailSingleCoursePlayBean::class.java)
        .trigger(pageNumber).build()

    val selectedPosition: MutableLiveData<Int> = MutableLiveData<Int>()
    val playMode: MutableLiveData<PlayMode> = MutableLiveData<PlayMode>()
    val speed: MutableLiveData<Float> = MutableLiveData<Float>()
    val playUrl = MediatorLiveData<String>()

    init {
        speed.value = 1f
        playMode.value = PlayMode.List
        // switchMap drops the previous position's source when a new position arrives, so a late
        // URL for an earlier lesson never reaches playUrl.
        playUrl.addSource(Transformations.switchMap(selectedPosition, {
            loadPlayUrl(this@SingleCoursePlayerViewModel, it)
        })) { s -> updatePlayUrl(this@SingleCoursePlayerViewModel, s) }
    }

    /**
     * A null bean yields an empty list. Otherwise the list holds the info entry first, then every
     * lesson. An empty lesson list is not posted, so lessons keeps its earlier value.
     */
    private fun parseDetail(bean: DetailSingleCoursePlayBean?): List<Any> {
        val result = ArrayList<Any>()
        bean?.let {
            // has_comment is converted to Int and published as lessonIndex.
            it.list?.has_comment?.toInt()?.let {
                lessonIndex.postValue(it)
            }
            it.list?.info?.also {
                courseInfo.postValue(it)
                result.add(it)
            }

            it.list?.list_lesson?.also { list ->
                if (list.isNotEmpty()) {
                    lessons.postValue(list)
                    result.addAll(list)
                }
            }
        }
        return result
    }
}
