package cn.renneno.music.ui.produce

import android.Manifest
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils


/**
 * Entry point for storage access. A passing hasSelfPermissions check goes straight to checkSDAndPickPhoto
 * without any prompt.
 */
fun ProduceEditInfoFragment.requestStoragePermission() {
    val context = requireActivity()
    if (PermissionUtils.hasSelfPermissions(context, *storagePermissions)) {
        checkSDAndPickPhoto()
    } else {
        // When shouldShowRequestPermissionRationale passes, the request goes through showRationaleForStorage with a callback instead
        // of prompting directly.
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
            showRationaleForStorage(ProduceEditInfoPermissionCallback(this))
        } else {
            // Code 6 must match the storage branch in onRequestPermissionsResult.
            requestPermissions(
                storagePermissions,
                6
            )
        }
    }
}

// Request codes: 6 = storage, 7 = camera
fun ProduceEditInfoFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        // Both non-granted branches call shouldShowRequestPermissionRationale again on the same array to choose between the failed
        // and denied handlers.
        6 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                checkSDAndPickPhoto()
            } else if (PermissionUtils.shouldShowRequestPermissionRationale(
                    this,
                    *storagePermissions
                )
            ) {
                onStorageDenied()
            } else {
                onStorageNeverAskAgain()
            }
        }
        7 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                openImagePicker()
            } else if (PermissionUtils.shouldShowRequestPermissionRationale(
                    this,
                    *cameraPermissions
                )
            ) {
                onCameraDenied()
            } else {
                onCameraNeverAskAgain()
            }
        }
    }
}


fun ProduceEditInfoFragment.requestCameraPermission() {
    val context = requireActivity()
    if (PermissionUtils.hasSelfPermissions(context, *cameraPermissions)) {
        openImagePicker()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions)) {
            showRationaleForCamera(EditInfoPermissionRequest(this))
        } else {
            // Code 7 must match the camera branch in onRequestPermissionsResult and the code used
            // by EditInfoPermissionRequest.
            requestPermissions(
                cameraPermissions,
                7
            )
        }
    }
}

/**
 * Holds the fragment weakly so this callback does not keep it alive. Once the fragment is
 * collected, proceed() does nothing.
 */
private class EditInfoPermissionRequest(target: ProduceEditInfoFragment) : PermissionRequest {

    // 使用 弱引用 持有 target 实例
    private val targetRef = WeakReference(target)

    override fun cancel() {
    }

    override fun proceed() {
        val target = targetRef.get() ?: return
        target.requestPermissions(
            cameraPermissions,
            7
        )
    }
}
