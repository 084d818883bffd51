/*
 * Records edits to a course's video list as operation rows in the local database and drives the
 * matching crop and upload work. Every method launches a GlobalScope coroutine on the IO
 * dispatcher and returns at once, so callers get no result and no completion signal. Adding a
 * video stores an ADDVIDEO operation and then enqueues a crop. Removing videos cancels the crop by
 * course and path and the upload by the task's cropPath before dropping the related operations.
 * Two calls made back to back run as separate coroutines, so their database writes are not
 * guaranteed to happen in call order.
 */
package cn.renneno.music.ui.produce

import android.content.Context
import android.widget.Toast
import cn.renneno.music.db.AppDatabase
import cn.renneno.music.db.upload.CourseGistOperation
import cn.renneno.music.db.upload.UploadStatus
import cn.renneno.music.upload.Crop
import cn.renneno.music.upload.OssUploadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ProduceEditGistAction {
    fun addVideo(context: Context, course:Int, path:String, name:String, type_name:String, startTime:Long, endTime:Long) {
        GlobalScope.launch(Dispatchers.IO) {
            // A blank path ends the coroutine before any database access, so nothing is recorded
            // or enqueued.
            if(path.isNullOrBlank()) return@launch
            // A row that already exists for this course and path counts as a duplicate. The Toast
            // is shown on the Main dispatcher because it is a UI call, and no second operation is
            // inserted.
            var operation = AppDatabase.getInstance().getUploadDao().findOperation(course, path)
            if(operation != null) {
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, "该视频已上传，请选择正确的视频", Toast.LENGTH_SHORT).show()
                }
                return@launch
            }

            // The operation is stored first, then the crop is enqueued with the startTime..endTime
            // trim window given by the caller.
            AppDatabase.getInstance().getUploadDao().insertOperation(
                    CourseGistOperation(
                            course, CourseGistOperation.ACTION.ADDVIDEO.value, name, path, type_name
                    )
            )
            Crop.getInstance(context).enqueue(course, path, startTime, endTime)
        }
    }

    fun checkRestart(context: Context, course: Int, path:String) {
        GlobalScope.launch(Dispatchers.IO) {
            // A restart reuses the stored startTime and endTime, so the re-enqueued crop covers
            // the same window as the first attempt. A missing task, or a task in any other status,
            // is left untouched.
            var task = AppDatabase.getInstance().getUploadVideoDao().getByCoursePath(course, path)
            if(task!=null){
                // restart only tasks that never ran or failed
                if(task.status == UploadStatus.Init.value || task.status == UploadStatus.CROP_ERROR.value || task.status == UploadStatus.UPLOAD_ERROR.value) {
                    Crop.getInstance(context).enqueue(course, path, task.startTime, task.endTime)
                }
            }
        }
    }

    fun clearCourse(context: Context, course: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            // The task list is read before deleteByCourse because each task's path and cropPath
            // are still needed afterward to cancel its crop and upload.
            val tasks = AppDatabase.getInstance().getUploadVideoDao().getByCourse(course)
            AppDatabase.getInstance().getUploadVideoDao().deleteByCourse(course)
            for(task in tasks){
                Crop.getInstance(context).cancelTask(task.course, task.path)
                OssUploadManager.getInstance(context).cancelUpload(task.cropPath)
            }
            AppDatabase.getInstance().getUploadDao().deleteOperationsByCourse(course)
        }
    }

    /**
     * This overload identifies the video by vid and records a DELETEVIDEO operation with an empty
     * name and path. It does not cancel any crop or upload.
     */
    fun deleteVideo(course: Int, vid: Int, type_name: String) {
        GlobalScope.launch(Dispatchers.IO) {
            // drop pending operations for this video
            AppDatabase.getInstance().getUploadDao().deleteOperationById(course, vid)
            // record the delete operation
            AppDatabase.getInstance().getUploadDao().insertOperation(
                    CourseGistOperation(
                            course, CourseGistOperation.ACTION.DELETEVIDEO.value, "", "", type_name, vid
                    )
            )
        }
    }

    /**
     * This overload acts only when an upload task exists for the path. It cancels that work and
     * removes the path's operations, but records no DELETEVIDEO row.
     */
    fun deleteVideo(context: Context, course:Int, path:String) {
        GlobalScope.launch(Dispatchers.IO) {
            if(path.isNullOrBlank()) return@launch
            var task = AppDatabase.getInstance().getUploadVideoDao().getByCoursePath(course, path)
            if(task!=null){
                // cancel task
                Crop.getInstance(context).cancelTask(course, path)
                OssUploadManager.getInstance(context).cancelUpload(task.cropPath)
                // drop the recorded operations for this path
                AppDatabase.getInstance().getUploadDao().deleteOperationsByPath(course, path)
            }
        }
    }

    /**
     * Each call appends a new EDITNAME row and does not remove earlier ones, so renaming a video
     * twice leaves two rows.
     */
    fun editVideo(course:Int, vid:Int, name:String){
        GlobalScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().getUploadDao().insertOperation(
                    CourseGistOperation(course, CourseGistOperation.ACTION.EDITNAME.value, name, "", "", vid)
            )
        }
    }

    /**
     * This overload changes the name on operations already stored for the path and inserts no new
     * row.
     */
    fun editVideo(course: Int, path: String,name:String){
        GlobalScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().getUploadDao().renameOperation(course, path, name)
        }
    }

    /**
     * Any earlier EDITKNOWLEDGES rows for the course are deleted before the new one is written.
     * The ids are joined with commas, so [3, 7, 12] is stored as "3,7,12", with str in the
     * type_name slot.
     */
    fun setKnowledges(course: Int, value:IntArray, str: String){
        GlobalScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().getUploadDao().delete(course, CourseGistOperation.ACTION.EDITKNOWLEDGES.value)
            AppDatabase.getInstance().getUploadDao().insertOperation(
                    CourseGistOperation(course, CourseGistOperation.ACTION.EDITKNOWLEDGES.value, value.joinToString(","), "", str)
            )
        }
    }
}
