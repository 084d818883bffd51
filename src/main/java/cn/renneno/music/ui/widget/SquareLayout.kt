/*
 * Measures itself from the width and height specs, then measures its children as if both sides
 * were exactly the measured width, so the content is laid out in a square whose side follows the
 * width.
 */
package cn.renneno.music.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

class SquareLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : RelativeLayout(context, attrs, defStyle) {
    /**
     * 最终会在layout的过程中设置为1：1的比例
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        val width = View.getDefaultSize(0, widthMeasureSpec)
        val height = View.getDefaultSize(0, heightMeasureSpec)
        setMeasuredDimension(width, height)
        val childWidthSize = measuredWidth
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize, View.MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
