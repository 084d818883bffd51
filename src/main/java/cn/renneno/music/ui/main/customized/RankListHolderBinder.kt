/*
 * Binds a ranking row by setting the child data and its position. It then turns elastic_num into
 * the checkBox label, using 万 (units of 10000) for large counts.
 */
package cn.renneno.music.ui.main.customized

import cn.renneno.music.binding.CustomizedItemBinding2
import cn.renneno.music.network.bean.CustomizedBean
import cn.renneno.music.utils.setVisible
import cn.renneno.music.utils.setVisibleOrInvisible
import java.text.DecimalFormat
import kotlin.math.roundToInt

private object RankListHolderBinder: (CustomizedItemBinding2, CustomizedBean.ItemBean.ChildBean, Int) -> Unit
{
    override fun invoke(binding: CustomizedItemBinding2, data: CustomizedBean.ItemBean.ChildBean, position: Int) {
        binding.setChild(data)
        binding.setPosition(position)

        // A missing or non-numeric elastic_num parses to 0.
        val num: Long = data.elastic_num?.toLongOrNull() ?: 0L
        // Above 100000, the count is rounded to whole 万. For example, 123456 becomes 12.3456,
        // which rounds to "12万".
        if (num > 100000) {
            binding.checkBox.text = (num / 10000F).roundToInt().toString() + "万"
            setVisible(binding.checkBox)
        } else if (num > 10000) {
            val df = DecimalFormat("#.#")
            binding.checkBox.text = df.format(num / 10000.0) + "万"
            setVisible(binding.checkBox)
        } else {
            // The raw string is shown, even if it did not parse, and the box is made visible only
            // when num is positive.
            setVisibleOrInvisible(binding.checkBox, num > 0)
            binding.checkBox.text = data.elastic_num
        }
    }
}
