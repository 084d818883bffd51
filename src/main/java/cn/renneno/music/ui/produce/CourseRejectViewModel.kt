/*
 * Maps each course id posted to courseIdSource onto a LiveData carrying the server's state-change
 * reason for that course.
 */
package cn.renneno.music.ui.produce

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.ProduceCourseRejectBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.createLiveData

class CourseRejectViewModel : ViewModel() {

    val courseIdSource = MutableLiveData<Int>()

    /**
     * switchMap starts a new request for each posted id and drops the previous one, so observers
     * see only the latest course.
     */
    val rejectResults: LiveData<ResponseData<ProduceCourseRejectBean>> =
        courseIdSource.switchMap { id ->
            val api = Api.apiService
            createLiveData(api.getCourseStateChangeReason(id))
        }
}
