package cn.renneno.music.ui.setting

import android.Manifest
import androidx.core.app.ActivityCompat
import permission.helper.PermissionHelper

/**
 * Both storage sets hold the same permissions. The read and write flows are told apart only by
 * request code 11 or 12.
 */
val storagePermissions: Array<String> = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
val storagePermissionsAlt: Array<String> = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)


/**
 * Both camera sets are identical too. Codes 13 and 14 decide which granted handler runs.
 */
val cameraPermissions: Array<String> = arrayOf(Manifest.permission.CAMERA)
val cameraPermissionsAlt: Array<String> = arrayOf(Manifest.permission.CAMERA)

/**
 * When storage is already granted, the request is skipped. When the system asks for a rationale,
 * it is shown first and its callback requests again with code 11.
 */
fun SettingProfileActivity.requestExternalStorage() {
    if (PermissionHelper.hasPermissions(this, *storagePermissions)) {
        onStorageReadGranted()
    } else {
        if (PermissionHelper.shouldShowRationale(this, *storagePermissions)) {
            showStorageRationale(StorageRationaleRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, storagePermissions, 11)
        }
    }
}

/**
 * Same as the read flow, but it uses code 12 and ends in onStorageWriteGranted.
 */
fun SettingProfileActivity.requestExternalStorageAlt() {
    if (PermissionHelper.hasPermissions(this, *storagePermissionsAlt)) {
        onStorageWriteGranted()
    } else {
        if (PermissionHelper.shouldShowRationale(this, *storagePermissionsAlt)) {
            showStorageRationale(StorageWriteRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, storagePermissionsAlt, 12)
        }
    }
}

// Request codes: 11/12 storage, 13/14 camera
fun SettingProfileActivity.onPermissionResult(requestCode: Int, grantResults: IntArray) {
    // These codes must match the ones used in the request functions, and unknown codes are
    // ignored. A denial with no rationale due is treated as final; otherwise the rationale handler
    // runs.
    when(requestCode){
        11 ->
            if (PermissionHelper.verifyPermissions(grantResults)) {
                onStorageReadGranted()
                return
            } else if (!PermissionHelper.shouldShowRationale( this, *storagePermissions)) {
                onStorageDenied()
                return
            } else {
                onStorageRationaleShown()
            }
        12 ->
            if (PermissionHelper.verifyPermissions(grantResults)) {
                onStorageWriteGranted()
                return
            } else if (!PermissionHelper.shouldShowRationale(this, *storagePermissionsAlt)) {
                onStorageDenied()
                return
            } else {
                onStorageRationaleShown()
            }
        13 ->
            if (PermissionHelper.verifyPermissions(grantResults)) {
                onCameraGranted()
                return
            } else if (!PermissionHelper.shouldShowRationale(this, *cameraPermissions)) {
                onCameraDenied()
                return
            } else {
                onCameraRationaleShown()
            }
        14 ->
            if (PermissionHelper.verifyPermissions(grantResults)) {
                onCameraAltGranted()
                return
            } else if (!PermissionHelper.shouldShowRationale(this, *cameraPermissionsAlt)) {
                onCameraDenied()
                return
            } else {
                onCameraRationaleShown()
            }
    }
}

fun SettingProfileActivity.requestCamera() {
    if (PermissionHelper.hasPermissions(this, *cameraPermissions)) {
        onCameraGranted()
    } else {

        if (PermissionHelper.shouldShowRationale(this, *cameraPermissions)) {
            // The callback receives the activity, and the later request code must still be 13 to
            // reach onCameraGranted.
            showCameraRationale(ProfileCameraCallback(this))
        } else {
            ActivityCompat.requestPermissions(this, cameraPermissions, 13)
        }
    }
}

fun SettingProfileActivity.requestCameraAlt() {
    if (PermissionHelper.hasPermissions(this, *cameraPermissionsAlt)) {
        onCameraAltGranted()
    } else {
        if (PermissionHelper.shouldShowRationale(this, *cameraPermissionsAlt)) {
            // This flow must end with code 14 so that onCameraAltGranted runs and not
            // onCameraGranted.
            showCameraRationale(ProfileGalleryCallback(this))
        } else {
            ActivityCompat.requestPermissions(this, cameraPermissionsAlt, 14)
        }
    }
}
