package cn.renneno.music.ui.pay

import android.view.View
import androidx.core.app.ActivityCompat
import java.lang.ref.WeakReference
import callbacks.a_2

/**
 * Holds the activity weakly; once it is collected, a() and b() do nothing.
 */
class StorageSaveCallback(target: PaySuccessActivity, private val view: View) : a_2 {
    private val activityRef = WeakReference(target)

    override fun a() {
        activityRef.get()?.apply {
            this.saveFile(view)
        }
    }

    override fun b() {
        activityRef.get()?.apply {
            ActivityCompat.requestPermissions(
                this,
                storagePermissions,
                3
            )
        }
    }
}
