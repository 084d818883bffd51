/*
 * When its onFail runs, it repeats the code 11 storage request on the activity, which is held
 * weakly; if the activity has been collected, it does nothing.
 */
package cn.renneno.music.ui.setting

import androidx.core.app.ActivityCompat
import callbacks.FailListener
import java.lang.ref.WeakReference

internal class StorageRationaleRequest(target: SettingProfileActivity) : FailListener {
    private val activityRef: WeakReference<SettingProfileActivity> = WeakReference(target)

    override fun onFail() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, storagePermissions, 11)
    }
}
