/*
 * Sets up FileDownloader with a foreground-service notification and feeds tasks through a
 * SerialDownloadManager. It keeps download rows in the app database, writing them on IO coroutines
 * that the methods do not wait for. Finished tasks come back through over(), which marks the row
 * done and then tells the weakly held listeners on the main thread. initialize must run before
 * getInstance, and the constructor's init block sets up the library. The companion also sends a
 * downloaded PDF to chat or email apps.
 */
package cn.renneno.music.utils

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.widget.Toast
import androidx.core.app.NotificationCompat
import cn.renneno.music.db.AppDatabase
import cn.renneno.music.db.download.CachedFile
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.liulishuo.filedownloader.model.FileDownloadStatus
import com.liulishuo.filedownloader.services.ForegroundServiceConfig
import cn.renneno.music.R
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Registered as the queue's finish listener, so every task that ends passes through over() before
 * any screen hears of it.
 */
class DownloadUtils(application: Application) : BaseDownloadTask.FinishListener {

    /**
     * Weak references keep a listener's owner from being held alive; entries whose target is gone
     * stay in the list and are skipped.
     */
    private val listeners = ArrayList<WeakReference<BaseDownloadTask.FinishListener>>()
    /**
     * Per-task listener the queue uses whenever no screen listener is set.
     */
    private val listener = DownloadFailureReporter(application)
    private val downloadQueue = SerialDownloadManager()
    private val downloadDir = StorageUtils.getDirectory(application, "download", true)

