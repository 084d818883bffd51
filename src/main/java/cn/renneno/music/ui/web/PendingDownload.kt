package cn.renneno.music.ui.web

import androidx.core.app.ActivityCompat
import callbacks.a_2
import java.lang.ref.WeakReference

/**
 * Download weak holder to avoid永久持有 Activity。
 */
internal class PendingDownload(
    target: WebActivity,
    private val url: String,
    private val filename: String,
    private val mimetype: String,
) : a_2 {
    private val targetRef = WeakReference(target)

    override fun a() {
        targetRef.get()?.startDownload(url, filename, mimetype)
    }

    override fun b() {
        targetRef.get()?.let {
            ActivityCompat.requestPermissions(
                it,
                permissions,
                REQUEST_WRITE_EXTERNAL_STORAGE
            )
        }
    }
}
