/*
 * When its onFail runs, it repeats the code 12 storage request on the weakly held activity; if the
 * activity has been collected, it does nothing.
 */
package cn.renneno.music.ui.setting

import androidx.core.app.ActivityCompat
import callbacks.FailListener
import java.lang.ref.WeakReference

internal class StorageWriteRequest(target: SettingProfileActivity) : FailListener {
    private val activityRef: WeakReference<SettingProfileActivity> = WeakReference(target)

    override fun onFail() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, storagePermissionsAlt, 12)
    }
}
