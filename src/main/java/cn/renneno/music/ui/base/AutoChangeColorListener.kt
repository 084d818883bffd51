package cn.renneno.music.ui.base

import androidx.fragment.app.FragmentActivity
import cn.renneno.music.utils.setTransparentStatusBar
import com.google.android.material.appbar.AppBarLayout

// Selects the app bar once the fraction reaches 1 and updates the status bar to match
class AutoChangeColorListener(private val layout: AppBarLayout) : (Float) -> Unit {
    override fun invoke(fraction: Float) {
        fraction.run {
            val isSelected = this >= 1.0f
            // Acting only when the state flips updates the status bar once per crossing, not on
            // every scroll frame.
            if (isSelected != layout.isSelected) {
                layout.isSelected = isSelected
                (layout.context.findActivity() as? FragmentActivity)?.run {
                    setTransparentStatusBar(isSelected)
                }
            }
        }
    }
}
