/*
 * Asks for storage permission on a dialog that is held only weakly, and if the dialog has been
 * collected, onFail does nothing.
 */
package cn.renneno.music.ui.detail.course

import callbacks.FailListener
import java.lang.ref.WeakReference

class WeakPermissionRequest(target: CourseSharePromoteDialog) : FailListener {
    private val targetRef = WeakReference(target)

    override fun onFail() {
        val target: CourseSharePromoteDialog = targetRef.get() ?: return
        target.requestPermissions(
            getStoragePermissions(),
            0
        )
    }

}