    fun setFinished(downloadId: Int) {
        // The DAO write runs on IO and the function returns before the row changes.
        GlobalScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().getDownloadDao().markFinished(downloadId)
        }
    }

    fun restart(downloadId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            // Reads the stored row off the main thread, then switches to Main to enqueue it again;
            // an unknown id does nothing.
            val cachedFile = AppDatabase.getInstance().getDownloadDao().getById(downloadId)
            cachedFile?.let {
                GlobalScope.launch(Dispatchers.Main) {
                    startTask(it.type, it.ext, it.url, it.title, it.etag)
                }
            }
        }
    }

    fun pauseItem(downloadId: Int) {
        downloadQueue.cancelTask(downloadId)
    }

    fun delItem(downloadId: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val cachedFile = AppDatabase.getInstance().getDownloadDao().getById(downloadId)
            cachedFile?.let {
                // Clears the library's record and file first, then deletes the row; with no row
                // for the id, neither step runs.
                FileDownloader.getImpl().clear(downloadId, it.path)
                AppDatabase.getInstance().getDownloadDao().deleteById(downloadId)
            }
        }
    }

    fun clear() {
        GlobalScope.launch(Dispatchers.IO) {
            AppDatabase.getInstance().getDownloadDao().clear()
        }
    }

    fun addItem(downloadId: Int, path: String, id: Int, ext: String, url: String, name: String?, image: String?, descrpition: String?, instrument: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            // New rows always start as not finished with 0L in the numeric slot.
            val cachedFile = CachedFile(downloadId, id, ext, path, url, name, image, descrpition, false, 0L, instrument)
            AppDatabase.getInstance().getDownloadDao().insert(cachedFile)
        }
    }

    fun addListener(listener: BaseDownloadTask.FinishListener) {
        for (item in listeners) {
            item.get()?.let {
                // Compares by identity, so the same instance is never added twice, while equal but
                // distinct objects are.
                if (it === listener) {
                    return
                }
            }
        }
        listeners.add(WeakReference(listener))
    }

    fun removeListener(listener: BaseDownloadTask.FinishListener) {
        for (item in listeners) {
            item.get()?.let {
                if (it === listener) {
                    listeners.remove(item)
                    // Returning right after the removal ends the loop before it moves on, so
                    // changing the list inside the for loop does not break the iteration.
                    return
                }
            }
        }
    }

    override fun over(task: BaseDownloadTask) {
        // Only completed tasks are handled; errors, pauses and other end states notify no one. The
        // database write and the notification run in separate coroutines, so their order is not
        // fixed.
        if (task.status == FileDownloadStatus.completed) {
            setFinished(task.id)
            GlobalScope.launch(Dispatchers.Main) {
                for (item in listeners) {
                    item.get()?.over(task)
                }
            }
        }
    }

    fun addTaskListener(taskListener: FileDownloadListener) {
        // Lets a screen take task events; removeTaskListener below puts the failure reporter back.
        downloadQueue.setListener(taskListener)
    }

    /** Gives the queue its failure reporter back in place of a screen's listener. */
    fun removeTaskListener() {
        downloadQueue.setListener(listener)
    }

    fun buildFilePath(type: Int, ext: String, title: String?): String {
        val publicDir = File(downloadDir, ext)
        publicDir.mkdirs()
        // For example, type 12, ext "pdf" and title "Song" give <downloadDir>/pdf/12_Song.pdf, and
        // a null title gives 12_null.pdf; the format matches what DownloadFailureReporter splits.
        return File(publicDir, "${type}_$title.$ext").absolutePath
    }

    /**
     * Runs after the property initializers, so the queue and the reporter already exist when they
     * are wired below.
     */
    init {
        val notification = NotificationCompat
                .Builder(application, "FileDownloader")
                .setSmallIcon(R.drawable.play_fg)
                .setContentTitle("正在下载")
                .setContentText(application.getString(R.string.app_name))
                .build()
        val foregroundConfig = ForegroundServiceConfig.Builder()
                .notification(notification)
                .notificationChannelId("FileDownloader")
                .notificationChannelName("FileDownloader")
                .needRecreateChannelId(true)
                .notificationId(R.drawable.play_fg)
                .build()
        FileDownloader.setupOnApplicationOnCreate(application)
                .foregroundServiceConfig(foregroundConfig)
                .commit()
        com.liulishuo.filedownloader.util.FileDownloadLog.NEED_LOG = false
        // The queue reports finished tasks to this object and per-task events to the failure
        // reporter.
        downloadQueue.setTaskListener(this)
        downloadQueue.setListener(listener)
    }

    fun startTask(type: Int, ext: String, url: String, title: String?, etag: String?): Int {
        val task = FileDownloader.getImpl()
                .create(url)
                .setPath(buildFilePath(type, ext, title))
        downloadQueue.enqueue(task)
        // The id is read as soon as the task is enqueued, so callers can store it with addItem
        // before the download ends.
        return task.id
    }

    fun startAll() {
        downloadQueue.startAll()
    }

    fun ensureServiceConnected(): Boolean {
        if (!FileDownloader.getImpl().isServiceConnected) {
            // Returns false when it had to start binding, so the caller can try again later.
            FileDownloader.getImpl().bindService()
            return false
        }

        return true
    }

    fun download(url: String, path: String): Byte {
        // Only looks up the library's status byte for this url and path; it starts no download.
        return FileDownloader.getImpl().getStatus(url, path)
    }

    enum class SharePdfType(value: Int) {
        Wechat(0),
        QQFriend(1),
        QQComputer(2),
        Email(3);
        var value: Int = value
            internal set
    }

    companion object {
        private var instance: DownloadUtils? = null
        fun initialize(application: Application) {
            // Each call builds a new instance and runs the FileDownloader setup again.
            instance = DownloadUtils(application)
        }
        fun getInstance(): DownloadUtils {
            // Throws until initialize has been called.
            return instance ?: throw Exception("Uninitialized")
        }

        fun sharePdfToApp(context: Activity, type: SharePdfType, title: String?, path: String) {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "application/pdf"
            intent.putExtra(Intent.EXTRA_STREAM, FileUriUtil.toUri(context, File(path)))
            // The Email case hands off to sharePdfByEmail and returns before this intent is used.
            val component = when (type) {
                SharePdfType.Wechat -> ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI")
                SharePdfType.QQFriend -> ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
                SharePdfType.QQComputer -> ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.qfileJumpActivity")
                SharePdfType.Email -> {
                    sharePdfByEmail(context, title, path)
                    return
                }
            }
            component?.let {
                intent.component = it
            }
            try {
                // If the chosen app is not installed, starting the activity throws, and the catch
                // shows a hint instead.
                context.startActivity(intent)
            } catch (e: Exception) {
                val prompt = when (type) {
                    SharePdfType.Wechat -> "请检查微信是否安装或读取应用列表权限是否打开"
                    else -> "请检查QQ是否安装或读取应用列表权限是否打开"
                }
                Toast.makeText(context, prompt, Toast.LENGTH_SHORT).show()
            }
        }

        fun sharePdfByEmail(context: Activity, title: String?, path: String) {
            val intentName = "android.intent.action.SEND"
            val intent = Intent(intentName)
            intent.type = "application/pdf"
            intent.putExtra(Intent.EXTRA_STREAM, FileUriUtil.toUri(context, File(path)))
            //邮件标题
            val subject = "[" + context.resources.getString(R.string.app_name) + "]" + title
            //邮件内容
            val body = "更多曲谱，请访问官网： http://www.tabs-site.example"

            intent.putExtra(Intent.EXTRA_SUBJECT, subject)
            intent.putExtra(Intent.EXTRA_TEXT, body)

            //查找当前已安装的可以发送邮件的APP
            val resolveInfoList = context.packageManager.queryIntentActivities(intent, 0)

            val intentList = ArrayList<Intent>()

            for (resolveInfo in resolveInfoList) {
                val activityInfo = resolveInfo.activityInfo
                // Apps are kept only if their package name contains "mail".
                if (activityInfo.packageName.contains("mail")) {
                    val intent_email = intent.clone() as Intent
                    intent_email.setPackage(activityInfo.packageName)
                    intent_email.setClassName(activityInfo.packageName, activityInfo.name)
                    intentList.add(intent_email)
                }
            }

            if (intentList.size == 0) {
                Toast.makeText(context, "找不到邮件程序", Toast.LENGTH_SHORT).show()
                return
            }

            var startIntent: Intent? = null

            if (intentList.size == 1) {
                //只有一个邮件的APP，直接拉起
                startIntent = intentList[0]
                //邮件的选择界面
            } else {
                // With three matches, the first becomes the chooser's target and the other two are
                // added as initial intents.
                startIntent = Intent.createChooser(intentList.removeAt(0), "发送PDF到邮件")
                startIntent?.putParcelableArrayListExtra(Intent.EXTRA_INITIAL_INTENTS, intentList)
            }

            try {
                context.startActivity(startIntent)
            } catch (e: Exception) {
                Toast.makeText(context, "发送邮件失败", Toast.LENGTH_SHORT).show()
            }

        }
    }
}
