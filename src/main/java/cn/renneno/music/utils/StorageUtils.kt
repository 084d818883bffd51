/*
 * Picks and creates app storage folders. getDirectory uses a folder under the app-specific
 * external files directory when asked for external storage and when storage is mounted and write
 * permission is held. Otherwise it falls back to the internal files directory.
 * getExternalStorageDir makes a folder at the root of shared external storage under the same mount
 * and permission checks, and returns null if they fail.
 */
package cn.renneno.music.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import android.util.Log
import java.io.File

object StorageUtils {
    private const val LOG_TAG = "cn.renneno.music.utils.u"
    private const val WRITE_STORAGE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE"

    private fun hasStoragePermission(context: Context): Boolean {
        return context.checkCallingOrSelfPermission(WRITE_STORAGE_PERMISSION) == PackageManager.PERMISSION_GRANTED
    }

    fun getExternalDir(context: Context, folder: String): File? {
        val externalFilesDir = context.getExternalFilesDir(null)
        if (externalFilesDir != null) {
            val result = File(externalFilesDir.absolutePath + "/" + folder)
            // An existing folder is returned as is. Null tells getDirectory to fall back to
            // internal storage.
            if (!result.exists() && !result.mkdirs()) {
                Log.w(LOG_TAG, "Unable to create external file directory")
                return null
            }
            return result
        }
        return null
    }

    fun getDirectory(context: Context, folder: String, external: Boolean): File {
        // A NullPointerException here becomes an empty state. That never equals MEDIA_MOUNTED, so
        // the internal directory is used.
        val extStorageState = try {
            Environment.getExternalStorageState()
        } catch (e: NullPointerException) {
            ""
        }
        var result = if (external && Environment.MEDIA_MOUNTED == extStorageState && hasStoragePermission(context)) {
            getExternalDir(context, folder)
        } else {
            null
        }
        if (result == null) {
            result = File(context.filesDir.path + "/" + folder)
        }
        result.mkdirs()
        return result
    }

    fun getExternalStorageDir(context: Context, folder: String): File? {
        try {
            val extStorageState = Environment.getExternalStorageState()
            if (Environment.MEDIA_MOUNTED == extStorageState && hasStoragePermission(context)) {
                // The folder sits directly under the shared storage root, not in the app-specific
                // directory.
                val root = Environment.getExternalStorageDirectory()
                val result = File(root, folder)
                result.mkdirs()
                return result
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        return null
    }
}
