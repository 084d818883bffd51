/*
 * Drives a course-production screen: it loads price options, uploads a chosen cover image, creates
 * or edits a course's basic info, and checks pending outline edits before sending them. Each input
 * is a MutableLiveData, and setting it makes a switchMap issue the matching API call, but only
 * while the derived LiveData is observed. Creating or editing a course posts the course id into
 * courseId. That reloads courseInfo and re-runs the outline check in gistResult. The check merges
 * the server's outline with edits stored in the local upload database, and submit() sends its
 * result only when the check passed, then clears the stored edits for that course.
 */
package cn.renneno.music.ui.produce

import android.app.Application
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import cn.renneno.music.api.Api
import cn.renneno.music.db.AppDatabase
import cn.renneno.music.db.upload.CourseGistOperation
import cn.renneno.music.network.bean.CreateInfoBean
import cn.renneno.music.network.bean.EditBasicInfoBean
import cn.renneno.music.network.bean.EditGistBean
import cn.renneno.music.network.bean.EditVideoBean
import cn.renneno.music.network.bean.ProduceCourseBean
import cn.renneno.music.network.bean.ProduceCoursePriceBean
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.utils.PageRequestBuilder
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.utils.createLiveData
import cn.renneno.music.repository.Status
import com.google.gson.Gson
import java.io.File
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class ProduceCourseViewModel(application: Application) : AndroidViewModel(application) {

    companion object {
        /**
         * Compared with each edit's type_name to tell the preview video apart from ordinary
         * outline videos.
         */
        const val PREVIEW_TITLE = "课程预告"
    }

    val nameInput = MutableLiveData<String>()
    val descInput = MutableLiveData<String>()

    /**
     * The request starts when the view model is built. The inner liveData emits only the prices
     * list of a loaded response, so a loading or failed response, or one without prices, emits
     * nothing and observers keep their last list.
     */
    val prices: LiveData<List<Float>> = Transformations.switchMap(
        createLiveData(Api.apiService.getCoursePrice(),
            PageRequestBuilder().apply {
                setType(ProduceCoursePriceBean::class.java)
                setPage(60)
            }
        )
    ) {
        liveData<List<Float>> {
            if(it.dataState.status == Status.LOADED){
                it.data?.prices?.let {
                    emit(it)
                }
            }
        }
    }

    val courseId = MutableLiveData<Int>()

    /**
     * Each new courseId starts a fresh request for that course, and switchMap stops forwarding the
     * previous one.
     */
    val courseInfo: LiveData<ResponseData<ProduceCourseBean>> = Transformations.switchMap(courseId) {
        createLiveData(Api.apiService.getMySingleCourseInfo(it))
    }

    val coverPath = MutableLiveData<String>()

    /**
     * The inner switchMap uploads the file at coverPath as a multipart part named "files". The
     * outer one emits the returned datas string when the upload loads, or shows a toast with the
     * error message on failure and emits nothing.
     */
    val coverUrl = Transformations.switchMap(Transformations.switchMap(coverPath) {
        val file = File(it)
        val part = MultipartBody.Part.createFormData(
            "files", file.name, RequestBody.create(
                MediaType.parse("multipart/form-data"), file
            )
        )
        createLiveData(Api.apiService.uploadCourseFile(part))
    }) {
        liveData<String> {
            if(it.dataState.status == Status.LOADED){
                it.data?.datas?.let {
                    emit(it)
                }
            }else if(it.dataState.status == Status.ERROR){
                Toast.makeText(
                    application, "上传图片失败：" +
                            it.dataState.msg, Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    val createInfo = MutableLiveData<CreateInfoBean>()

    /**
     * The callback posts the returned course id into courseId, so a new course's details and
     * outline check follow automatically.
     */
    val addResult = Transformations.switchMap(createInfo) {
        createLiveData(Api.apiService.addSingleOpernCourse(
            it.title, it.photo, it.singer, it.price, it.user_like, it.learning_target
        )) { bean, _ ->
            bean?.datas?.let {
                courseId.postValue(it)
            }
        }
    }

    val editBasicInfo = MutableLiveData<EditBasicInfoBean>()

    val editBasicResult: LiveData<ResponseData<SimpleBean>> =
        Transformations.switchMap(editBasicInfo) {
            // The callback ignores its arguments and re-posts it.id to courseId, which reloads the
            // course details and re-runs the outline check.
            createLiveData(Api.apiService.editProduceCourse(
                it.id,
                it.title,
                it.photo,
                it.singer,
                it.price,
                it.userLike,
                it.learningTarget
            )) { _, _ ->
                courseId.postValue(it.id)
            }
        }

    // Validates the pending outline edits of the course and builds the request body for submitting them
    val gistResult = Transformations.switchMap(courseId) { id ->
        val info = courseInfo.map { it.data }
        // This layer re-runs whenever course details reload. It then observes the stored edits for
        // the id, so any change to them also re-runs the check on Dispatchers.IO.
        Transformations.switchMap(info) { courseBean ->
            Transformations.switchMap(AppDatabase.getInstance().getUploadDao().observeByCourse(id)) { edits ->
                liveData<Pair<Boolean, EditGistBean>>(Dispatchers.IO) {
                    // Until course details arrive nothing is emitted, so gistResult.value stays
                    // null and submit() returns null.
                    if (null != courseBean) {
                        var valid = true
                        val editGist = EditGistBean(id)
                        // An EDITKNOWLEDGES edit, when present, replaces the server's list and
                        // must not be blank. Without one, the course needs at least one existing
                        // knowledge entry.
                        val knowledges = edits.find { s ->
                            s.action == CourseGistOperation.ACTION.EDITKNOWLEDGES.value
                        }?.name
                        if (knowledges != null) {
                            if (knowledges.isBlank()) {
                                editGist.msg = "请先填写知识点"
                                valid = false
                            }
                        } else if ((courseBean.list.knowledges?.size ?: 0) == 0) {
                            editGist.msg = "请先填写知识点"
                            valid = false
                        }
                        // A preview video is required when the existing one is deleted or none exists yet
                        val needPreview = if (edits.find { s ->
                                s.action == CourseGistOperation.ACTION.DELETEVIDEO.value && s.type_name == PREVIEW_TITLE
                            } != null) {
                            true
                        } else {
                            courseBean.list.example_video.isNullOrBlank()
                        }
                        // Only an ADDVIDEO edit whose type_name is the preview title meets the
                        // requirement.
                        if (needPreview && edits.find { s ->
                                s.action == CourseGistOperation.ACTION.ADDVIDEO.value && s.type_name == PREVIEW_TITLE
                            } == null) {
                            editGist.msg = "请填写课程预告"
                            valid = false
                        }
                        // An added video counts as finished only when its upload status in
                        // tb_upload_video equals 4. Any other value blocks submission.
                        val tasks = edits.associateWith { s -> AppDatabase.getInstance().getUploadVideoDao().getByCoursePath(id, s.path) }
                        if (edits.find { s ->
                                s.action == CourseGistOperation.ACTION.ADDVIDEO.value && tasks[s]?.status != 4
                            } != null) {
                            editGist.msg = "请等待视频上传完成"
                            valid = false
                        }
                        // Each failing check overwrites msg, so the last failure wins. For
                        // example, an empty edit list shows the no-change message even if the
                        // knowledge check also failed.
                        if (edits.isEmpty()) {
                            editGist.msg = "未做任何修改"
                            valid = false
                        }
                        if (valid) {
                            // Flattens every group's items of the current outline into entries
                            // keyed by the item id as text, with empty object key and duration.
                            // The edits are then applied on top in their stored order.
                            val allList = ArrayList<ProduceCourseBean.DataBean.GroupBean.ItemBean>().apply {
                                courseBean.list.list.forEach { s ->
                                    addAll(s.list)
                                }
                            }.map {
                                EditVideoBean(
                                    it.id.toString(),
                                    it.name,
                                    it.type_name,
                                    "",
                                    ""
                                )
                            }.toMutableList()
                            edits.forEach {
                                if (it.action == CourseGistOperation.ACTION.EDITKNOWLEDGES.value) {
                                    editGist.knowledges = it.name
                                } else if (it.action == CourseGistOperation.ACTION.EDITNAME.value) {
                                    // EDITNAME and DELETEVIDEO match existing items by comparing
                                    // the edit's count with the item id parsed back to an Int.
                                    // Entries added in this pass have a blank id and so are never
                                    // matched.
                                    allList.find { s ->
                                        it.count == s.id.toIntOrNull()
                                    }?.apply {
                                        name = it.name
                                    }
                                } else if (it.action == CourseGistOperation.ACTION.DELETEVIDEO.value) {
                                    allList.removeAll { b ->
                                        it.count == b.id.toIntOrNull()
                                    }
                                } else if (it.action == CourseGistOperation.ACTION.ADDVIDEO.value) {
                                    if (it.type_name == PREVIEW_TITLE) {
                                        // The preview video does not enter the outline. Its object
                                        // key becomes forecast, which stays null when the upload
                                        // record is missing.
                                        editGist.forecast = tasks[it]?.objectKey
                                    } else {
                                        // The upload's duration is in milliseconds, so
                                        // 125000 gives "02:05". Minutes are not wrapped at an
                                        // hour, so 3900000 gives "65:00".
                                        val duration = "%02d:%02d".format(
                                            (tasks[it]?.duration ?: 0L) / 60000,
                                            (tasks[it]?.duration ?: 0L) / 1000 % 60
                                        )
                                        allList.add(
                                            EditVideoBean(
                                                "",
                                                it.name,
                                                it.type_name,
                                                tasks[it]?.objectKey ?: "",
                                                duration
                                            )
                                        )
                                    }
                                }
                            }

                            // After the edits, every group of the current outline must keep at
                            // least one entry of its type_name. A gap sets valid to false, but the
                            // gist is still built and emitted.
                            courseBean.list.list.forEach { s ->
                                val b = allList.find { b ->
                                    b.type_name == s.type_name
                                } == null
                                if (b) {
                                    editGist.msg = "请把课程大纲填写完整"
                                    valid = false
                                }
                            }
                            val map = courseBean.list.list.map {
                                it.type_name
                            }
                            // Entries are ordered by their group's position. With groups [A, B],
                            // every A entry comes before every B entry, and a type not among the
                            // groups gets index -1 and sorts first. sortWith is stable, so order
                            // within a group is kept.
                            allList.sortWith(Comparator { a, b ->
                                map.indexOf(a.type_name) - map.indexOf(b.type_name)
                            })
                            // gist is the JSON array of the sorted entries, holding both kept
                            // items and new uploads.
                            editGist.gist = Gson().toJson(allList)
                        }
                        // When the check fails, the bean carries the message that submit() shows.
                        emit(Pair(valid, editGist))
                    }
                }
            }
        }
    }

    /**
     * Reads the latest value of gistResult, so it only works while gistResult is observed. It
     * returns null when no value exists yet, and shows the message and returns null when the check
     * failed. Otherwise it sends knowledges, forecast and gist with the basic fields null and
     * returns the request's LiveData.
     */
    fun submit(): LiveData<ResponseData<SimpleBean>>? {
        val value = gistResult.value
        value?.apply {
            if (!first) Toast.makeText(getApplication(), second.msg, Toast.LENGTH_SHORT).show()
        }
        return value?.takeIf {
            it.first
        }?.second?.run {
            // The callback ignores its arguments and clears the stored outline edits for this
            // course id through ProduceEditGistAction.clearCourse.
            createLiveData(Api.apiService
                .editProduceCourse(
                    id,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    knowledges,
                    forecast,
                    gist,
                    2
                )) { _, _ ->
                    ProduceEditGistAction.clearCourse(getApplication(), id)
                }
        }
    }

}
