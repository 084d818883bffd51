/*
 * Reports focus from its own flag, true by default, so a marquee-ellipsized line keeps scrolling
 * without real input focus; setFocus changes that flag and the selected state together.
 */
package cn.renneno.music.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewDebug
import androidx.appcompat.widget.AppCompatTextView

@Suppress("unused")
class MarqueeTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AppCompatTextView(context, attrs, defStyle) {
    private var focused = true

    @ViewDebug.ExportedProperty(category = "focus")
    override fun isFocused(): Boolean {
        return focused
    }

    fun setFocus(focused: Boolean) {
        this.focused = focused
        isSelected = focused
    }
}
