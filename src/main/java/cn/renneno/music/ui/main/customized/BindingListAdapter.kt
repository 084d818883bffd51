/*
 * RecyclerView adapter that inflates one layout for every row and hands each row's binding to the
 * supplied bindAction. submitList swaps in the whole list and redraws every row, while stable ids
 * taken from each child's jump_url let views be matched across refreshes.
 */
package cn.renneno.music.ui.main.customized

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.network.bean.CustomizedBean
import cn.renneno.music.ui.base.BindingViewHolder

open class BindingListAdapter<BindingClass : ViewDataBinding>(
    private val layoutId: Int,
    private val bindAction: (BindingClass, CustomizedBean.ItemBean.ChildBean, Int) -> Unit
) : RecyclerView.Adapter<BindingViewHolder<BindingClass>>() {

    init {
        setHasStableIds(true)
    }

    private var items: List<CustomizedBean.ItemBean.ChildBean>? = null

    /**
     * The id is jump_url's hash widened to Long; a null list, item or jump_url gives 0, and
     * children sharing a jump_url share an id.
     */
    override fun getItemId(position: Int): Long {
        return items?.get(position)?.jump_url?.hashCode()?.toLong() ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<BindingClass> {
        return BindingViewHolder<BindingClass>(parent, layoutId)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<BindingClass>, position: Int) {
        val bean = items?.get(position)
        val binding = holder.binding
        // Rows whose binding is null are left unbound.
        if (binding != null && bean != null) {
            bindAction.invoke(binding, bean, position)
        }
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    fun submitList(list: List<CustomizedBean.ItemBean.ChildBean>) {
        this.items = list
        notifyDataSetChanged()
    }
}
