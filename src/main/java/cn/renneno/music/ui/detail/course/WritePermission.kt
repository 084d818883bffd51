/*
 * Decides how the share sheet gets write-storage access. If access is already granted it saves at
 * once. Otherwise it asks the system with request code 0, either directly or through a
 * WeakPermissionRequest when a rationale applies.
 */
package cn.renneno.music.ui.detail.course

import android.Manifest
import callbacks.FailListener
import permissions.dispatcher.PermissionUtils

private val storagePermissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

fun getStoragePermissions(): Array<String>{
    // Returns the shared array itself, so a change made by a caller also changes what
    // requestWritePermission checks.
    return storagePermissions
}

fun requestWritePermission(dialog: CourseSharePromoteDialog) {
    if (PermissionUtils.hasSelfPermissions(
            dialog.requireActivity(),
            *storagePermissions
        )
    ) {
        dialog.onStoragePermissionGranted()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(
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

/**
 * The answer to request code 0: a grant saves the poster.
 */
fun CourseSharePromoteDialog.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == 0 && PermissionUtils.verifyPermissions(*grantResults)) {
        onStoragePermissionGranted()
    }
}
