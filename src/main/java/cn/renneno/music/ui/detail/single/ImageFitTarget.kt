/*
 * Glide target that shows a loaded drawable in the left image of an image pair. It scales the
 * image by a matrix so that its width matches the screen width.
 */
package cn.renneno.music.ui.detail.single

import android.graphics.Matrix
import android.graphics.drawable.Drawable
import cn.renneno.music.binding.ImagePairBinding
import cn.renneno.music.utils.getScreenWidth
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

internal open class ImageFitTarget(private val imageBinding: ImagePairBinding) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Uniform scale factor, for example screen width 1080 over intrinsic width 540 gives 2.0.
        // It is applied to both axes so the aspect ratio is kept.
        val iw = getScreenWidth().toFloat() / resource.intrinsicWidth
        val matrix = Matrix()
        matrix.postScale(iw, iw)
        imageBinding.leftImage.imageMatrix = matrix
        imageBinding.leftImage.setImageDrawable(resource)
    }

    /**
     * Clearing the load leaves the image already shown in place.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
        // do nothing
    }
}
