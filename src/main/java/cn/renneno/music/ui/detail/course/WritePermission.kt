package cn.renneno.music.ui.detail.course

import android.Manifest
import callbacks.FailListener
import permission.callbacks.PermissionChecks

private val storagePermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

fun getStoragePermissions(): Array<String>{
    return storagePermissions
}

/**
 * Saves directly when permission is already held. Otherwise it requests permission with request
 * code 0, either directly or through the rationale listener.
 */
fun requestWritePermission(dialog: CourseSharePromoteDialog) {
    if (PermissionChecks.hasPermissions(
            dialog.requireActivity(),
            *storagePermissions
        )
    ) {
        dialog.onStoragePermissionGranted()
    } else {
        if (PermissionChecks.shouldShowRationale(
                dialog,
                *storagePermissions
            )
        ) {
            // showRationale is true
            val request: FailListener =
                WeakPermissionRequest(
                    dialog
                )
            dialog.proceedPermissionRequest(request)
        } else {
            dialog.requestPermissions(storagePermissions, 0)
        }
    }
}
