/*
 * Lets Html-rendered text in a TextView show remote images. getDrawable returns an empty
 * DelegatingDrawable at once and starts an asynchronous Glide load, choosing a GIF or bitmap
 * target from the URL's extension. When a load finishes, the matching target sizes the image to
 * the screen width, wraps it in that drawable and refreshes the TextView. Targets and started GIFs
 * are kept in sets so that release can drop them.
 */
package cn.renneno.music.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.util.HashSet
import java.util.Locale

class GlideImageGetter(private val mContext: Context, private val mTextView: TextView) : Html.ImageGetter {
    private val targets = HashSet<SimpleTarget<*>>()
    private val gifDrawables = HashSet<GifDrawable>()
    override fun getDrawable(url: String): Drawable {
        val urlDrawable = DelegatingDrawable()
        val isGif = isGifUrl(url)
        val target: SimpleTarget<*>
        val builder: RequestBuilder<*>
        if (isGif) {
            target = GifTarget(urlDrawable)
            builder = RequestManagers.with(mContext).asGif().load(url)
        } else {
            target = BitmapTarget(urlDrawable)
            builder = Glide.with(mContext).asBitmap().load(url)
        }
        // Glide 会异步加载图片
        @Suppress("UNCHECKED_CAST")
        (builder as RequestBuilder<Any>).into(target as SimpleTarget<Any>)
        targets.add(target)
        return urlDrawable
    }

    private inner class BitmapTarget(
        private val urlDrawable: DelegatingDrawable
    ) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val drawable: Drawable = BitmapDrawable(mContext.resources, resource)
            val screenW = mContext.resources.displayMetrics.widthPixels
            // Scales to the screen width minus 40 px and keeps the aspect ratio: on a 1080 px
            // screen an 800×400 bitmap gets height 400 * 1040 / 800 = 520 and bounds (20, 20,
            // 1060, 520).
            val height = drawable.intrinsicHeight * (screenW - 40) / drawable.intrinsicWidth
            val rect = Rect(20, 20, screenW - 20, height)
            drawable.bounds = rect
            urlDrawable.bounds = rect
            urlDrawable.setWrappedDrawable(drawable)
            // Reassigning the same text makes the TextView lay out its spans again, so the new
            // bounds replace the empty size measured when getDrawable returned.
            mTextView.text = mTextView.text
            mTextView.invalidate()
        }
    }

    private inner class GifTarget(
        private val urlDrawable: DelegatingDrawable
    ) : SimpleTarget<GifDrawable>() {
        override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
            val screenW = mContext.resources.displayMetrics.widthPixels
            // Same scaling, with 50 px taken off the width: a 500×250 GIF on a 1080 px screen gets
            // height 250 * 1030 / 500 = 515 and bounds (20, 20, 1050, 515).
            val height = resource.intrinsicHeight * (screenW - 50) / resource.intrinsicWidth
            val rect = Rect(20, 20, screenW - 30, height)
            resource.bounds = rect
            urlDrawable.bounds = rect
            urlDrawable.setWrappedDrawable(resource)
            gifDrawables.add(resource)
            resource.setCallback(mTextView)
            resource.start()
            resource.setLoopCount(GifDrawable.LOOP_FOREVER)
            mTextView.text = mTextView.text
            mTextView.invalidate()
        }
    }

    /**
     * For each started GIF, the TextView callback is detached before recycling, so no more frame
     * invalidations reach the view.
     */
    fun release() {
        targets.clear()
        for (drawable in gifDrawables) {
            drawable.setCallback(null)
            drawable.recycle()
        }
        gifDrawables.clear()
    }

    private fun isGifUrl(url: String): Boolean {
        // Compares the text after the last dot without regard to case, so "a.GIF" counts but
        // "a.gif?x=1" does not, because the query stays in the suffix; a URL with no dot, or only
        // a leading one, loads as a bitmap.
        val index = url.lastIndexOf('.')
        return if (index > 0) {
            "gif".uppercase(Locale.getDefault()) == url.substring(index + 1).uppercase(Locale.getDefault())
        } else false
    }
}
