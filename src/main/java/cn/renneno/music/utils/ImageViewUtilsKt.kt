/*
 * Extension functions that load images into an ImageView through Glide requests made with
 * RequestManagers. Each loader turns a ScaleType ordinal into a Glide transform and reports
 * through onLoaded whether the target received a drawable; loadUrl instead passes the bitmap to
 * ImageUtils.setBlurredBitmap. The apply functions serve the image bindings: applyImageUrl picks
 * the blurred path or the placeholder path, and applyColorWithLevel wraps a colour in a
 * ColorDrawable and reuses applyDrawableWithLevel.
 */
package cn.renneno.music.utils

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import androidx.annotation.DrawableRes
import cn.renneno.music.R
import com.bumptech.glide.request.target.ImageViewTarget
import java.io.File

/**
 * 图片加载辅助
 */
fun ImageView.loadUrl(url: String?) {
    // A null or empty URL starts no request and leaves the current image in place.
    if (url.isNullOrEmpty()) {
        return
    }
    RequestManagers.with(this)
        .asBitmap()
        .load(url).apply {
            centerCrop()
        }
        .into(object : ImageViewTarget<Bitmap?>(this) {
            override fun setResource(resource: Bitmap?) {
                // A null resource is ignored, so the previous bitmap stays shown.
                resource?.let {
                    ImageUtils.setBlurredBitmap(view, it)
                }
            }
        })
}

fun ImageView.loadResId(
    @DrawableRes resId: Int,
    scaleType: Int? = ScaleType.CENTER_CROP.ordinal,
    onLoaded: ((Boolean) -> Unit)? = null
) {
    RequestManagers.with(this)
        .load(resId)
        .run {
            // scaleType holds a ScaleType ordinal, not a ScaleType. CENTER, null and every other
            // value fall back to fitCenter, so only CENTER_CROP and CENTER_INSIDE change the
            // transform.
            when (scaleType) {
                ScaleType.FIT_CENTER.ordinal -> fitCenter()
                ScaleType.CENTER.ordinal -> fitCenter()
                ScaleType.CENTER_CROP.ordinal -> centerCrop()
                ScaleType.CENTER_INSIDE.ordinal -> centerInside()
                else -> fitCenter()
            }
        }
        .into(object : ImageViewTarget<Drawable?>(this) {
            override fun setResource(resource: Drawable?) {
                view.setImageDrawable(resource)
                // Reports true when a drawable was set and false whenever Glide hands the target a
                // null resource.
                onLoaded?.let { it(resource != null) }
            }
        })
}

fun ImageView.loadDrawable(
    drawable: Drawable,
    scaleType: Int? = ScaleType.CENTER_CROP.ordinal,
    onLoaded: ((Boolean) -> Unit)? = null
) {
    RequestManagers.with(this)
        .load(drawable)
        .run {
            when (scaleType) {
                ScaleType.FIT_CENTER.ordinal -> fitCenter()
                ScaleType.CENTER.ordinal -> fitCenter()
                ScaleType.CENTER_CROP.ordinal -> centerCrop()
                ScaleType.CENTER_INSIDE.ordinal -> centerInside()
                else -> fitCenter()
            }
        }
        .into(object : ImageViewTarget<Drawable?>(this) {
            override fun setResource(resource: Drawable?) {
                view.setImageDrawable(resource)
                onLoaded?.let { it(resource != null) }
            }
        })
}

fun ImageView.loadFile(
    file: File,
    scaleType: Int? = ScaleType.CENTER_CROP.ordinal,
    onLoaded: ((Boolean) -> Unit)? = null
) {
    RequestManagers.with(this)
        .load(file)
        .run {
            when (scaleType) {
                ScaleType.FIT_CENTER.ordinal -> fitCenter()
                ScaleType.CENTER.ordinal -> fitCenter()
                ScaleType.CENTER_CROP.ordinal -> centerCrop()
                ScaleType.CENTER_INSIDE.ordinal -> centerInside()
                else -> fitCenter()
            }
        }
        .into(object : ImageViewTarget<Drawable?>(this) {
            override fun setResource(resource: Drawable?) {
                view.setImageDrawable(resource)
                onLoaded?.let { it(resource != null) }
            }
        })
}

fun ImageView.loadUrlWithPlaceholder(
    url: String?,
    placeholder: Drawable? = null,
    showPlaceholder: Boolean? = null,
    scaleType: Int? = ScaleType.CENTER_CROP.ordinal,
    onLoaded: ((Boolean) -> Unit)? = null
) {
    // Unlike loadUrl, a null or empty URL is still passed to Glide.
    RequestManagers.with(this)
        .load(url)
        .run {
            when (scaleType) {
                ScaleType.FIT_CENTER.ordinal -> fitCenter()
                ScaleType.CENTER.ordinal -> fitCenter()
                ScaleType.CENTER_CROP.ordinal -> centerCrop()
                ScaleType.CENTER_INSIDE.ordinal -> centerInside()
                else -> fitCenter()
            }
        }.apply {
            val showPlaceholder = showPlaceholder ?: false
            // The placeholder is applied unless showPlaceholder is true; when none is given,
            // R.drawable.empty_bg is used.
            if (!showPlaceholder) {
                this.placeholder(placeholder ?: resources.getDrawable(R.drawable.empty_bg))
            }
        }
        .into(object : ImageViewTarget<Drawable?>(this) {
            override fun setResource(resource: Drawable?) {
                view.setImageDrawable(resource)
                onLoaded?.let { it(resource != null) }
            }
        })
}

/**
 * A plain colour, with its level applied as setImageLevel does (imageColor + imageLevel bindings).
 */
fun ImageView.applyColorWithLevel(color: Int, level: Int?) {
    applyDrawableWithLevel(android.graphics.drawable.ColorDrawable(color), level)
}

fun ImageView.applyDrawableWithLevel(src: Drawable, level: Int?) {
    setImageDrawable(src)
    if (level != null) {
        setImageLevel(level)
        // The minimum width follows the intrinsic width of the drawable now shown, and only when a
        // level is given.
        minimumWidth = drawable.intrinsicWidth
    }
}

/**
 * The imageUrl binding: a blur radius loads the blurred cover (loadUrl); otherwise the image is
 * loaded with the placeholder, cropped when centerCrop is true and fitted otherwise.
 */
fun ImageView.applyImageUrl(url: String?, placeHolder: Drawable?, centerCrop: Boolean?, blurRadius: Int?) {
    // Only the sign of blurRadius matters: any positive value takes the blurred path, while null
    // or 0 loads with the placeholder. A null centerCrop counts as false and gives FIT_CENTER.
    if (blurRadius != null && blurRadius > 0) {
        loadUrl(url)
    } else {
        loadUrlWithPlaceholder(
            url, placeHolder,
            scaleType = if (centerCrop == true) ScaleType.CENTER_CROP.ordinal else ScaleType.FIT_CENTER.ordinal
        )
    }
}
