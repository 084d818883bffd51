/*
 * Sends an analytics event when a download fails, and ignores every other download callback. It
 * takes the failed task's file path, cuts off the extension and splits the rest on underscores to
 * get the two values it reports.
 */
package cn.renneno.music.utils

import android.app.Application
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.umeng.analytics.MobclickAgent

class DownloadFailureReporter(private val application: Application) : FileDownloadListener() {
    override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun error(task: BaseDownloadTask?, e: Throwable?) {
        task?.let { task ->
            task.path?.let { path ->
                val prefix = path.substringBeforeLast('.')
                // The event is sent only when the split gives exactly two parts; a title or a
                // directory holding another '_' means no event, and a null task or path also means
                // no event.
                prefix.split('_').takeIf { it.size == 2 }?.let { info ->
                    MobclickAgent.onEvent(application.applicationContext, "onActionDownloadSingleFail",
                            mutableMapOf("ID" to info[0], "name" to info[1]))
                }
            }
        }
    }

    override fun completed(task: BaseDownloadTask?) {
    }

    override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
    }

    override fun warn(task: BaseDownloadTask?) {
    }
}
