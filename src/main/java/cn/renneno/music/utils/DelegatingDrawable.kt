/*
 * A BitmapDrawable shell that draws whatever drawable was last set on it. As a Drawable.Callback,
 * it passes that drawable's invalidate and schedule requests on to its own host.
 */
package cn.renneno.music.utils

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

class DelegatingDrawable : BitmapDrawable(), Drawable.Callback {
    private var delegate: Drawable? = null

    fun setWrappedDrawable(d: Drawable?) {
        delegate = d
    }

    override fun draw(canvas: Canvas) {
        // Draws nothing while no delegate is set.
        delegate?.draw(canvas)
    }

    override fun invalidateDrawable(who: Drawable) {
        invalidateSelf()
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        scheduleSelf(what, `when`)
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        unscheduleSelf(what)
    }
}
