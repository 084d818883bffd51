/*
 * Resumes the write-storage request after its rationale dialog: proceed asks again under code 17,
 * and cancel does nothing.
 */
package cn.renneno.music.ui.upload

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class WriteStoragePermissionRequest(target: UploadScoreActivity) : PermissionRequest {
    private val activityRef: WeakReference<UploadScoreActivity> = WeakReference(target)

    override fun proceed() {
        // The weak reference lets the activity be collected while the dialog is pending, in which
        // case this returns silently.
        val target = activityRef.get() ?: return
        ActivityCompat.requestPermissions(target, storageWritePermissions, 17)
    }

    override fun cancel() {
        // 无需处理
    }
}
