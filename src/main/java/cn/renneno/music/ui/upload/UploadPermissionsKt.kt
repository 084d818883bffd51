/*
 * Gates the upload screen's cover and photo pickers behind runtime permissions. Each request
 * function makes a three-way choice. If the permission is already granted, it runs the picker at
 * once. Otherwise it either shows a rationale dialog holding a PermissionRequest whose proceed
 * re-issues the same request, or it asks the system directly. Each request is tagged with one of
 * the codes 16 to 19. The activity must pass the system's permission callback to
 * onRequestPermissionsResult, which maps each code back to its picker or to a denial message.
 */
package cn.renneno.music.ui.upload

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

// 权限常量
internal val storagePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
/**
 * This is a separate array so the write flow (code 17) checks and reports against its own set,
 * although it holds the same two permissions as storagePermissions.
 */
internal val storageWritePermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
internal val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
internal val cameraFallbackPermissions = arrayOf(Manifest.permission.CAMERA)

/**
 * 检查读取存储权限并决定是否直接进入或请求权限
 */
internal fun UploadScoreActivity.requestStoragePermission() {
    if (PermissionUtils.hasSelfPermissions(this, *storagePermissions)) {
        // 已授权
        checkSDAndPickCover()
        return
    }

    // This is true when the user denied the request before without choosing not to be asked again.
    // The dialog's proceed then re-requests with code 16.
    if (PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
        showRationaleForStorage(ReadStoragePermissionRequest(this))
        return
    }

    // This is the first request, or one the system answers without a prompt if it was permanently
    // denied. Either way, the answer arrives through onRequestPermissionsResult.
    ActivityCompat.requestPermissions(
            this,
            storagePermissions,
            16
    )
}

/**
 * 检查写入存储权限并决定是否直接进入或请求权限
 */
internal fun UploadScoreActivity.requestStorageWritePermission() {
    if (PermissionUtils.hasSelfPermissions(this, *storageWritePermissions)) {
        checkSDAndPickPhoto()
        return
    }

    if (PermissionUtils.shouldShowRequestPermissionRationale(this, *storageWritePermissions)) {
        showRationaleForStorage(WriteStoragePermissionRequest(this))
        return
    }

    ActivityCompat.requestPermissions(
            this,
            storageWritePermissions,
            17
    )
}

/**
 * Codes outside 16 to 19 are ignored. After a denial, if no rationale would be shown, the user
 * chose not to be asked again. In that case the permanent-denial message replaces the plain error.
 */
internal fun UploadScoreActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        16 -> {
            // This succeeds only when every entry in grantResults is granted.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                checkSDAndPickCover()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
                showStoragePermanentlyDenied()
            } else {
                showStoragePermissionError()
            }
        }

        17 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                checkSDAndPickPhoto()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *storageWritePermissions)) {
                showStoragePermanentlyDenied()
            } else {
                showStoragePermissionError()
            }
        }

        18 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pickCover()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions)) {
                showCameraPermanentlyDenied()
            } else {
                showCameraPermissionError()
            }
        }

        19 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pickPhotos()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraFallbackPermissions)) {
                showCameraPermanentlyDenied()
            } else {
                showCameraPermissionError()
            }
        }
    }
}

/**
 * This makes the same three-way choice as the storage functions, leading to pickCover and code 18.
 */
internal fun UploadScoreActivity.requestCameraPermission() {
    if (PermissionUtils.hasSelfPermissions(this, *cameraPermissions)) {
        pickCover()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions)) {
        showRationaleForCamera(CameraPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(
                this,
                cameraPermissions,
                18
        )
    }
}

internal fun UploadScoreActivity.requestCameraFallbackPermission() {
    if (PermissionUtils.hasSelfPermissions(this, *cameraFallbackPermissions)) {
        pickPhotos()
    } else if (PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraFallbackPermissions)) {
        showRationaleForCamera(CameraFallbackPermissionRequest(this))
    } else {
        ActivityCompat.requestPermissions(
                this,
                cameraFallbackPermissions,
                19
        )
    }
}
