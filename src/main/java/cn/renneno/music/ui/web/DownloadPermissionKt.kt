/*
 * Starts a download once storage permissions are granted, and asks for them first when they are
 * missing. A download that waits for the user's answer is kept in the file-level pendingRequest.
 * onPermissionResult then either runs it through grant() or shows a toast, and clears it. Only one
 * download can wait at a time, so a second request before the answer replaces the first.
 */
package cn.renneno.music.ui.web

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

// 下载相关需要的权限（仅存储）
internal val permissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

internal const val REQUEST_WRITE_EXTERNAL_STORAGE = 20

private var pendingRequest: GrantableRequest? = null

fun WebActivity.requestDownload(url: String, filename: String, mimetype: String) {
    if (PermissionUtils.hasSelfPermissions(this, *permissions)) {
        startDownload(url, filename, mimetype)
    } else {
        // Both branches below end in a permission request: continueRequest calls proceed(), which
        // asks the system with the same request code.
        pendingRequest = PendingDownload(this, url, filename, mimetype)
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *permissions)) {
            pendingRequest?.let { continueRequest(it) }
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_WRITE_EXTERNAL_STORAGE)
        }
    }
}

fun WebActivity.onPermissionResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE) {
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            pendingRequest?.grant()
        } else {
            // If the system says no rationale is needed after a denial, the user chose not to be
            // asked again.
            if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *permissions)) {
                showStorageFailureToast()
            } else {
                showStoragePermissionToast()
            }
        }
        // The waiting download is cleared on both grant and denial, so a later result cannot start
        // it twice.
        pendingRequest = null
    }
}
