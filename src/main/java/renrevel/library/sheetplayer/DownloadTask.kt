/*
 * Downloads a URL to a target path on a background thread, then hands the resulting file, or null
 * on failure, to a one-shot callback on the main thread.
 */
package renrevel.library.sheetplayer

import android.os.AsyncTask
import android.util.Log

import java.io.File

internal class DownloadTask(private var onFinished: ((file: File?) -> Unit)?) :
    AsyncTask<String, Void, File?>() {
    override fun doInBackground(vararg params: String): File? {
        val url = params.getOrNull(0) ?: return null
        val target = params.getOrNull(1) ?: return null
        // The body is written to a .tmp sibling first, so the target is only replaced after the
        // downloader reports success.
        val temp = File("$target.tmp")
        temp.parentFile?.mkdirs()
        // Lets the downloader stop mid-stream once the task is cancelled.
        val shouldCancel = { isCancelled }
        Log.d("DownloadTask", "download start:$url")
        val result = FileDownloader.download(url, temp, shouldCancel)
        Log.d("DownloadTask", "download result:$result")
        if (result) {
            try {
                File(target).delete()
                temp.renameTo(File(target))
            } catch (ex: Exception) {
            }
            return File(target)
        }
        return null
    }

    override fun onPostExecute(result: File?) {
        onFinished?.invoke(result)
        // Cleared so the callback runs at most once and is not kept alive by the task.
        onFinished = null
    }
}
