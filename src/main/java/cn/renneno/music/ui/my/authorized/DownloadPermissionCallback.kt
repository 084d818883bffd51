/*
 * Keeps one certificate url for a storage-permission request and holds the fragment only weakly.
 * Once the fragment is gone, grant and proceed return without doing anything; otherwise grant
 * saves the url and proceed requests permissions again with code 1.
 */
package cn.renneno.music.ui.my.authorized

import java.lang.ref.WeakReference
import permissions.dispatcher.GrantableRequest

/**
 * 下载权限回调类
 */
internal class DownloadPermissionCallback(target: MyAuthorizedCertificateFragment, private val url: String) :
    GrantableRequest {
    private val fragmentRef: WeakReference<MyAuthorizedCertificateFragment> = WeakReference(target)

    override fun grant() {
        val fragment = fragmentRef.get() ?: return
        fragment.saveFile(url)
    }

    override fun proceed() {
        val fragment = fragmentRef.get() ?: return
        fragment.requestPermissions(
            storagePermissions,
            1
        )
    }

    override fun cancel() {
    }
}
