/*
 * When the permissions library calls proceed, this asks the edit-info fragment for storage
 * permissions with request code 6. The fragment is held weakly, and cancel does nothing.
 */
package cn.renneno.music.ui.produce

import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest

/**
 * 权限回调
 */
internal class ProduceEditInfoPermissionCallback(target: ProduceEditInfoFragment) : PermissionRequest {

  private val targetRef: WeakReference<ProduceEditInfoFragment>

  init {
    targetRef = WeakReference(target)
  }

  override fun cancel() {
  }

  override fun proceed() {
    val target = targetRef.get() ?: return
    target.requestPermissions(storagePermissions, 6)
  }
}
