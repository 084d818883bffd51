/*
 * Builds AlertDialog prompts for runtime permissions. requestPermission explains the permission
 * using the caller's msg or a built-in rationale and offers agree and refuse buttons. On agree, it
 * either runs the callback or, when PermissionUtils reports that a rationale should be shown,
 * switches to showPermissionDeniedDialog. That dialog sends the user to the app's detail page in
 * system settings. The two private lookups map permission names to Chinese text, and any
 * permission not listed maps to an empty string.
 */
package cn.renneno.music.dialog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import permissions.dispatcher.PermissionUtils

object PermissionDialogs {
    /**
     * This supplies the text for the settings dialog. An unmatched permission gives "", which
     * leaves that dialog with a title but an empty message.
     */
    private fun getPermissionMessage(per: String): String {
        return when (per) {
            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                "玲玲音乐需要录音权限，请在设置中开启"
            }
            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                "玲玲音乐需要存储权限，请在设置中开启"
            }
            Manifest.permission.CAMERA -> {
                "玲玲音乐需要拍照权限，请在设置中开启"
            }
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                "玲玲音乐需要存储权限，请在设置中开启"
            }
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                "玲玲音乐需要录音权限，请在设置中开启"
            }
            Manifest.permission.RECORD_AUDIO -> {
                "玲玲音乐需要录音权限，请在设置中开启"
            }
            Manifest.permission.BLUETOOTH -> {
                "玲玲音乐需要录音权限，请在设置中开启/播放"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Rationale text is read only when requestPermission receives an empty msg.
     */
    private fun getRationaleMessage(per: String): String {
        return when (per) {
            Manifest.permission.ACCESS_COARSE_LOCATION -> {
                "玲玲音乐需要录音权限，用于增强蓝牙连接"
            }
            Manifest.permission.READ_EXTERNAL_STORAGE -> {
                "玲玲音乐需要存储权限，用于对相册文件的剪裁或者上传"
            }
            Manifest.permission.CAMERA -> {
                "玲玲音乐需要拍照权限，用于对头像的生成"
            }
            Manifest.permission.WRITE_EXTERNAL_STORAGE -> {
                "玲玲音乐需要存储权限，用于对相册文件的剪裁或者上传"
            }
            Manifest.permission.ACCESS_FINE_LOCATION -> {
                "玲玲音乐需要录音权限，用于增强蓝牙连接"
            }
            Manifest.permission.RECORD_AUDIO -> {
                "玲玲音乐需要录音权限，用于对声音采集"
            }
            Manifest.permission.BLUETOOTH -> {
                "玲玲音乐需要录音权限，用于对声音采集/播放"
            }
            else -> {
                ""
            }
        }
    }

    /**
     * @param act        Activity
     * @param permission 权限
     * @param msg        提示消息的内容
     * @param agreeCb    同意后的回调
     */
    fun requestPermission(act: Activity, permission: String, msg: String = "", agreeCb: () -> Unit) {
        AlertDialog.Builder(act).apply {
            // An empty msg selects the built-in rationale; for a permission that has no entry, the
            // message ends up empty as well.
            setMessage(if (msg.isEmpty()) getRationaleMessage(permission) else msg)
            setPositiveButton("同意") { dialog, _ ->
                dialog.dismiss()
                // When PermissionUtils.shouldShowRequestPermissionRationale is true, the settings prompt is shown
                // instead and agreeCb is skipped.
                if (PermissionUtils.shouldShowRequestPermissionRationale(act, permission)) {
                    showPermissionDeniedDialog(act, permission)
                    return@setPositiveButton
                }
                // This dialog never requests the permission itself; whatever should happen after
                // agreement must be done inside agreeCb.
                agreeCb()
            }
            // Refusing only closes the dialog, and no callback tells the caller about the refusal.
            setNegativeButton("拒绝") { dialog, _ ->
                dialog.dismiss()
            }
            show()
        }
    }

    fun showPermissionDeniedDialog(act: Activity, permission: String) {
        AlertDialog.Builder(act).apply {
            setTitle("权限设置")
            setMessage(getPermissionMessage(permission))
            setPositiveButton("去设置") { dialog, _ ->
                dialog.dismiss()
                // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI built from
                // act.packageName opens this app's own details screen.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", act.packageName, null)
                intent.data = uri
                // No result is awaited from settings, so the permission has to be checked again
                // when the user returns.
                act.startActivity(intent)
            }
            setNegativeButton("我知道了") { dialog, _ ->
                dialog.dismiss()
            }
            show()
        }
    }
}
