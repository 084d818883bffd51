/*
 * Resizes a bitmap to fit inside maxWidth by maxHeight using the smaller of the two ratios,
 * keeping the aspect ratio and also enlarging small images.
 */
package cn.renneno.music.player.utils

import android.graphics.Bitmap
import kotlin.math.min

object BitmapScaler {
    fun scale(src: Bitmap, maxWidth: Int, maxHeight: Int): Bitmap {
        val scaleFactor = min(
            maxWidth.toDouble() / src.width.toDouble(),
            maxHeight.toDouble() / src.height.toDouble()
        )

        val width = src.width * scaleFactor
        val height = src.height * scaleFactor

        // Sizes are truncated: 400x200 into 100x100 gives factor 0.25 and a 100x50 result.
        return Bitmap.createScaledBitmap(src, width.toInt(), height.toInt(), false)
    }
}
