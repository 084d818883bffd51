/*
 * Function object that puts a CustomizedBean child into a CustomizedChildImageBinding through
 * setChild, using the shared binder signature.
 */
package cn.renneno.music.ui.main.customized

import cn.renneno.music.binding.CustomizedChildImageBinding
import cn.renneno.music.network.bean.CustomizedBean

private object IconsHolderBinder: (CustomizedChildImageBinding, CustomizedBean.ItemBean.ChildBean, Int) -> Unit
{
    override fun invoke(binding: CustomizedChildImageBinding, data: CustomizedBean.ItemBean.ChildBean, position: Int) {
        binding.setChild(data)
    }
}
