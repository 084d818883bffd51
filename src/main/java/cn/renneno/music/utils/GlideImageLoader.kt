/*
 * Image-loading callbacks that pass each request to Glide and size it to the given dimensions
 * before it goes into the ImageView. a and b load at high priority, scaled to fit inside the
 * bounds, and b decodes the image as an animated GIF. c and d load a still bitmap cropped to a
 * square and show the placeholder until it is ready. Glide.with(context) ties each load to that
 * context's lifecycle.
 */
package cn.renneno.music.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.zhihu.matisse.k.a_2

class GlideImageLoader : a_2 {
    override fun a(
        context: Context,
        resizeX: Int,
        resizeY: Int,
        imageView: ImageView,
        uri: Uri
    ) {
        Glide.with(context).load(uri)
            .apply(
                RequestOptions().override(resizeX, resizeY)
                    .priority(Priority.HIGH)
                    .fitCenter()
            )
            .into(imageView)
    }

    override fun b(
        context: Context,
        resizeX: Int,
        resizeY: Int,
        imageView: ImageView,
        uri: Uri
    ) {
        // Same options as a, but loaded as a GIF.
        Glide.with(context).asGif().load(uri)
            .apply(
                RequestOptions().override(resizeX, resizeY)
                    .priority(Priority.HIGH)
                    .fitCenter()
            )
            .into(imageView)
    }

    /**
     * c and d are identical: the image is overridden to resize by resize, and centerCrop fills
     * that square, cutting off whatever overflows.
     */
    override fun c(
        context: Context,
        resize: Int,
        placeholder: Drawable?,
        imageView: ImageView,
        uri: Uri
    ) {
        Glide.with(context).asBitmap().load(uri)
            .apply(
                RequestOptions().override(resize, resize)
                    .placeholder(placeholder)
                    .centerCrop()
            )
            .into(imageView)

    }

    override fun d(
        context: Context,
        resize: Int,
        placeholder: Drawable?,
        imageView: ImageView,
        uri: Uri
    ) {
        Glide.with(context).asBitmap().load(uri)
            .apply(
                RequestOptions().override(resize, resize)
                    .placeholder(placeholder)
                    .centerCrop()
            )
            .into(imageView)
    }

}
