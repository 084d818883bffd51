package cn.renneno.music.ui.setting

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import callbacks.b_2

internal class ProfileGalleryCallback(target: SettingProfileActivity) : b_2 {
    private val activityRef = WeakReference(target)

    override fun b() {
        // If the activity has already been collected, no permission request is made.
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, cameraPermissionsAlt, 14)
    }
}
