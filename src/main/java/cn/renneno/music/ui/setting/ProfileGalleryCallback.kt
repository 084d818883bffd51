/*
 * Holds the settings activity weakly for a permission prompt. proceed requests
 * cameraPermissionsAlt under request code 14, and cancel also calls onCameraPermissionFailed; both
 * do nothing once the activity is collected.
 */
package cn.renneno.music.ui.setting

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class ProfileGalleryCallback(target: SettingProfileActivity) : PermissionRequest {
    private val activityRef = WeakReference(target)

    override fun proceed() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, cameraPermissionsAlt, 14)
    }

    override fun cancel() {
        activityRef.get()?.onCameraPermissionFailed()
    }
}
