package cn.renneno.music.ui.produce

import android.Manifest
import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import permissions.dispatcher.PermissionRequest
import permissions.dispatcher.PermissionUtils

private val recordAudioPermissions = arrayOf(
    Manifest.permission.RECORD_AUDIO
)

/**
 * A passing hasSelfPermissions check calls checkAudioAndDoAction without prompting. Otherwise shouldShowRequestPermissionRationale
 * decides between proceedStorageRationale and the system dialog with code 8.
 */
fun ProduceRecordActivity.requestRecordAudioPermission() {
    if (PermissionUtils.hasSelfPermissions(this, *recordAudioPermissions)) {
        checkAudioAndDoAction()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *recordAudioPermissions)) {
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


/**
 * A pass here leads to checkSDAndDoAction rather than a granted callback, so storage is
 * settled before that step.
 */
fun ProduceRecordActivity.requestStoragePermission() {
    if (PermissionUtils.hasSelfPermissions(this, *storagePermissions)) {
        checkSDAndDoAction()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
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


/**
 * Camera access leads to initRecorder both here and in the code 10 result branch.
 */
fun ProduceRecordActivity.requestCameraPermission() {
    if (PermissionUtils.hasSelfPermissions(this, *cameraPermissions)) {
        initRecorder()
    } else {
        if (PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions)) {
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
    // non-granted branch calls shouldShowRequestPermissionRationale again on the same array to pick between the error and denied
    // handlers.
    when (requestCode) {
        8 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                checkAudioAndDoAction()
            } else if (PermissionUtils.shouldShowRequestPermissionRationale(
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
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                initRecorder()
            } else if (PermissionUtils.shouldShowRequestPermissionRationale(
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
            // A grant for code 9 continues to checkSDAndDoAction, the same as an immediate
            // pass in requestStoragePermission.
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                checkSDAndDoAction()
            } else if (
                PermissionUtils.shouldShowRequestPermissionRationale(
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
 * Each callback holds the activity weakly, and proceed() returns without requesting once the activity is
 * gone. The three classes differ only in permission array and code.
 */
private class RecordAudioPermissionRequest(target: ProduceRecordActivity) : PermissionRequest {

    private val activityRef = WeakReference(target)

    override fun cancel() {
    }

    override fun proceed() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(
            activity,
            recordAudioPermissions, 8
        )
    }
}

private class StoragePermissionRequest(target: ProduceRecordActivity) : PermissionRequest {

    private val activityRef = WeakReference(target)

    override fun cancel() {
    }

    override fun proceed() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(
            activity,
            storagePermissions, 9
        )
    }
}

private class CameraPermissionRequest(target: ProduceRecordActivity) : PermissionRequest {

    private val activityRef = WeakReference(target)

    override fun cancel() {
    }

    override fun proceed() {
        val activity = activityRef.get() ?: return
        ActivityCompat.requestPermissions(
            activity,
            cameraPermissions, 10
        )
    }
}
