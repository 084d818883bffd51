/*
 * Drives the recording-permission flow for TunerActivity. If access is already granted, it starts
 * recording. Otherwise it asks with request code 15, and then maps the result to starting, a
 * toast, or a toast and exit.
 */
package cn.renneno.music.ui.tuner

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val RECORD_PERMISSIONS = arrayOf(Manifest.permission.RECORD_AUDIO)

fun getRecordPermissions(): Array<String> = RECORD_PERMISSIONS

fun TunerActivity.handlePermissionResult(
    requestCode: Int,
    grantResults: IntArray
) {
    if (requestCode != 15) return
    when {
        // If the permission was granted, recording starts. If it was denied and no rationale is
        // due, only a toast appears; otherwise the screen also closes.
        PermissionUtils.verifyPermissions(*grantResults) -> startRecording()
        !PermissionUtils.shouldShowRequestPermissionRationale(this, *RECORD_PERMISSIONS) -> {
            showPermissionDeniedToast()
        }
        else -> {
            showPermissionDenied()
        }
    }
}

fun TunerActivity.requestRecordPermission() {
    if (PermissionUtils.hasSelfPermissions(this, *RECORD_PERMISSIONS)) {
        startRecording()
        return
    }
    // Both branches end in a request with code 15, because requestPermission proceeds at once.
    if (PermissionUtils.shouldShowRequestPermissionRationale(this, *RECORD_PERMISSIONS)) {
        requestPermission(RecordPermissionRequest(this))
        return
    }
    ActivityCompat.requestPermissions(
        this,
        RECORD_PERMISSIONS,
        15
    )
}
