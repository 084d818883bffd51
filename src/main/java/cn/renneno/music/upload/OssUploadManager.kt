/*
 * Uploads local video files to an OSS bucket with resumable uploads and mirrors each upload's
 * progress and outcome in the upload-video table of the app database. One shared instance holds a
 * single OSS client, which gets temporary credentials from Api.stsServerUrl, plus a map of running
 * tasks keyed by local file path. upload records the object key, starts the task and blocks until
 * it ends; the callbacks update or remove the row, and after the last upload a local push
 * notification appears unless the produce screen is in front.
 */
package cn.renneno.music.upload

import android.content.Context
import android.util.Log
import cn.renneno.music.api.Api
import cn.renneno.music.db.AppDatabase
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.ActivityHolder
import cn.renneno.music.ui.produce.ProduceCourseActivity
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.data.JPushLocalNotification
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.google.gson.Gson
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.HashMap
import java.util.Locale

class OssUploadManager(context: Context) {

    companion object {
        private var instance: OssUploadManager? = null
        /**
         * Created on the first call with the application context; contexts passed on later calls
         * are ignored.
         */
        fun getInstance(context: Context): OssUploadManager {
            if (instance == null) {
                instance = OssUploadManager(context.applicationContext)
            }
            return instance!!
        }
    }

    /**
     * Running upload tasks keyed by the local file path, so cancelUpload can find them; entries go
     * on success or cancel.
     */
    private val tasks = HashMap<String, OSSAsyncTask<*>>()
    private val tag = OssUploadManager::class.java.name
    private var oss: OSS? = null
    private var contextRef: WeakReference<Context>? = null

    init {
        val cfg = ClientConfiguration().apply {
            connectionTimeout = 15 * 1000
            socketTimeout = 15 * 1000
            maxConcurrentRequest = 5
            maxErrorRetry = 3
        }

        // The provider fetches temporary credentials from Api.stsServerUrl when requests need
        // signing.
        val credentialProvider = OSSAuthCredentialsProvider(Api.stsServerUrl)
        contextRef = WeakReference(context.applicationContext)
        // The endpoint is the app.server system property with /oss appended when that property is
        // set, otherwise the fixed Shanghai OSS endpoint.
        oss = OSSClient(context.applicationContext, System.getProperty("app.server")?.let { "$it/oss" } ?: "https://oss-cn-shanghai.aliyuncs.com", credentialProvider, cfg)
    }

    suspend fun upload(cropPath: String) {

        val loginUserId = (AuthAccount.userInfoLiveData.value)?.uid

        val cropCalendar = Calendar.getInstance(Locale.getDefault())
        val resDateDir =
            SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(cropCalendar.time)
        val resFileName =
            SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(cropCalendar.time)
        // Objects go under a per-day directory, named by the millisecond timestamp followed by the
        // user id; with no logged-in user the template writes the text null in its place.
        val objectName = "res/statics/fileupload/app/${resDateDir}/$resFileName${loginUserId}.mp4"
        val request =
            ResumableUploadRequest("lzjoy", objectName, cropPath)
        request.setProgressCallback { progressRequest: ResumableUploadRequest, currentSize: Long, totalSize: Long ->
            onUploadProgress(
                progressRequest,
                currentSize,
                totalSize
            )
        }

        // The object key is stored against the local path before the transfer starts, so the row
        // can be matched while it runs.
        AppDatabase.getInstance().getUploadVideoDao().updateObjectKey(cropPath, objectName)

        val task = oss?.asyncResumableUpload(
            request,
            object : OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
                override fun onSuccess(
                    request: ResumableUploadRequest,
                    result: ResumableUploadResult
                ) {
                    Log.i(tag, "upload success:${request.objectKey}")

                    // The request's uploadFilePath is the cropPath passed to upload, so this
                    // removes the same key that upload stored.
                    tasks.remove(request.uploadFilePath)
                    AppDatabase.getInstance().getUploadVideoDao().deleteByObjectKey(
                        request.uploadFilePath
                    )

                    val all = AppDatabase.getInstance().getUploadVideoDao().getAll()
                    // Only when no upload rows remain is the user told that everything is done.
                    if (all.isEmpty()) {
                        if (ActivityHolder.instance.currentActivity is ProduceCourseActivity) {
                            // no notification while the produce screen is open
                        } else {
                            contextRef?.get()?.let {
                                val localNotification = JPushLocalNotification()
                                localNotification.title = "上传完成"
                                localNotification.content = "所有课程已上传完成，快去提交上线吧"
                                localNotification.extras =
                                    Gson().toJson(mapOf("url" to "renrevel://workbench/list"))
                                // A millisecond id keeps each notification from replacing an
                                // earlier one.
                                localNotification.notificationId = System.currentTimeMillis()

                                JPushInterface.addLocalNotification(it, localNotification)
                            }
                        }
                    }
                }

                override fun onFailure(
                    request: ResumableUploadRequest,
                    clientException: ClientException?,
                    serviceException: ServiceException?
                ) {
                    Log.i(tag, "upload fail")

                    AppDatabase.getInstance().getUploadVideoDao()
                        .deleteByPath(request.uploadFilePath)
                    clientException?.printStackTrace()
                }

            })
        if (task != null) {
            tasks[cropPath] = task
        }
        // Blocks the calling thread until the task finishes, so this suspend function returns only
        // after the transfer ends; it does not suspend while waiting.
        task?.waitUntilFinished()
    }

    private fun onUploadProgress(
        request: ResumableUploadRequest,
        currentSize: Long,
        totalSize: Long
    ) {
        // Whole percent by integer division: 3,500,000 of 10,000,000 bytes gives 35.
        val uploadProgress = currentSize * 100 / totalSize

        Log.i(tag, "upload progress:$uploadProgress%")

        val dao = AppDatabase.getInstance().getUploadVideoDao()

        dao.updateStatusByObjectKey(request.uploadFilePath, uploadProgress.toInt())
    }

    suspend fun cancelUpload(cropPath: String) {
        tasks[cropPath]?.cancel()
        tasks.remove(cropPath)
        // The database row is deleted even when no task was found for the path.
        AppDatabase.getInstance().getUploadVideoDao().deleteByCropPath(cropPath)
    }
}
