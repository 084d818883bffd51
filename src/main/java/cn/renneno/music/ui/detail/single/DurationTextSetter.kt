/*
 * Each time it is invoked, writes the given text into the head holder's duration label.
 */
package cn.renneno.music.ui.detail.single

internal open class DurationTextSetter(private val holder: DetailSingleActivity.MyAdapter.HeadHolder) : (String) -> Unit {
    override fun invoke(text: String) {
        holder.binding.textDuration.text = text
    }
}
