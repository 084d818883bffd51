package cn.renneno.music.ui.main.customized

import cn.renneno.music.binding.CustomizedChildBinding4
import cn.renneno.music.network.bean.CustomizedBean

/**
 * Singleton bind callback for the scroll row; position is ignored, only the child is bound.
 */
private object ScrollHolderBinder: (CustomizedChildBinding4, CustomizedBean.ItemBean.ChildBean, Int) -> Unit
{
    override fun invoke(binding: CustomizedChildBinding4, data: CustomizedBean.ItemBean.ChildBean, position: Int) {
        binding.setChild(data)
    }
}
