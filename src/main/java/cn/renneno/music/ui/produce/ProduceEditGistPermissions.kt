/*
 * Guards the two video-picking paths behind runtime permissions. Each request function proceeds at
 * once if the permissions are already held. Otherwise it hands a rationale request to the
 * fragment, or asks the system directly with code 4 for storage or 5 for camera.
 * onPermissionResult must be fed the system's result, and it routes by those same codes. The codes
 * must stay matched here and in CameraPermissionRequest2, which also asks with 5.
 */
package cn.renneno.music.ui.produce

import android.Manifest
import permissions.dispatcher.PermissionUtils

val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

fun ProduceEditGistFragment.requestStoragePermission() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *storagePermissions)) {
        checkSDAndPickVideo()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
        onStoragePermissionRationale(EditGistPermissionRequest(this))
    } else {
        requestPermissions(storagePermissions, 4)
    }
}

/**
 * Any request code other than 4 or 5 matches no branch and is ignored.
 */
fun ProduceEditGistFragment.onPermissionResult(requestCode: Int, grantResults: IntArray) {
    // 4 is the storage request, 5 the camera request
    when (requestCode) {
        4 -> when {
            // A storage grant goes through checkSDAndPickVideo rather than straight to pickVideo.
            PermissionUtils.verifyPermissions(*grantResults) -> checkSDAndPickVideo()
            // After a denial, Android stops asking for a rationale once the user has chosen not to
            // be asked again, so this branch reports a permanent denial.
            !PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions) -> showStoragePermissionPermanentlyDenied()
            else -> showStoragePermissionDenied();
        }

        5 -> when {
            PermissionUtils.verifyPermissions(*grantResults) -> pickVideo()
            // Same rule as storage: no rationale after a denial means the camera permission is
            // permanently refused.
            !PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions) -> showCameraPermissionPermanentlyDenied()
            else -> showCameraPermissionDenied();
        }
    }
}

fun ProduceEditGistFragment.requestCameraPermission() {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *cameraPermissions)) {
        pickVideo()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions)) {
        onCameraPermissionRationale(CameraPermissionRequest2(this))
    } else {
        requestPermissions(cameraPermissions, 5)
    }
}
