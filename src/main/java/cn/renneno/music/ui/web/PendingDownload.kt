/*
 * Holds a download's arguments while a storage permission request is open. It keeps only a weak
 * reference to the activity, so a destroyed activity is not kept alive. grant() and proceed() do
 * nothing once it has been collected.
 */
package cn.renneno.music.ui.web

import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

/**
 * Download weak holder to avoid永久持有 Activity。
 */
internal class PendingDownload(
    target: WebActivity,
    private val url: String,
    private val filename: String,
    private val mimetype: String,
) : GrantableRequest {
    private val targetRef = WeakReference(target)

    override fun grant() {
        targetRef.get()?.startDownload(url, filename, mimetype)
    }

    /**
     * Re-issues the request under REQUEST_WRITE_EXTERNAL_STORAGE so the answer reaches
     * onPermissionResult.
     */
    override fun proceed() {
        targetRef.get()?.let {
            ActivityCompat.requestPermissions(
                it,
                permissions,
                REQUEST_WRITE_EXTERNAL_STORAGE
            )
        }
    }

    override fun cancel() {
    }
}
