package cn.renneno.music.ui.setting

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import callbacks.FailListener

internal class ProfileCameraCallback(target: SettingProfileActivity) : FailListener {
    private val activityRef = WeakReference(target)

    override fun onFail() {
        val activity = activityRef.get() ?: return
        // Request code 13 keeps this result apart from the gallery request, which uses 14.
        ActivityCompat.requestPermissions(activity, cameraPermissions, 13)
    }
}
