/*
 * Holds the settings activity weakly for a permission prompt. proceed asks the system for
 * cameraPermissions under request code 13, cancel reports failure to the activity, and both do
 * nothing once the activity is gone.
 */
package cn.renneno.music.ui.setting

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class ProfileCameraCallback(target: SettingProfileActivity) : PermissionRequest {
    private val activityRef = WeakReference(target)

    override fun proceed() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, cameraPermissions, 13)
    }

    override fun cancel() {
        activityRef.get()?.onCameraPermissionFailed()
    }
}
