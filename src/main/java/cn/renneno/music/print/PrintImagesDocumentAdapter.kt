/*
 * Prints a list of images by turning them into a PDF with one page per image. onLayout creates a
 * fresh PrintedPdfDocument for the new attributes. Its background job fetches each image as a
 * local file, decodes a subsampled bitmap and reports the page count on the main thread. onWrite
 * draws each requested bitmap centred and scaled to fit its page, then writes and closes the
 * document. It records which pages it wrote in pageIndexes, which are reported back as merged
 * ranges. Because onWrite nulls pdfDocument after writing, each write needs a layout before it,
 * and onFinish recycles the bitmaps.
 */
package cn.renneno.music.print

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.pdf.PrintedPdfDocument
import android.util.SparseIntArray
import cn.renneno.music.utils.FileUriUtil
import cn.renneno.music.utils.RequestManagers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class PrintImagesDocumentAdapter (val context: Context, val name: String, val images: List<String>): PrintDocumentAdapter() {
    /**
     * Replaced on every onLayout and set to null by onWrite once it has been written or the write
     * is cancelled.
     */
    private var pdfDocument: PrintedPdfDocument? = null
    /**
     * Filled once by the first layout and reused by later layouts; index i is page i, and only
     * images that decoded successfully are kept.
     */
    private var bitmaps: Array<Bitmap>? = null
    /**
     * Upper bound in pixels for the longer side of a decoded bitmap, enforced in getScaledBitmap
     * by halving.
     */
    private val maxBitmapSize = 3500
    /**
     * Keys are 0, 1, 2… in append order and values are the bitmap indexes written, so values rise
     * within one write.
     */
    private val pageIndexes: SparseIntArray = SparseIntArray()
    /**
     * Merges runs of consecutive written pages into ranges; for values 0,1,2,5 the inner loop
     * extends 0 to 2, stops at 5 because 5-2 > 1, then emits 0-2 and 5-5.
     */
    private fun buildPageRanges(): Array<PageRange> {
        val list: MutableList<PageRange> = ArrayList()
        val size = pageIndexes.size()
        var i = 0
        while (i < size) {
            val start = pageIndexes.valueAt(i)
            var end: Int
            end = start
            while (i < size && pageIndexes.valueAt(i) - end <= 1) {
                end = pageIndexes.valueAt(i++)
            }
            list.add(PageRange(start, end))
        }
        return list.toTypedArray<PageRange>()
    }

    /**
     * Bounds are inclusive at both ends, and any matching range returns true.
     */
    private fun containsPage(ranges: Array<PageRange>, i: Int): Boolean {
        for (range in ranges) {
            if (i >= range.start && i <= range.end) {
                return true
            }
        }
        return false
    }

    /**
     * Uses the smaller of the two ratios so the whole bitmap fits, then centres it; for a
     * 1000x1000 bitmap in a 500x800 rect, scale 0.5, dx 0 and dy 150.
     */
    private fun computeFitMatrix(bitmapWidth: Int, bitmapHeight: Int, rect: RectF): Matrix{
        val result : Matrix = Matrix()
        val scaleFactor = minOf(
            (rect.width()) / bitmapWidth,
            (rect.height()) / bitmapHeight
        );
        result.postScale(scaleFactor, scaleFactor);
        // Offsets come only from the rect's width and height, so they centre within a box that
        // starts at the canvas origin.
        val dx = (rect.width() - bitmapWidth * scaleFactor) / 2f
        val dy = (rect.height() - bitmapHeight * scaleFactor) / 2f
        result.postTranslate(dx, dy)
        return result
    }

    @Throws(FileNotFoundException::class)
    private fun loadBitmap(uri: Uri?, options: BitmapFactory.Options?): Bitmap? {
        if (uri == null) {
            throw IllegalArgumentException("bad argument to loadBitmap")
        }
        var inputStream: InputStream? = null
        return try {
            inputStream = context.contentResolver.openInputStream(uri)
            BitmapFactory.decodeStream(inputStream, null, options)
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                    // Ignore
                }
            }
        }
    }

    override fun onFinish() {
        super.onFinish()
        // Bitmaps are freed only here, after the whole print job ends.
        bitmaps?.forEach { r -> r.recycle()}
    }

    override fun onLayout(oldAttributes: PrintAttributes?, newAttributes: PrintAttributes, cancellationSignal: CancellationSignal?, callback: LayoutResultCallback, extras: Bundle?) {
        // Created before the cancellation check, so a cancelled layout still replaces the previous
        // document.
        pdfDocument = PrintedPdfDocument(context, newAttributes)
        if (cancellationSignal?.isCanceled == true) {
            callback.onLayoutCancelled()
            return
        }

        GlobalScope.launch(Dispatchers.IO) {
            // Only the first layout downloads and decodes; later layouts, for example after a
            // paper-size change, reuse the same bitmaps.
            if (bitmaps == null) {
                val bitmapList = mutableListOf<Bitmap>()
                for (image in images) {
                    try {
                        val localFile = RequestManagers.with(context).asFile().load(image).submit().get()
                        val uri = FileUriUtil.toUri(context, localFile)
                        val bitmap = getScaledBitmap(uri)
                        if (bitmap != null) {
                            bitmapList.add(bitmap)
                        }
                    } catch (e: Exception) {
                        // An image that cannot be downloaded or opened is skipped.
                    }
                }
                bitmaps = bitmapList.toTypedArray()
            }
            // The layout callback is delivered on the main thread after loading completes.
            GlobalScope.launch(Dispatchers.Main) {
                if (bitmaps?.size ?: 0 > 0) {
                    val builder = PrintDocumentInfo.Builder(name)
                    val info = builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                        .setPageCount(bitmaps?.size ?: 0)
                        .build()
                    // Passing true reports the layout as changed, so the framework asks for a
                    // write.
                    callback.onLayoutFinished(info, true)
                } else {
                    // Fails the layout when no image decoded at all, even if the list was
                    // non-empty.
                    callback.onLayoutFailed("图片加载失败")
                }
            }
        }
    }

    override fun onWrite(pageRanges: Array<PageRange>, destination: ParcelFileDescriptor, cancellationSignal: CancellationSignal?, callback: WriteResultCallback) {
        
        GlobalScope.launch(Dispatchers.IO) {
            val totalPages = bitmaps?.size ?: 0
            for (i in 0 until totalPages) {
                if (containsPage(pageRanges, i)) {
                    // Records the page before drawing, so buildPageRanges also counts a page that
                    // was started and then cancelled.
                    pageIndexes.append(pageIndexes.size(), i)
                    pdfDocument?.startPage(i)?.let { page ->

                        /**
                         * Check to see if this printjob has been cancelled.
                         */
                        if (cancellationSignal?.isCanceled == true) {
                            callback.onWriteCancelled()
                            pdfDocument?.finishPage(page)
                            pdfDocument?.close()
                            pdfDocument = null
                            return@launch
                        }
                        val rect = RectF(page.info.contentRect)

                        // Draws into the page's content rect, which lies inside the printer
                        // margins.
                        val means = computeFitMatrix(bitmaps!![i].width, bitmaps!![i].height, rect)
                        page.canvas.drawBitmap(bitmaps!![i],
                            means, null)
                        pdfDocument?.finishPage(page)
                    }
                }
            }
            // The finally block closes and clears the document on both success and IOException,
            // before the early return.
            try {
                pdfDocument?.writeTo(FileOutputStream(destination.fileDescriptor))
            } catch (e: IOException) {
                callback.onWriteFailed(e.toString())
                return@launch
            } finally {
                pdfDocument?.close()
                pdfDocument = null
            }
            // Reports back the pages actually written rather than echoing pageRanges.
            callback.onWriteFinished(buildPageRanges())
        }
    }


    /**
     * Loads the image at [uri], subsampled by a power of two so that its longer side is at most maxBitmapSize.
     * @param uri
     * @return the decoded bitmap, or null if its size could not be read
     */
    @Throws(FileNotFoundException::class)
    fun getScaledBitmap(uri: Uri?): Bitmap? {
        if (uri == null) {
            throw IllegalArgumentException("bad argument to getScaledBitmap")
        }

        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }
        loadBitmap(uri, options)

        val width = options.outWidth
        val height = options.outHeight

        // If we have to resize this image, first get the scale level (a power of 2) that we can subsample by
        if (width > 0 && height > 0) {
            var scaleLevel = 1
            // For 8000x6000 the loop goes 8000→4000→2000 while the level goes 1→2→4, giving about
            // 2000x1500.
            var maxSize = Math.max(width, height)
            while (maxSize > maxBitmapSize) {
                maxSize = maxSize ushr 1
                scaleLevel = scaleLevel shl 1
            }

            // Only decode if the shorter side is still non-empty after subsampling
            if (scaleLevel > 0 && Math.min(width, height) / scaleLevel > 0) {
                val options = BitmapFactory.Options().apply {
                    // Decoded mutable, with inSampleSize set to the computed power of two.
                    inMutable = true
                    inSampleSize = scaleLevel
                }
                return loadBitmap(uri, options)
            }
        }
        return null
    }

}
