/*
 * Handles the storage permission request for MyInviteActivity. requestStoragePermission either
 * succeeds at once, hands off to the activity's rationale handler, or asks the system with request
 * code 2. handlePermissionResult then maps the result for that same code onto the activity's
 * granted, denied or permanently denied callbacks.
 */
package cn.renneno.music.ui.my.invite

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun MyInviteActivity.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        2 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onStoragePermissionGranted()
            } else {
                // After a denial, a false rationale check counts as permanently denied; a true one
                // counts as an ordinary denial.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(
                        this,
                        *storagePermissions
                    )
                ) {
                    onStoragePermissionDeniedPermanently()
                } else {
                    onStoragePermissionDenied()
                }
            }
        }
    }
}

fun MyInviteActivity.requestStoragePermission() {
    if (PermissionUtils.hasSelfPermissions(this, *storagePermissions)) {
        onStoragePermissionGranted()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
            handleRationale(ActivityPermissionRequest(this))
        } else {
            // The request code 2 here must match the branch in handlePermissionResult, or the
            // result is ignored.
            ActivityCompat.requestPermissions(this, storagePermissions, 2)
        }
    }
}
