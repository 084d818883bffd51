/*
 * Binds one child entry into a CustomizedContentBinding: the bean, its list position, and a fixed
 * count value.
 */
package cn.renneno.music.ui.main.customized

import cn.renneno.music.binding.CustomizedContentBinding
import cn.renneno.music.network.bean.CustomizedContentBean

object BindChildItem2 : Function3<CustomizedContentBinding, CustomizedContentBean.ItemBean.ChildBean, Int, Unit> {
    override fun invoke(
        holder: CustomizedContentBinding,
        data: CustomizedContentBean.ItemBean.ChildBean,
        position: Int
    ) {
        holder.setChild(data)
        holder.setPosition(position)
        // The setCount argument does not depend on the data or the position here.
        holder.setCount(2131099713)
    }
}
