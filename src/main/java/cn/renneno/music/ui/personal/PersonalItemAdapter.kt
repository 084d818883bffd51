/*
 * Shows mixed homepage items as one plain text row each and routes taps by the item's runtime
 * type. Courses, scores and albums open their detail activity with an id extra; posts only show
 * their title. bindTypeChips, used by the works and favourites pages, turns the layout's three
 * chips into a single-choice type picker numbered from 1.
 */
package cn.renneno.music.ui.personal

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.network.bean.AlbumBean
import cn.renneno.music.network.bean.PostBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.network.bean.SingleCourseBean
import cn.renneno.music.ui.detail.album.DetailAlbumV2Activity
import cn.renneno.music.ui.detail.single.DetailSingleActivity
import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseActivity
import com.google.android.material.chip.Chip

/**
 * One row per work or favourite of a user's homepage, showing its name; a row opens the detail
 * screen of its course, score or album.
 */
class PersonalItemAdapter : PagedListAdapter<Any, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Any>() {
    /**
     * Items of any type are compared with equals for both identity and contents, so an item whose
     * fields change is treated as a different item.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
}) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A null item, such as a placeholder, shows no text and opens nothing when tapped.
        val item = getItem(position)
        val context = holder.itemView.context
        // The intent is built once per bind. A post or any other type gets null, so its row does
        // nothing when tapped.
        val intent = when (item) {
            is SingleCourseBean -> Intent(context, DetailSingleCourseActivity::class.java).putExtra("id", item.id)
            is ScoreBean -> Intent(context, DetailSingleActivity::class.java).putExtra("id", item.getLearningId()).putExtra("title", item.getLearningName())
            is AlbumBean -> Intent(context, DetailAlbumV2Activity::class.java).putExtra("id", item.cid)
            else -> null
        }
        (holder.itemView as TextView).text = when (item) {
            is SingleCourseBean -> item.name
            is ScoreBean -> item.getLearningName()
            is AlbumBean -> item.name
            is PostBean -> item.title
            else -> null
        }
        holder.itemView.setOnClickListener { intent?.let { context.startActivity(it) } }
    }
}

/**
 * Names the three chips of fragment_personal and reports the chosen type, 1 to 3, starting with
 * the first.
 */
fun bindTypeChips(view: View, names: List<String>, onType: (Int) -> Unit) {
    // The chip ids are fixed, so names needs at least three entries: extra names are ignored, and
    // fewer fail at names[index].
    val chips = listOf(R.id.guitar_chip, R.id.piano_chip, R.id.songxi_chip).map { view.findViewById<Chip>(it) }
    chips.forEachIndexed { index, chip ->
        chip.text = names[index]
        chip.isCheckable = true
        chip.setOnClickListener {
            // Only the tapped chip stays checked. For example, tapping the second unchecks the
            // first and third and reports 2.
            chips.forEach { it.isChecked = it == chip }
            onType(index + 1)
        }
    }
    // performClick runs the listener, so the first chip is checked and onType(1) fires before this
    // function returns.
    chips[0].performClick()
}
