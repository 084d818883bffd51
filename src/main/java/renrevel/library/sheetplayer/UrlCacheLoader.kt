/*
 * Maps a URL to filesDir/ccmz/<md5 hex of the URL>. It calls back at once when that file exists,
 * otherwise it passes the URL and path to a DownloadTask.
 */
package renrevel.library.sheetplayer

import android.content.Context
import java.io.File
import java.security.MessageDigest

object UrlCacheLoader {
    fun downloadToCache(context: Context, url: String, callback: (File?) -> Unit) {
        val md5 = MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") {
            // toHexString on a byte widened to Int gives "ffffff80" for -128 and "5" for 5.
            // Padding plus the last two characters yields "80" and "05".
            val hex = Integer.toHexString(it.toInt())
            val str = if (it < 0x10) {
                "0$hex"
            } else {
                hex
            }
            str.substring(str.length - 2)
        }
        val file = File(context.filesDir, "ccmz/${md5}")
        if (file.exists()) {
            callback.invoke(file)
        } else {
            val task = DownloadTask(callback)
            task.execute(url, file.absolutePath)
        }
    }
}
