/*
 * Lets a permission rationale flow resume the storagePermissions request on MyInviteActivity
 * later, without keeping that activity alive.
 */
package cn.renneno.music.ui.my.invite

import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

/**
 * Activity 外部权限请求类
 */
class ActivityPermissionRequest(
    target: MyInviteActivity
) : PermissionRequest {

    /**
     * If the activity is destroyed before proceed() runs, the reference is cleared and proceed()
     * does nothing.
     */
    private val activityRef = WeakReference(target)

    override fun proceed() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(activity, storagePermissions, 2)
    }

    override fun cancel() {
    }

}
