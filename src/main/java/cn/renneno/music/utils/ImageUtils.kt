/*
 * Blurs bitmaps for display and renders views into bitmaps. setBlurredBitmap runs the RenderScript
 * blur on the IO dispatcher, then switches to the main thread to cross-fade the result into the
 * ImageView. captureView draws a view into a new ARGB_8888 bitmap.
 */
package cn.renneno.music.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.view.View
import android.widget.ImageView
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ImageUtils {

    @SuppressLint("NewApi")
    private fun blurWithRenderScript(bitmap: Bitmap, context: Context, inSampleSize: Int): Drawable? {
        var rs: RenderScript? = null
        try {
            rs = RenderScript.create(context)
            val options = BitmapFactory.Options()
            options.inSampleSize = inSampleSize
            val outBitmap = ByteArrayOutputStream()
            // The bitmap is compressed to JPEG at full quality and decoded again, so that
            // inSampleSize can shrink it. A smaller image makes the fixed radius blur a larger
            // share of the picture. JPEG drops alpha.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outBitmap)
            val img = outBitmap.toByteArray()
            val bmp = BitmapFactory.decodeStream(ByteArrayInputStream(img), null, options)
            val input = Allocation.createFromBitmap(rs, bmp)
            val output = Allocation.createTyped(rs, input.type)
            // U8_4 matches the four 8-bit channels of the decoded bitmap.
            val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.setRadius(8F)
            script.setInput(input)
            script.forEach(output)
            // The blurred pixels are written back into the downsampled bitmap, which becomes the
            // returned drawable.
            output.copyTo(bmp)
            script.destroy()
            input.destroy()
            output.destroy()
            return BitmapDrawable(context.resources, bmp)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs on both success and failure; any exception makes the method return null.
            rs?.destroy()
        }
        return null
    }

    @SuppressLint("NewApi")
    fun setBlurredBitmap(imageView: ImageView, bitmap: Bitmap) {
        // The blur runs off the main thread. If it fails, the coroutine ends and the view keeps
        // its current image.
        GlobalScope.launch(Dispatchers.IO) {
            val done = blurWithRenderScript(bitmap, imageView.context, 6) ?: return@launch
            GlobalScope.launch(Dispatchers.Main) {
                // With an existing image, the view cross-fades to the blur over 200 ms. If the
                // current drawable is a TransitionDrawable from an earlier call, its second layer
                // (the last blur) is the start, so transitions never nest.
                if (imageView.drawable != null) {
                    val drawable = TransitionDrawable(
                        arrayOf(
                            if (imageView.drawable is TransitionDrawable) {
                                (imageView.drawable as TransitionDrawable).getDrawable(1)
                            } else {
                                imageView.drawable
                            },
                            done
                        )
                    )
                    imageView.setImageDrawable(drawable)
                    drawable.startTransition(200)
                } else {
                    // With no current image there is nothing to fade from, so the blur is shown at
                    // once.
                    imageView.setImageDrawable(done)
                }
            }
        }
    }

    /**
     * Draws the view into a bitmap, using a white background
     * when the view has no background of its own.
     *
     * @param view the view to draw
     */
    fun captureView(view: View): Bitmap {
        //Create a bitmap with the same size of your view
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        // The bitmap is sized from view.width and view.height, so the view must already be laid
        // out; a zero size makes createBitmap throw.
        val canvas = Canvas(bitmap)
        val background = view.background
        //in case you use some drawable as your background
        //or if you don't have one then set white color to it
        if (background != null) {
            background.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }
        // The view draws on top of the background or white fill painted just above.
        view.draw(canvas)
        return bitmap
    }
}
