/*
 * Function object that puts a CustomizedBean child into a CustomizedChildBinding through setChild,
 * using the (binding, data, position) binder signature.
 */
package cn.renneno.music.ui.main.customized

import cn.renneno.music.binding.CustomizedChildBinding
import cn.renneno.music.network.bean.CustomizedBean

private object Col2HolderBinder: (CustomizedChildBinding, CustomizedBean.ItemBean.ChildBean, Int) -> Unit
{
    override fun invoke(binding: CustomizedChildBinding, data: CustomizedBean.ItemBean.ChildBean, position: Int) {
        binding.setChild(data)
    }
}
