package cn.renneno.music.ui.produce

import java.lang.ref.WeakReference
import callbacks.b_2

/**
 * The weak reference lets the fragment be collected. b() then returns without requesting code 4.
 */
private class EditGistPermissionRequest(target: ProduceEditGistFragment) : b_2 {

    // 使用 弱引用 持有 target 实例
    private val fragmentRef = WeakReference(target)

    override fun b() {
        val target = fragmentRef.get() ?: return
        target.requestPermissions(
            storagePermissions,
            4
        )
    }
}
