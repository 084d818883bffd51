/*
 * Draws one centred line per real page. The count comes from a PageAdapter, and the current page
 * from a callback registered on the pager. setViewPager moves the callback from one pager to the
 * next, and onPageSelected maps the pager position into the real page range before redrawing. With
 * one page or fewer, or an adapter that is not a PageAdapter, nothing is drawn.
 */
package cn.renneno.music.ui.widget.pageindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * A row of short lines, one per page of a ViewPager2 whose adapter is a PageAdapter; the current
 * page's line is drawn opaque, the others faint.
 */
class LinePageIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val density = resources.displayMetrics.density
    private val lineWidth = 12 * density
    private val gap = 4 * density
    /**
     * The stroke width also sets the height measured in onMeasure.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = 2 * density }
    private var viewPager: ViewPager2? = null
    private var currentPage = 0

    private val callback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            val count = pageCount()
            // A looping position wraps: with 3 pages, position 7 gives page 1.
            currentPage = if (count > 0) position % count else 0
            invalidate()
        }
    }

    private fun pageCount(): Int = (viewPager?.adapter as? PageAdapter)?.count ?: 0

    fun setViewPager(pager: ViewPager2?) {
        // Passing the same pager again does nothing, so the callback is never registered twice on
        // one pager.
        if (viewPager === pager) return
        viewPager?.unregisterOnPageChangeCallback(callback)
        viewPager = pager
        pager?.registerOnPageChangeCallback(callback)
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The height is the 2 dp stroke plus vertical padding, unless the parent's spec fixes or
        // limits it.
        val height = (paint.strokeWidth + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = pageCount()
        if (count <= 1) return
        // Example at density 2 with 3 pages: lines are 24 px and gaps 8 px, for a total of 88 px,
        // so in a 200 px wide view drawing starts at x 56.
        val total = count * lineWidth + (count - 1) * gap
        var x = (width - total) / 2
        val y = height / 2f
        for (i in 0 until count) {
            paint.color = if (i == currentPage) Color.WHITE else 0x66FFFFFF
            canvas.drawLine(x, y, x + lineWidth, y, paint)
            x += lineWidth + gap
        }
    }
}
