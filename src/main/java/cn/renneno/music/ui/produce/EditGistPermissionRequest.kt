package cn.renneno.music.ui.produce

import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

/**
 * The weak reference lets the fragment be collected. proceed() then returns without requesting code 4.
 */
internal class EditGistPermissionRequest(target: ProduceEditGistFragment) : PermissionRequest {

    // 使用 弱引用 持有 target 实例
    private val fragmentRef = WeakReference(target)

    override fun cancel() {
    }

    override fun proceed() {
        val target = fragmentRef.get() ?: return
        target.requestPermissions(
            storagePermissions,
            4
        )
    }
}
