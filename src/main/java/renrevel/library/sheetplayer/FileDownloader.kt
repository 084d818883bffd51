/*
 * Performs a blocking HTTP GET with OkHttp and streams the response body into a file in 1024-byte
 * chunks, polling an optional cancel check between reads. It returns true only when the response
 * was successful, had a body and was not cancelled; any IOException yields false.
 */
package renrevel.library.sheetplayer

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import okhttp3.OkHttpClient
import okhttp3.Request

internal object FileDownloader {
    fun download(url: String, file: File, shouldCancel: (() -> Boolean)?): Boolean {
        try {
            val httpClient = OkHttpClient.Builder().build()
            val request = Request.Builder().url(url).get().build()
            val call = httpClient.newCall(request)
            val response = call.execute()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                val `is` = body.byteStream()
                body.contentLength()
                val fos = FileOutputStream(file)
                val buffer = ByteArray(1024)
                var len1: Int
                // The cancel check runs after each read, so a chunk read just as cancellation is
                // seen is not written.
                while (`is`.read(buffer).also { len1 = it } != -1 && shouldCancel?.invoke() != true) {
                    fos.write(buffer, 0, len1)
                }
                fos.flush()
                `is`.close()
                fos.close()
                // Cancellation is checked again here, so a cancel after the last chunk still
                // reports failure and leaves a partial file.
                return shouldCancel == null || shouldCancel.invoke() != true
            }
            return false
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return false
    }
}
