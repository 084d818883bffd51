/*
 * Saves a view from PaySuccessActivity when write-storage permission is already held. Otherwise it
 * stores a StorageSaveCallback and asks the system for the permission with request code 3.
 */
package cn.renneno.music.ui.pay

import android.Manifest
import android.view.View
import androidx.core.app.ActivityCompat
import callbacks.CompleteListener
import permissions.dispatcher.PermissionUtils

/**
 * File-wide slot for the callback that waits on the permission result; each new request overwrites
 * it.
 */
private var pendingRequest: CompleteListener? = null

val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun PaySuccessActivity.saveFileWithPermission(view: View) {
    if (PermissionUtils.hasSelfPermissions(this, *storagePermissions)) {
        saveFile(view)
    } else {
        pendingRequest = StorageSaveCallback(this, view)
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
            pendingRequest?.let { cancelRequest(it) }
            return
        }

        ActivityCompat.requestPermissions(
            this,
            storagePermissions,
            3
        )
    }
}
