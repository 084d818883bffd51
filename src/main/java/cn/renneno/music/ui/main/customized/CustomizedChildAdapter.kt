/*
 * Shows a list of child items, inflating one fixed layout per row and passing each row's binding,
 * child and position to the caller's onBind lambda. The list is replaced as a whole through
 * setItems, which rebinds every row, and each row's stable id is derived from its child's
 * jump_url.
 */
package cn.renneno.music.ui.main.customized

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.network.bean.CustomizedContentBean
import cn.renneno.music.ui.base.BindingViewHolder

open class CustomizedChildAdapter<BindingClass : ViewDataBinding>(
    private val layoutId: Int,
    var onBind: (BindingClass, CustomizedContentBean.ItemBean.ChildBean, position: Int) -> Unit
) : RecyclerView.Adapter<BindingViewHolder<BindingClass>>() {

    init {
        // Stable ids let RecyclerView match rows across the full refreshes from setItems.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<BindingClass>, position: Int) {
        val item = items?.get(position)
        // A row is skipped if its holder has no binding or there is no list.
        holder.binding?.let { item?.let { b -> onBind(it, b, position) } }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = BindingViewHolder<BindingClass>(parent, layoutId)

    private var items: List<CustomizedContentBean.ItemBean.ChildBean>? = null

    fun setItems(items: List<CustomizedContentBean.ItemBean.ChildBean>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // A null jump_url hashes to 0, and children with equal jump_url values get the same id.
        return items?.get(position)?.jump_url.hashCode().toLong()
    }
}
