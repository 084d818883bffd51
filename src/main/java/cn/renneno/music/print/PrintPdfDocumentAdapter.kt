/*
 * Feeds a remote PDF to the Android print framework by downloading it once into the app cache and
 * then streaming the saved bytes to the printer. onLayout either reuses the cached copy or starts
 * a FileDownloader task; when that task completes, it records the local path and reports the
 * layout. onWrite then copies that file into the framework's destination descriptor. The two
 * callbacks share localPath, so a write depends on an earlier layout having finished a download. A
 * failed download reports layout failure instead.
 */
package cn.renneno.music.print

import android.content.Context
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException

import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PrintPdfDocumentAdapter(val context: Context,private val documentName: String,val pdfPath: String): PrintDocumentAdapter() {

    /**
     * Path of the downloaded copy. It stays null until a download completes, and later layout
     * passes reuse it while the file still exists.
     */
    private var localPath: String? = null

    /**
     * Reports one document with no page count set, so the count stays unknown. Passing true marks
     * the content as changed, so the framework will ask for a write.
     */
    private fun publishLayout(callback: LayoutResultCallback) {
        val info = PrintDocumentInfo.Builder(documentName).
                setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).
                build()
                callback.onLayoutFinished(info,true)
    }

    override fun onLayout(oldAttributes: PrintAttributes?, newAttributes: PrintAttributes, cancellationSignal: CancellationSignal?, callback: LayoutResultCallback, extras: Bundle?) {
        if (cancellationSignal != null && cancellationSignal.isCanceled) {
            callback.onLayoutCancelled()
        } else {
            // Skips the download when an earlier layout pass already left the file in the cache,
            // for example after the user changes print settings.
            if (localPath != null && File(localPath).exists()) {
                publishLayout(callback)
            } else {
                // Download the PDF into the cache directory first, then lay it out
                GlobalScope.launch(Dispatchers.Main) {
                    // Names the cache file by the current millisecond time, so each download gets
                    // a fresh file.
                    val path = context.cacheDir.path + "/" + System.currentTimeMillis()
                    FileDownloader.getImpl().create(
                            pdfPath).setPath(path).setListener(object : FileDownloadListener() {
                        override fun completed(task: BaseDownloadTask) {
                            // Set before publishing the layout so that the onWrite call which
                            // follows can open the file.
                            localPath = path
                            publishLayout(callback)
                        }

                        override fun pending(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

                        }

                        // Any download error ends the layout pass as failed, so no write is
                        // requested.
                        override fun error(task: BaseDownloadTask, e: Throwable) {
                            callback.onLayoutFailed("PDF加载失败")

                        }

                        override fun progress(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

                        }

                        override fun warn(task: BaseDownloadTask) {

                        }

                        override fun paused(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {

                        }
                    }).start()
                }

            }
        }
    }

    /**
     * Copies the whole cached file regardless of the requested page ranges, and reports ALL_PAGES
     * as written.
     */
    override fun onWrite(pages: Array<out PageRange>, destination: ParcelFileDescriptor, cancellationSignal: CancellationSignal?, callback: WriteResultCallback) {
        var bis: FileInputStream? = null
        var bos: FileOutputStream? = null
        try {
            bis = FileInputStream(localPath)
            bos = FileOutputStream(destination.fileDescriptor)
            val buf = ByteArray(1024)
            // Reads in 1 KB chunks. At end of file read returns -1, which the step <= 0 test turns
            // into the loop exit.
            while (true){
                val step = bis.read(buf)
                if (step <= 0) {
                    break
                }
                bos.write(buf,0,step)
            }
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onWriteFailed(e.message)
        } finally {
            // Each stream closes in its own try, so a failing close on the output still lets the
            // input close.
            try {
                bos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                bis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
    }
}
