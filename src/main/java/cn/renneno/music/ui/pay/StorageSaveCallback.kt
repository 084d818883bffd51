/*
 * Continues the storage-permission flow for PaySuccessActivity. onComplete saves the held view,
 * and onFail asks for the permission again with the same request code 3 that
 * saveFileWithPermission uses.
 */
package cn.renneno.music.ui.pay

import android.view.View
import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import callbacks.CompleteListener

/**
 * Holds the activity weakly; once it is collected, onComplete() and onFail() do nothing.
 */
class StorageSaveCallback(target: PaySuccessActivity, private val view: View) : CompleteListener {
    private val activityRef = WeakReference(target)

    override fun onComplete() {
        activityRef.get()?.apply {
            this.saveFile(view)
        }
    }

    override fun onFail() {
        activityRef.get()?.apply {
            ActivityCompat.requestPermissions(
                this,
                storagePermissions,
                3
            )
        }
    }
}
