/*
 * Gives each item in a three-column grid left and right insets in thirds of spacing. The left
 * inset shrinks and the right inset grows across the row, and the top and bottom insets stay zero.
 */
package cn.renneno.music.ui.main.customized

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % 3 // 假设每行3个
        // Worked example with spacing 30: column 0 gets 30 left and 10 right, column 1 gets 20 and
        // 20, and column 2 gets 10 and 30.
        val leftPercentage = (3 - column) * spacing / 3
        val rightPercentage = (column + 1) * spacing / 3
        outRect.set(leftPercentage, 0, rightPercentage, 0)
    }
}
