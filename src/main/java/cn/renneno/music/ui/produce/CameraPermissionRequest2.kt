package cn.renneno.music.ui.produce

import java.lang.ref.WeakReference
import callbacks.b_2

internal class CameraPermissionRequest2(target: ProduceEditGistFragment) : b_2 {
    /**
     * Weak, so a pending request doesn't keep the fragment alive. Once it is collected, b() does
     * nothing.
     */
    private val fragment = WeakReference(target)

    override fun b() {
        val target = fragment.get() ?: return
        target.requestPermissions(cameraPermissions, 5)
    }

}
