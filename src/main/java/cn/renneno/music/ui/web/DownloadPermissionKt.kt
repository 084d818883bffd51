package cn.renneno.music.ui.web

import android.Manifest
import androidx.core.app.ActivityCompat
import callbacks.a_2
import callbacks.c

// 下载相关需要的权限（仅存储）
internal val permissions = arrayOf(
    Manifest.permission.WRITE_EXTERNAL_STORAGE,
    Manifest.permission.READ_EXTERNAL_STORAGE
)

internal const val REQUEST_WRITE_EXTERNAL_STORAGE = 20

private var pendingRequest: a_2? = null

fun WebActivity.requestDownload(url: String, filename: String, mimetype: String) {
    if (c.b(this, *permissions)) {
        startDownload(url, filename, mimetype)
    } else {
        pendingRequest = PendingDownload(this, url, filename, mimetype)
        if (c.d(this, *permissions)) {
            pendingRequest?.let { continueRequest(it) }
        } else {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_WRITE_EXTERNAL_STORAGE)
        }
    }
}

fun WebActivity.onPermissionResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == REQUEST_WRITE_EXTERNAL_STORAGE) {
        if (c.f(*grantResults)) {
            pendingRequest?.a()
        } else {
            if (!c.d(this, *permissions)) {
                showStorageFailureToast()
            } else {
                showStoragePermissionToast()
            }
        }
        pendingRequest = null
    }
}
