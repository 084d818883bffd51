// Stand-in for the update module (CcUpdateManager): compares the running version with the one the update check
// answered and, when that one is newer, shows the update dialog (forced when the answer says so); keeps the paths of
// the download.
package com.example.updatemodule.manager

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.example.updatemodule.bean.UpdateBean
import com.example.updatemodule.dialog.UpdateDialog
import com.example.updatemodule.dialog.UpdateTypeEnum
import update.core.data.model.UpdateInfo
import update.lib.info.model.UpDataInfoModel
import java.io.File

class CcUpdateManager private constructor() {
    private var showing = false
    private var downloadPath = ""
    private var apkPath = ""

    fun checkUpdate(activity: Activity, currentVersion: String, info: UpdateInfo) {
        check(activity, currentVersion, info.verName, info.version, info.verPath, info.verForceVersion, info.verDesc)
    }

    fun checkUpdate(activity: Activity, currentVersion: String, info: UpDataInfoModel) {
        check(activity, currentVersion, info.verName, info.version, info.verPath, info.verForceVersion, info.verDesc)
    }

    private fun check(
        activity: Activity, currentVersion: String, name: String, version: String, url: String,
        forceVersion: String, description: String
    ) {
        if (showing || version.isEmpty() || compareVersions(version, currentVersion) <= 0) {
            return
        }
        val fragmentActivity = activity as? FragmentActivity ?: return
        if (fragmentActivity.isFinishing || fragmentActivity.supportFragmentManager.isStateSaved) {
            return
        }
        // The force field is either a flag ("1"/"true") or the lowest version that may still run.
        val forced = forceVersion == "1" || forceVersion.equals("true", ignoreCase = true) ||
            (forceVersion.contains('.') && compareVersions(currentVersion, forceVersion) < 0)
        val dir = activity.externalCacheDir ?: activity.cacheDir
        downloadPath = File(File(dir, "update"), "update-$version.apk").absolutePath
        showing = true
        UpdateDialog()
            .setBean(UpdateBean(name, description, version, url.ifEmpty { null }))
            .setUpdateType(if (forced) UpdateTypeEnum.ForceUpdate else UpdateTypeEnum.SelectsUpdate)
            .setDismissCallback(object : UpdateDialog.DismissCallback {
                override fun onDismiss() {
                    showing = false
                }
            })
            .show(fragmentActivity.supportFragmentManager, "update")
    }

    fun getDownloadPath(): String = downloadPath

    /** No checksum comes with the update check's answer. */
    fun getChecksum(): String = ""

    fun getApkPath(): String = apkPath

    fun setApkPath(path: String) {
        apkPath = path
    }

    fun onUpdateDialogDismiss() {
        showing = false
    }

    companion object {
        private val instance = CcUpdateManager()

        @JvmStatic
        fun getInstance(): CcUpdateManager = instance

        /** Compares dotted versions part by part, numerically where both parts are numbers. */
        private fun compareVersions(a: String, b: String): Int {
            val x = a.trim().trimStart('v', 'V').split('.')
            val y = b.trim().trimStart('v', 'V').split('.')
            for (i in 0 until maxOf(x.size, y.size)) {
                val p = x.getOrElse(i) { "0" }
                val q = y.getOrElse(i) { "0" }
                val pn = p.toLongOrNull()
                val qn = q.toLongOrNull()
                val c = if (pn != null && qn != null) pn.compareTo(qn) else p.compareTo(q)
                if (c != 0) return c
            }
            return 0
        }
    }
}
