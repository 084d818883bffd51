/*
 * Shows the locally stored view history as a list and opens DetailSingleActivity for a tapped
 * entry. onCreate gets the ViewModel, observes history, installs the adapter and finally sets
 * trigger to 1, which makes MyHistoryViewModel's switchMap start the query. Each emission toggles
 * the empty view and hands the whole list to MyAdapter.
 */
package cn.renneno.music.ui.my.history

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.SelectableItemBinding
import cn.renneno.music.db.viewhistory.ViewHistory
import cn.renneno.music.ui.detail.single.DetailSingleActivity

class MyHistoryActivity : AppCompatActivity() {

    private lateinit var viewModel: MyHistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131493031)

        viewModel = ViewModelProviders.of(this).get(MyHistoryViewModel::class.java)

        // The loading indicator is hidden at once, and no code here shows it again.
        findViewById<View>(R.id.loading).visibility = View.GONE
        // Observing before the adapter exists works because nothing is emitted until trigger gets
        // a value at the end of onCreate, and LiveData waits for the started state before
        // delivering.
        viewModel.history.observe(this) {
            if (it.isEmpty()) {
                findViewById<TextView>(R.id.empty).visibility = View.VISIBLE
                findViewById<TextView>(R.id.empty).setCompoundDrawablesWithIntrinsicBounds(
                    0, 2131231159, 0, 0
                )
                findViewById<TextView>(R.id.empty).setText(2131886197)
            } else {
                findViewById<TextView>(R.id.empty).visibility = View.GONE
            }
            (findViewById<RecyclerView>(R.id.recycler_view).adapter as MyAdapter).submitList(it)
        }

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { supportFinishAfterTransition() }
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = MyAdapter()

        // This value is set last so that the observer and adapter are in place before any result
        // arrives. Setting value must happen on the main thread.
        viewModel.trigger.value = 1
    }

    inner class MyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var items: List<ViewHistory>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return HistoryViewHolder(
                LayoutInflater.from(this@MyHistoryActivity)
                    .inflate(2131493175, parent, false)
            )
        }

        /**
         * Swaps the list reference and redraws every row. There is no diffing, so rows get no
         * per-item change animations.
         */
        fun submitList(data: List<ViewHistory>) {
            items = data
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A null list or null entry leaves the holder showing whatever it was bound to before.
            items?.get(position)?.let { (holder as HistoryViewHolder).binding.item = it }
        }
    }

    inner class HistoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding: SelectableItemBinding = SelectableItemBinding.inflate(itemView)

        init {
            // binding.item is read at tap time, so a recycled holder opens the entry it currently
            // displays.
            binding.root.setOnClickListener {
                binding.item?.let { item ->
                    this@MyHistoryActivity.startActivity(
                        Intent(this@MyHistoryActivity, DetailSingleActivity::class.java)
                            .putExtra("id", item.id)
                            .putExtra("image", item.image)
                            .putExtra("title", item.title)
                    )
                }
            }
        }
    }
}
