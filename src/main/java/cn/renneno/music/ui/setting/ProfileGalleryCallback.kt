package cn.renneno.music.ui.setting

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import callbacks.FailListener

internal class ProfileGalleryCallback(target: SettingProfileActivity) : FailListener {
    private val activityRef = WeakReference(target)

    override fun onFail() {
        // If the activity has already been collected, no permission request is made.
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, cameraPermissionsAlt, 14)
    }
}
