/*
 * Reacts to the system's download-complete broadcast for downloads that WebViewHelper enqueued,
 * and opens the finished file in a viewer app. enqueueDownload registers each ID through
 * trackDownload. onReceive acts on an ID only once and ignores downloads it did not track. The set
 * lives in memory only, so IDs tracked before the process ended are not recognised.
 */
package cn.renneno.music.ui.web

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import cn.renneno.music.utils.FileUriUtil
import java.io.File

/**
 * 监听自定义WebView的下载广播
 */
class WebDownloadReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent != null && DownloadManager.ACTION_DOWNLOAD_COMPLETE == intent.action) {
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (!pendingDownloadIds.contains(downloadId)) {
                return
            }
            // Removed before any work, so a repeated broadcast for the same ID is ignored.
            pendingDownloadIds.remove(downloadId)
            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            var type = downloadManager.getMimeTypeForDownloadedFile(downloadId)
            if (TextUtils.isEmpty(type)) {
                type = "*/*"
            }

            val uri = downloadManager.getUriForDownloadedFile(downloadId) ?: return
            try {
                var uri = uri
                // file: URIs are turned into another URI by FileUriUtil before they are shared
                // with another app.
                if (uri.scheme == "file") {
                    val apkFile = File(uri.path)
                    uri = FileUriUtil.toUri(context, apkFile)
                }

                val install = Intent(Intent.ACTION_VIEW)
                install.setDataAndType(uri, type)
                // The read grant lets the receiving app open the URI. NEW_TASK is needed because a
                // receiver context is not an activity.
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(install)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    companion object {
        private val pendingDownloadIds = HashSet<Long>()

        fun trackDownload(downloadId: Long) {
            pendingDownloadIds.add(downloadId)
        }
    }
}
