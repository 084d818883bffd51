/*
 * Paints a filled rectangle in one colour, optionally rounded on all four corners, then erases a
 * quarter circle at each corner that has its own radius, giving inward-curving corners. All
 * settings are read once from XML attributes in init. onDraw fills the shape, switches the shared
 * paint to a clearing mode for the cut-outs, and switches it back before returning.
 */
package cn.renneno.music.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import cn.renneno.music.R

class InnerCornerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    private val clearXfermode: PorterDuffXfermode

    /**
     * Radii in pixels of the circles cut from each corner; 0, the default, leaves that corner as
     * drawn.
     */
    private var topLeftRadius = 0
    private var topRightRadius = 0
    private var bottomLeftRadius = 0
    private var bottomRightRadius = 0
    private var cornerRadius = 0
    private var backgroundColor = 0

    init {
        // CLEAR only produces transparent pixels when drawing into an offscreen buffer, which the
        // software layer gives this view.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paint.style = Paint.Style.FILL
        clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

        context.obtainStyledAttributes(attrs, R.styleable.InnerCornerView, defStyleAttr, 0).apply {
            topLeftRadius = getDimensionPixelSize(R.styleable.InnerCornerView_icv_top_left_radius, 0)
            topRightRadius =
                getDimensionPixelSize(R.styleable.InnerCornerView_icv_top_right_radius, 0)
            bottomLeftRadius =
                getDimensionPixelSize(R.styleable.InnerCornerView_icv_bottom_left_radius, 0)
            bottomRightRadius =
                getDimensionPixelSize(R.styleable.InnerCornerView_icv_bottom_right_radius, 0)
            cornerRadius = getDimensionPixelSize(R.styleable.InnerCornerView_icv_corner_radius, 0)
            backgroundColor = getColor(R.styleable.InnerCornerView_icv_background, Color.TRANSPARENT)
            paint.color = backgroundColor
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        paint.xfermode = clearXfermode
        if (topLeftRadius > 0) {
            // The circle is centred on the corner point, so only its quarter inside the view is
            // erased; a radius of 20 removes a 20-pixel quarter disc.
            canvas.drawCircle(
                0f, 0f,
                topLeftRadius.toFloat(), paint
            )
        }
        if (topRightRadius > 0) {
            canvas.drawCircle(
                width.toFloat(),
                0f,
                topRightRadius.toFloat(),
                paint
            )
        }
        if (bottomLeftRadius > 0) {
            canvas.drawCircle(
                0f,
                height.toFloat(),
                bottomLeftRadius.toFloat(),
                paint
            )
        }

        if (bottomRightRadius > 0) {
            canvas.drawCircle(
                width.toFloat(),
                height.toFloat(), bottomRightRadius.toFloat(), paint
            )
        }

        // The paint is reused by the next onDraw, whose fill would otherwise be erased too.
        paint.xfermode = null
    }
}
