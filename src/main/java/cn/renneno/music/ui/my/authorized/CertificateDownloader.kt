package cn.renneno.music.ui.my.authorized

import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * Kept at file level so the callback outlives this call. Each download attempt replaces it.
 */
private var pendingCallback: GrantableRequest? = null
/**
 * The same array and request code 1 are used by DownloadPermissionCallback, so both paths issue an
 * identical request.
 */
val storagePermissions: Array<String> = arrayOf(
    "android.permission.WRITE_EXTERNAL_STORAGE"
)

/**
 * 处理下载并检查权限
 */
fun MyAuthorizedCertificateFragment.downloadCertificate(url: String) {
    val context = requireActivity()

    // 检查是否已有权限
    if (PermissionUtils.hasSelfPermissions(context, *storagePermissions)) {
        saveFile(url)
        return
    }

    // 创建权限回调并保存
    pendingCallback = DownloadPermissionCallback(this, url)

    // 检查是否需要显示权限说明
    if (PermissionUtils.shouldShowRequestPermissionRationale(this, *storagePermissions)) {
        // The stored callback's proceed() re-requests these permissions with code 1.
        pendingCallback?.let { callback ->
            handlePermissionRequest(callback)
        }
    } else {
        // 直接请求权限
        requestPermissions(storagePermissions, 1)
    }
}

/**
 * The answer to request code 1: a grant runs the stored callback, which saves the certificate.
 */
fun MyAuthorizedCertificateFragment.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    if (requestCode == 1 && PermissionUtils.verifyPermissions(*grantResults)) {
        pendingCallback?.grant()
    }
}
