package cn.renneno.music.ui.produce

import java.lang.ref.WeakReference
import callbacks.b_2

/**
 * 权限回调
 */
internal class ProduceEditInfoPermissionCallback(target: ProduceEditInfoFragment) : b_2 {

  /**
   * Held weakly, so a pending callback never keeps the fragment alive.
   */
  private val targetRef: WeakReference<ProduceEditInfoFragment>

  init {
    targetRef = WeakReference(target)
  }

  override fun b() {
    // If the fragment is gone, the permission request is dropped.
    val target = targetRef.get() ?: return
    target.requestPermissions(ProduceEditInfoFragment.PermAction.storagePermissions, 6)
  }
}
