/*
 * Refreshes item pos in the holder's nested RecyclerView adapter; does nothing when the binding,
 * view or adapter is null.
 */
package cn.renneno.music.ui.main.customized

import cn.renneno.music.binding.RecyclerListBinding2
import cn.renneno.music.ui.base.BindingViewHolder

class NotifyItemAction(val holder: BindingViewHolder<RecyclerListBinding2>, val pos: Int) :
    Function0<Unit> {
    override fun invoke() {
        holder.binding?.recyclerView?.adapter?.notifyItemChanged(pos)
    }

}
