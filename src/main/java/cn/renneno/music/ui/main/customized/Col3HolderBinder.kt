/*
 * Function object that puts a CustomizedBean child into a CustomizedChildBinding2 through
 * setChild, using the same binder signature as Col3HScrollableBinder.
 */
package cn.renneno.music.ui.main.customized

import cn.renneno.music.binding.CustomizedChildBinding2
import cn.renneno.music.network.bean.CustomizedBean

private object Col3HolderBinder: (CustomizedChildBinding2, CustomizedBean.ItemBean.ChildBean, Int) -> Unit
{
    override fun invoke(binding: CustomizedChildBinding2, data: CustomizedBean.ItemBean.ChildBean, position: Int) {
        binding.setChild(data)
    }
}
