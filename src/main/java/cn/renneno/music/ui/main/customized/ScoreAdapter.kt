/*
 * Shows a list of ScoreBean rows from one fixed layout, passing each row's binding, score and
 * position to the onBind lambda given to the constructor. setItems swaps the whole list and
 * rebinds every row, and each row's stable id comes from the hash of the score's getLearningId().
 */
package cn.renneno.music.ui.main.customized

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.ui.base.BindingViewHolder

open class ScoreAdapter<BindingClass : ViewDataBinding>(
    private val layoutId: Int,
    private val onBind: (BindingClass, ScoreBean, position: Int) -> Unit
) : RecyclerView.Adapter<BindingViewHolder<BindingClass>>() {

    init {
        // Stable ids let RecyclerView match rows across the full refreshes from setItems.
        setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<BindingClass>, position: Int) {
        val item = items?.get(position)
        // Nothing is bound if the holder has no binding or no list has been set.
        holder.binding?.let { item?.let { b -> onBind(it, b, position) } }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = BindingViewHolder<BindingClass>(parent, layoutId)

    private var items: List<ScoreBean>? = null

    fun setItems(items: List<ScoreBean>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun getItemId(position: Int): Long {
        // A null learning id hashes to 0, so such scores, and scores with equal ids, share one id.
        return items?.get(position)?.getLearningId().hashCode().toLong()
    }
}
