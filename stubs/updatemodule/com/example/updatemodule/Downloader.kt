// Stand-in for the update module (Downloader): downloads a file over HTTP into the given path, reporting the percent
// done, and checks its MD5 against the checksum when one is given.
package com.example.updatemodule

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest

class Downloader private constructor() {
    interface Callback {
        fun onProgress(progress: Int)
        fun onError(e: Exception)
        fun onSuccess(file: File)
    }

    /** Runs on the caller's thread. */
    fun download(url: String, path: String, checksum: String, callback: Callback) {
        val file = File(path)
        try {
            file.parentFile?.mkdirs()
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                if (connection.responseCode / 100 != 2) {
                    throw IOException("HTTP ${connection.responseCode} for $url")
                }
                val total = connection.contentLengthLong
                val digest = MessageDigest.getInstance("MD5")
                var done = 0L
                var lastPercent = -1
                connection.inputStream.use { input ->
                    file.outputStream().use { output ->
                        val buffer = ByteArray(64 * 1024)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            digest.update(buffer, 0, n)
                            done += n
                            if (total > 0) {
                                val percent = (done * 100 / total).toInt()
                                if (percent != lastPercent) {
                                    lastPercent = percent
                                    callback.onProgress(percent)
                                }
                            }
                        }
                    }
                }
                val md5 = digest.digest().joinToString("") { "%02x".format(it) }
                if (checksum.isNotEmpty() && !checksum.equals(md5, ignoreCase = true)) {
                    file.delete()
                    throw IOException("checksum mismatch: expected $checksum, got $md5")
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            callback.onError(e)
            return
        }
        callback.onSuccess(file)
    }

    companion object {
        private val instance = Downloader()

        @JvmStatic
        fun get(): Downloader = instance
    }
}
