/*
 * Caches videos as mp4 files through the shared DownloadUtils instance and reports finished
 * downloads to a CompleteListener. The finish listener is registered in init, so each instance
 * stays subscribed from construction. That listener reads the current CompleteListener only when a
 * download ends. Whether a video is cached is judged by the status that download returns for the
 * built file path.
 */
package cn.renneno.music.ui.player

import cn.renneno.music.ui.player.MediaSource.CompleteListener
import cn.renneno.music.utils.DownloadUtils
import com.liulishuo.filedownloader.BaseDownloadTask

class VideoDownloader : MediaSource {
    private var listener: CompleteListener? = null
    /**
     * Passes the finished task's URL on; nothing happens while no listener is set.
     */
    private val downloadListener = BaseDownloadTask.FinishListener {
        callback?.onComplete(it.url)
    }

    init {
        DownloadUtils.getInstance().addListener(downloadListener)
    }

    val callback: CompleteListener?
        get() {
            return listener
        }

    override fun getUrl(id: Int, name: String, url: String, extra: String?): String? {
        val path = DownloadUtils.getInstance().buildFilePath(id, "mp4", name)
        val status = DownloadUtils.getInstance().download(url, path)
        // -3 is the "completed" download status
        if (status.toInt() == -3) {
            return "file://${path}"
        }
        return null
    }

    /**
     * Returns false when the file is already cached. Otherwise it starts a task, records it with
     * addItem under the same built path, and returns true.
     */
    override fun isValid(id: Int, name: String, url: String, extra: String?): Boolean {
        if (isCached(id, name, url, null)) {
            return false
        }
        val task = DownloadUtils.getInstance()
            .startTask(id, "mp4", url, name, "")
        DownloadUtils.getInstance()
            .addItem(
                task,
                DownloadUtils.getInstance().buildFilePath(id, "mp4", name),
                id,
                "mp4",
                url,
                name,
                "",
                "",
                1
            )
        return true
    }

    override fun isCached(id: Int, name: String, url: String, extra: String?): Boolean {
        val path = DownloadUtils.getInstance().buildFilePath(id, "mp4", name)
        val status = DownloadUtils.getInstance().download(url, path)
        // -3 is the "completed" download status
        return status.toInt() == -3
    }

    override fun setListener(callback: CompleteListener?) {
        listener = callback
    }

    override fun setPath(path: String) {

    }

}
