/*
 * Resumes the camera request after its rationale dialog: proceed asks again under code 18, and
 * cancel does nothing.
 */
package cn.renneno.music.ui.upload

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionRequest
import java.lang.ref.WeakReference

internal class CameraPermissionRequest(target: UploadScoreActivity) : PermissionRequest {
    private val activityRef: WeakReference<UploadScoreActivity> = WeakReference(target)

    override fun proceed() {
        // The weak reference lets the activity be collected while the dialog is pending, in which
        // case this returns silently.
        val target = activityRef.get() ?: return
        ActivityCompat.requestPermissions(target, cameraPermissions, 18)
    }

    override fun cancel() {
        // 无需处理
    }
}
