/*
 * Function object that hands a ScoreBean to a ScoreBinding via setScore, using the shared binder
 * signature.
 */
package cn.renneno.music.ui.main.customized

import cn.renneno.music.binding.ScoreBinding
import cn.renneno.music.network.bean.ScoreBean

private object Gallery2HolderBinder: (ScoreBinding, ScoreBean, Int) -> Unit
{
    override fun invoke(binding: ScoreBinding, data: ScoreBean, position: Int) {
        binding.setScore(data)
    }
}
