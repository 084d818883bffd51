/*
 * Chains two requests off one trigger. Setting trigger to a triple of ids fetches the lesson
 * detail into result. Each emission of result then fetches a play URL into url. submitProgress
 * reports the lesson as finished using the same triple, so trigger must be set first.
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
import cn.renneno.music.network.bean.LessonDetailBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.doRequest

class TeachPlayerViewModel(application: Application) : AndroidViewModel(application) {
    companion object {
        /**
         * doRequest fills the returned MediatorLiveData with the response wrapper.
         */
        private fun requestLesson(triple: Triple<Int, Int, Int?>): LiveData<ResponseData<LessonDetailBean>> {
            val lesson = MediatorLiveData<ResponseData<LessonDetailBean>>()
            Api.apiService.getLessonDetail(triple.first, triple.second, triple.third).doRequest(lesson)
            return lesson
        }

        /**
         * Takes the ids from the current trigger value, first and second, not from data. With no
         * trigger value the returned LiveData never emits.
         */
        private fun requestUrl(
            viewModel: TeachPlayerViewModel,
            data: ResponseData<LessonDetailBean>
        ): LiveData<String> {
            val mutable = MutableLiveData<String>()
            viewModel.trigger.value?.apply {
                Api.apiService.getPlayUrl(first, second).doRequest { resp: DetailCoursePlayUrlBean? ->
                    resp?.list?.video_url?.let {
                        mutable.postValue(it)
                    }
                }
            }
            return mutable
        }
    }

    val trigger = MutableLiveData<Triple<Int, Int, Int?>>()

    val result = Transformations.switchMap(trigger) { e ->
        requestLesson(e)
    }

    /**
     * Each lesson response, whatever its content, starts one URL request.
     */
    val url = Transformations.switchMap(result) { e ->
        requestUrl(this@TeachPlayerViewModel, e)
    }

    /**
     * Does nothing while trigger is unset, and its response is not observed.
     */
    fun submitProgress() {
        trigger.value?.apply {
            Api.apiService.setLessonFinish(first, second, third).doRequest()
        }
    }
}
