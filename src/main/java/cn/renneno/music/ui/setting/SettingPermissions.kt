/*
 * Runs the runtime permission requests for the profile settings screen as extension functions on
 * SettingProfileActivity. Each request function first checks whether its permissions are already
 * held, and if so it runs its action at once. Otherwise it either hands a rationale callback to
 * the activity or asks the system directly under its own request code. onPermissionResult takes
 * the request code and grant results that come back and maps the code back to the same action.
 * Each code must therefore stay paired with the same permission array and the same action in the
 * request function, in onPermissionResult and in the rationale callback.
 */
package cn.renneno.music.ui.setting

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

/**
 * Storage pair for the background flow. It is requested under code 11 and checked again in
 * onPermissionResult and StorageRationaleRequest.
 */
val storagePermissions: Array<String> = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
/**
 * Holds the same two permissions as storagePermissions, as a separate array that the code 12 flow
 * and StorageWriteRequest use.
 */
val storagePermissionsAlt: Array<String> = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)


/**
 * CAMERA for the code 13 flow that ends in pickBackgroundImage.
 */
val cameraPermissions: Array<String> = arrayOf(Manifest.permission.CAMERA)
/**
 * Holds the same permission as cameraPermissions, as a separate array for the code 14 flow that
 * ends in pickFaceImage.
 */
val cameraPermissionsAlt: Array<String> = arrayOf(Manifest.permission.CAMERA)

/**
 * Ends in checkSDAndPickBackground, either at once when both storage permissions are held or later
 * through code 11 in onPermissionResult.
 */
fun SettingProfileActivity.requestExternalStorage() {
    if (PermissionUtils.hasSelfPermissions(this, *storagePermissions)) {
        checkSDAndPickBackground()
    } else {
        // When this is true, the activity gets StorageRationaleRequest, whose onFail sends the
        // same code 11 request. When it is false, the request goes straight to the system.
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
            onStorageRationale(StorageRationaleRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, storagePermissions, 11)
        }
    }
}

/**
 * Same as the read flow, but it uses code 12 and ends in checkSDAndPickPhoto.
 */
fun SettingProfileActivity.requestExternalStorageAlt() {
    if (PermissionUtils.hasSelfPermissions(this, *storagePermissionsAlt)) {
        checkSDAndPickPhoto()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissionsAlt)) {
            onStorageRationale(StorageWriteRequest(this))
        } else {
            ActivityCompat.requestPermissions(this, storagePermissionsAlt, 12)
        }
    }
}

// Request codes: 11/12 storage, 13/14 camera
fun SettingProfileActivity.onPermissionResult(requestCode: Int, grantResults: IntArray) {
    // A code other than 11 to 14 matches no branch, and nothing happens.
    when(requestCode){
        11 ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                checkSDAndPickBackground()
                return
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale( this, *storagePermissions)) {
                onStoragePermissionDenied()
                return
            } else {
                onStoragePermissionFailed()
            }
        12 ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                checkSDAndPickPhoto()
                return
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissionsAlt)) {
                onStoragePermissionDenied()
                return
            } else {
                onStoragePermissionFailed()
            }
        13 ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pickBackgroundImage()
                return
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions)) {
                onCameraPermissionDenied()
                return
            } else {
                onCameraPermissionFailed()
            }
        14 ->
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pickFaceImage()
                return
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissionsAlt)) {
                onCameraPermissionDenied()
                return
            } else {
                onCameraPermissionFailed()
            }
    }
}

/**
 * This is the camera version of the background flow: pickBackgroundImage runs directly when CAMERA
 * is held, or later through code 13.
 */
fun SettingProfileActivity.requestCamera() {
    if (PermissionUtils.hasSelfPermissions(this, *cameraPermissions)) {
        pickBackgroundImage()
    } else {

        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions)) {
            // The callback receives the activity, and the later request code must still be 13 to
            // reach pickBackgroundImage.
            onCameraRationale(ProfileCameraCallback(this))
        } else {
            ActivityCompat.requestPermissions(this, cameraPermissions, 13)
        }
    }
}

/**
 * Ends in pickFaceImage, either directly or through code 14 in onPermissionResult.
 */
fun SettingProfileActivity.requestCameraAlt() {
    if (PermissionUtils.hasSelfPermissions(this, *cameraPermissionsAlt)) {
        pickFaceImage()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissionsAlt)) {
            // This flow must end with code 14 so that pickFaceImage runs and not
            // pickBackgroundImage.
            onCameraRationale(ProfileGalleryCallback(this))
        } else {
            ActivityCompat.requestPermissions(this, cameraPermissionsAlt, 14)
        }
    }
}
