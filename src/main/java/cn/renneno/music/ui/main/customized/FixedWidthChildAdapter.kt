/*
 * Gives every row it creates the same width, itemWidth, in pixels, and leaves all other behaviour
 * to BindingListAdapter. The width is set once, when the holder is created, so it applies to every
 * item later bound into that holder.
 */
package cn.renneno.music.ui.main.customized

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import cn.renneno.music.network.bean.CustomizedBean
import cn.renneno.music.ui.base.BindingViewHolder

class FixedWidthChildAdapter<BindingClass : ViewDataBinding>(
    private val itemWidth: Int,
    layoutId: Int,
    onBind: (BindingClass, CustomizedBean.ItemBean.ChildBean, position: Int) -> Unit
) : BindingListAdapter<BindingClass>(layoutId, onBind) {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<BindingClass> {
        val holder = super.onCreateViewHolder(parent, viewType)
        // The inflated view's existing params are edited, so the height and margins they hold stay
        // as they were.
        val params = holder.itemView.layoutParams
        params.width = itemWidth
        // Setting the params again makes the view request a new layout with the new width.
        holder.itemView.layoutParams = params
        return holder
    }

}
