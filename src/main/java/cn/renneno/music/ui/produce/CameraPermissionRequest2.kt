package cn.renneno.music.ui.produce

import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

internal class CameraPermissionRequest2(target: ProduceEditGistFragment) : PermissionRequest {
    /**
     * Weak, so a pending request doesn't keep the fragment alive. Once it is collected, proceed() does
     * nothing.
     */
    private val fragment = WeakReference(target)

    override fun cancel() {
    }

    override fun proceed() {
        val target = fragment.get() ?: return
        target.requestPermissions(cameraPermissions, 5)
    }

}
