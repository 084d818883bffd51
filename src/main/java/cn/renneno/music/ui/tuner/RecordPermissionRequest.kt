/*
 * Lets the tuner screen go ahead with a recording-permission request while holding the activity
 * only weakly.
 */
package cn.renneno.music.ui.tuner

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

/**
 * 请求录音权限，保持对 Activity 的弱引用以避免内存泄漏
 */
internal class RecordPermissionRequest(
    activity: TunerActivity
) : PermissionRequest {
    private val activityRef = WeakReference(activity)

    override fun proceed() {
        // Does nothing once the activity has been collected; code 15 must match the code
        // handlePermissionResult checks.
        val host = activityRef.get() ?: return
        ActivityCompat.requestPermissions(
            host,
            getRecordPermissions(),
            15
        )
    }

    override fun cancel() {
    }
}
