package cn.renneno.music.ui.produce

import android.Manifest
import java.lang.ref.WeakReference
import callbacks.b_2
import callbacks.c

private val storagePermissions = arrayOf(
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

/**
 * Entry point for storage access. A passing c.b check goes straight to onStoragePermissionGranted
 * without any prompt.
 */
fun ProduceEditInfoFragment.requestStoragePermission() {
    val context = requireActivity()
    if (c.b(context, *storagePermissions)) {
        onStoragePermissionGranted()
    } else {
        // When c.e passes, the request goes through proceedStorageRequest with a callback instead
        // of prompting directly.
        if (c.e(this, *storagePermissions)) {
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
            if (c.f(*grantResults)) {
                onStoragePermissionGranted()
            } else if (c.e(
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
            if (c.f(*grantResults)) {
                openImagePicker()
            } else if (c.e(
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

private val cameraPermissions = arrayOf(
    Manifest.permission.CAMERA
)

fun ProduceEditInfoFragment.requestCameraPermission() {
    val context = requireActivity()
    if (c.b(context, *cameraPermissions)) {
        openImagePicker()
    } else {
        if (c.e(this, *cameraPermissions)) {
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
 * collected, b() does nothing.
 */
private class EditInfoPermissionRequest(target: ProduceEditInfoFragment) : b_2 {

    // 使用 弱引用 持有 target 实例
    private val targetRef = WeakReference(target)

    override fun b() {
        val target = targetRef.get() ?: return
        target.requestPermissions(
            cameraPermissions,
            7
        )
    }
}
