package cn.renneno.music.ui.my.invite

import android.Manifest
import androidx.core.app.ActivityCompat
import callbacks.c

/**
 * The same array is used to check and to request.
 */
val storagePermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun MyInviteActivity.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        2 -> {
            if (c.f(*grantResults)) {
                onStoragePermissionGranted()
            } else {
                if (!c.d(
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

/**
 * The system prompt is shown only when the rationale branch is not taken.
 */
fun MyInviteActivity.requestStoragePermission() {
    if (c.b(this, *storagePermissions)) {
        onStoragePermissionGranted()
    } else {
        if (c.d(this, *storagePermissions)) {
            handleRationale(ActivityPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, storagePermissions, 2)
        }
    }
}
