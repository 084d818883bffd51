/*
 * A RecyclerView view holder that inflates the given layout into the parent without attaching it,
 * then binds it through DataBindingUtil as the generic binding type.
 */
package cn.renneno.music.ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingViewHolder<BindingClass: ViewDataBinding>(parent: ViewGroup, layoutId: Int): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
) {

    val binding = DataBindingUtil.bind<BindingClass>(itemView)
}
