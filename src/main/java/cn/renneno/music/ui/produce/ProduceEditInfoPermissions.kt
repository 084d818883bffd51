package cn.renneno.music.ui.produce

import android.Manifest
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils


/**
 * Entry point for storage access. A passing c.b check goes straight to onStoragePermissionGranted
 * without any prompt.
 */
fun ProduceEditInfoFragment.requestStoragePermission() {
    val context = requireActivity()
    if (PermissionUtils.hasSelfPermissions(context, *storagePermissions)) {
        onStoragePermissionGranted()
    } else {
        // When c.e passes, the request goes through proceedStorageRequest with a callback instead
        // of prompting directly.
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
            proceedStorageRequest(ProduceEditInfoPermissionCallback(this))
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
        // Both non-granted branches call c.e again on the same array to choose between the failed
        // and denied handlers.
        6 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                onStoragePermissionGranted()
            } else if (PermissionUtils.shouldShowRequestPermissionRationale(
                    this,
                    *storagePermissions
                )
            ) {
                showStoragePermissionFailed()
            } else {
                onStoragePermissionDenied()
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
                showCameraPermissionFailed()
            } else {
                onCameraPermissionDenied()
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
            proceedCameraRequest(EditInfoPermissionRequest(this))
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
