/*
 * Binds a CustomizedContentBean child to a CustomizedContentBinding along with its position and a
 * fixed count. This is the same as TabRankHolderBinder2 except for the count constant.
 */
package cn.renneno.music.ui.main.customized

import cn.renneno.music.binding.CustomizedContentBinding
import cn.renneno.music.network.bean.CustomizedContentBean

private object TabRankHolderBinder1: (CustomizedContentBinding, CustomizedContentBean.ItemBean.ChildBean, Int) -> Unit
{
    override fun invoke(binding: CustomizedContentBinding, data: CustomizedContentBean.ItemBean.ChildBean, position: Int) {
        binding.setChild(data)
        binding.setPosition(position)
        // resource id
        binding.setCount(2131099924)
    }
}
