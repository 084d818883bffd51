package cn.renneno.music.ui.produce

import android.Manifest
import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import callbacks.b_2
import callbacks.c

private val recordAudioPermissions = arrayOf(
    Manifest.permission.RECORD_AUDIO
)

/**
 * A passing c.b check calls onRecordAudioPermissionGranted without prompting. Otherwise c.d
 * decides between proceedStorageRationale and the system dialog with code 8.
 */
fun ProduceRecordActivity.requestRecordAudioPermission() {
    if (c.b(this, *recordAudioPermissions)) {
        onRecordAudioPermissionGranted()
    } else {
        if (c.d(this, *recordAudioPermissions)) {
            proceedStorageRationale(RecordAudioPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(
                this,
                recordAudioPermissions,
                8
            )
        }
    }
}

private val storagePermissions = arrayOf(
    Manifest.permission.READ_EXTERNAL_STORAGE,
    Manifest.permission.WRITE_EXTERNAL_STORAGE
)

/**
 * A pass here leads to requestAudioPermission rather than a granted callback, so storage is
 * settled before that step.
 */
fun ProduceRecordActivity.requestStoragePermission() {
    if (c.b(this, *storagePermissions)) {
        requestAudioPermission()
    } else {
        if (c.d(this, *storagePermissions)) {
            proceedAudioRationale(StoragePermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(
                this,
                storagePermissions,
                9
            )
        }
    }
}

private val cameraPermissions = arrayOf(
    Manifest.permission.CAMERA
)

/**
 * Camera access leads to initRecorder both here and in the code 10 result branch.
 */
fun ProduceRecordActivity.requestCameraPermission() {
    if (c.b(this, *cameraPermissions)) {
        initRecorder()
    } else {
        if (c.d(this, *cameraPermissions)) {
            proceedCameraRationale(CameraPermissionRequest(this))
        } else {
            ActivityCompat.requestPermissions(
                this,
                cameraPermissions,
                10
            )
        }
    }
}

// Request codes: 8 = record audio, 9 = storage, 10 = camera
fun ProduceRecordActivity.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    // Codes 8, 9 and 10 must stay in step with the request functions and callback classes. Each
    // non-granted branch calls c.d again on the same array to pick between the error and denied
    // handlers.
    when (requestCode) {
        8 -> {
            if (c.f(*grantResults)) {
                onRecordAudioPermissionGranted()
            } else if (c.d(
                    this,
                    *recordAudioPermissions
                )
            ) {
                showAudioPermissionError()
            } else {
                showAudioPermissionDenied()
            }
        }
        10 -> {
            if (c.f(*grantResults)) {
                initRecorder()
            } else if (c.d(
                    this,
                    *cameraPermissions
                )
            ) {
                showCameraPermissionError()
            } else {
                showCameraPermissionDenied()
            }

        }
        9 -> {
            // A grant for code 9 continues to requestAudioPermission, the same as an immediate
            // pass in requestStoragePermission.
            if (c.f(*grantResults)) {
                requestAudioPermission()
            } else if (
                c.d(
                    this,
                    *storagePermissions
                )
            ) {
                showStoragePermissionError()
            } else {
                showStoragePermissionDenied()
            }
        }
    }
}

/**
 * Each callback holds the activity weakly, and b() returns without requesting once the activity is
 * gone. The three classes differ only in permission array and code.
 */
private class RecordAudioPermissionRequest(target: ProduceRecordActivity) : b_2 {

    private val activityRef = WeakReference(target)

    override fun b() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(
            activity,
            recordAudioPermissions, 8
        )
    }
}

private class StoragePermissionRequest(target: ProduceRecordActivity) : b_2 {

    private val activityRef = WeakReference(target)

    override fun b() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(
            activity,
            storagePermissions, 9
        )
    }
}

private class CameraPermissionRequest(target: ProduceRecordActivity) : b_2 {

    private val activityRef = WeakReference(target)

    override fun b() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(
            activity,
            cameraPermissions, 10
        )
    }
}
