/*
 * Loads a course's play detail through a cached request driven by page, flattening the response
 * into one list while posting the course info and lessons as separate LiveData. Setting position
 * then fetches that lesson's video address, using the values posted by the earlier load. Play mode
 * and speed are plain state with defaults set at construction.
 */
package cn.renneno.music.ui.player

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.DetailCoursePlayBean
import cn.renneno.music.network.utils.ListDataBuilder
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.repository.PagedData

class CoursePlayerViewModel(application: Application) : AndroidViewModel(application) {

    enum class PlayMode {
        List,
        Single,
        Manual
    }

    val page: MutableLiveData<Int> = MutableLiveData()
    val courseInfo = MutableLiveData<DetailCoursePlayBean.Detail.InfoBean>()
    val lessons = MutableLiveData<List<DetailCoursePlayBean.Detail.LessonBean>>()
    val result: LiveData<PagedData<Any>> =
        ListDataBuilder<DetailCoursePlayBean, Any, Int>(
            pageRequest = { _, _, courseId ->
                Api.apiService.getPlayDetail(courseId!!)
            },
            map = { _, responseBean, _ ->
                toResultList(responseBean)
            }
        )
            .enableCache(application.applicationContext)
            .dataClass(DetailCoursePlayBean::class.java)
            .trigger(page)
            .build()

    val position = MutableLiveData<Int>()
    val playMode = MutableLiveData<PlayMode>()
    val speed = MutableLiveData<Float>()
    /**
     * The lookup runs once per position change; if courseInfo or lessons are still unset, the
     * returned LiveData never gets a value, so position must be set again after loading; it must
     * also be a valid index into lessons.
     */
    val url: LiveData<String> = Transformations.switchMap(position) { position ->
        val urlData = MutableLiveData<String>()

        // Nothing is requested until both the course info and its lessons are loaded
        courseInfo.value?.id?.let { courseId ->
            lessons.value?.let { lessonList ->
                Api.apiService.getPlayUrl(courseId, lessonList[position].id)
                    .doRequest(onSuccess = {
                        it?.list?.video_url?.let { videoUrl ->
                            urlData.postValue(videoUrl)
                        }
                    })
            }
        }

        urlData
    }

    init {
        speed.value = 1.0f
        playMode.value = PlayMode.List
    }

    /**
     * Info comes first, then lessons: info plus 3 lessons gives 4 items. An empty lesson list is
     * neither posted nor added, so lessons keeps its previous value.
     */
    private fun toResultList(responseBean: DetailCoursePlayBean?): List<Any> {
        val result: MutableList<Any> = mutableListOf()
        val detail: DetailCoursePlayBean.Detail.InfoBean? = responseBean?.list?.info
        detail?.let {
            courseInfo.postValue(it)
            result.add(it)
        }

        val lessonList = responseBean?.list?.list_lesson
        lessonList?.let {
            if (it.isNotEmpty()) {
                lessons.postValue(it)
                result.addAll(it)
            }
        }
        return result
    }
}
