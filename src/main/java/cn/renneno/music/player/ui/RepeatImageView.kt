/*
 * Rotates its own image one full turn every 2000 ms with a linear interpolator, a steady 180
 * degrees per second, repeating without end. Each visibility callback re-checks this view's own
 * visibility and starts or stops the single animator built in init.
 */
package cn.renneno.music.player.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatImageView

/**
 * 可旋转的ImageView，自动由visibility决定是否旋转。
 */
open class RepeatImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : androidx.appcompat.widget.AppCompatImageView(
    context,
    attrs,
    defStyle
) {
    private var animator: ObjectAnimator? = null

    init {
        animator = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f).apply {
            repeatMode = ObjectAnimator.RESTART
            repeatCount = ObjectAnimator.INFINITE
            interpolator = LinearInterpolator()
            duration = 2000
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateRotation()
    }

    protected fun startRotation() {
        animator?.let {
            // A started animator is not restarted, so repeated visible callbacks keep the current
            // angle.
            if (!it.isStarted) {
                it.start()
            }
        }
    }

    protected fun stopRotation() {
        animator?.let {
            if (it.isRunning) {
                // Cancels and resets to 0, so the next start begins upright. An animator that is
                // not running is left untouched.
                it.cancel()
                rotation = 0f
            }
        }
    }

    protected open fun updateRotation() {
        if (visibility == View.VISIBLE) {
            startRotation()
        } else {
            stopRotation()
        }
    }
}
