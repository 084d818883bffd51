/*
 * Function object that hands a ScoreBean to a ScoreBinding via setScore, the same as
 * Gallery2HolderBinder.
 */
package cn.renneno.music.ui.main.customized

import cn.renneno.music.binding.ScoreBinding
import cn.renneno.music.network.bean.ScoreBean

private object Gallery2HolderBinder2: (ScoreBinding, ScoreBean, Int) -> Unit
{
    override fun invoke(binding: ScoreBinding, data: ScoreBean, position: Int) {
        binding.setScore(data)
    }
}
