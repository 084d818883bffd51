/*
 * Resumes the read-storage request after its rationale dialog: proceed asks again under code 16,
 * and cancel does nothing.
 */
package cn.renneno.music.ui.upload

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class ReadStoragePermissionRequest(target: UploadScoreActivity) : PermissionRequest {
    private val activityRef: WeakReference<UploadScoreActivity> = WeakReference(target)

    override fun proceed() {
        // The weak reference lets the activity be collected while the dialog is pending, in which
        // case this returns silently.
        val target = activityRef.get() ?: return
        ActivityCompat.requestPermissions(target, storagePermissions, 16)
    }

    override fun cancel() {
        // 无需处理
    }
}
