/*
 * Shows a paged list of scores of one type, where the type comes from the launching intent, with a
 * network-state row (view type -1) that can retry. onCreate sets up the view model, binds scores
 * and its status views with bindPagedList, observes the title, wires up refresh and back
 * navigation, attaches MyAdapter and then calls handleIntent. handleIntent writes the type to
 * typeQuery, which is the model's builder trigger, so each intent loads the list for its type,
 * including one delivered to onNewIntent. The toolbar starts with a fixed title that
 * onTitleChanged replaces with the title taken from the response.
 */
package cn.renneno.music.ui.list

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.renneno.music.R
import cn.renneno.music.binding.RefreshListBinding2
import cn.renneno.music.binding.ScoreDetailBinding2
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.base.bindPagedList

class ScoreListActivity : AppCompatActivity() {

    private lateinit var viewModel: ScoreListViewModel
    private val diffCallback = ScoreDiffCallback()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<RefreshListBinding2>(this, 2131493259)
        viewModel = ViewModelProviders.of(this).get(ScoreListViewModel::class.java)
        // A fixed title, shown until the title LiveData emits one from the loaded data.
        findViewById<Toolbar>(R.id.toolbar).title = "精选单曲"

        viewModel.scores.bindPagedList(
                this,
                findViewById(R.id.recycler_view),
                findViewById(R.id.loading),
                findViewById(R.id.swipe_refresh_layout),
                findViewById(R.id.retry) as TextView,
                findViewById(R.id.empty) as TextView
        )
        viewModel.title.observe(this, ::onTitleChanged)
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(::onRefresh)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(::onNavigationClick)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = MyAdapter()

        val intent = intent
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent comes first so that later getIntent calls return this intent rather than the
        // one the activity started with.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data
        // A VIEW intent carries the type as the "type" query parameter of its URI, and any other
        // intent as the "type" string extra; a URI ending in ?type=5 yields "5".
        val type = when {
            Intent.ACTION_VIEW == action -> {
                data?.getQueryParameter("type")
            }
            else -> {
                intent.getStringExtra("type")
            }
        }
        // Setting typeQuery, the builder's trigger, is what loads the list for this type; it is
        // set on every intent, even one that repeats the same type.
        viewModel.typeQuery.value = type
    }

    private fun onTitleChanged(title: String?) {
        findViewById<Toolbar>(R.id.toolbar).title = title
    }

    private fun onRefresh() {
        viewModel.scores.invalidatePagedData()
    }

    private fun onNavigationClick(v: View) {
        supportFinishAfterTransition()
    }

    inner class MyAdapter : BaseLoadMoreAdapter<ScoreBean, RecyclerView.ViewHolder>(diffCallback = diffCallback) {
        /**
         * View type -1 gets a network-state holder whose retry calls retryPagedData, type 0 gets a
         * score row, and any other type throws.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                -1 ->
                    NetworkStateViewHolder.create(parent) { viewModel.scores.retryPagedData() }
                0 -> ScoreViewHolder(parent)
                else -> {
                    throw Exception()
                }
            }
        }

        /**
         * Uses the same id scheme as the album list, with the score's learning id in place of cid.
         */
        override fun getItemId(position: Int): Long {
            val viewType = getItemViewType(position)
            if (viewType == -1) return -1
            if (viewType == 0) {
                val item = getItem(position)
                return item?.getLearningId()?.toLong() ?: 0L
            }
            return viewType.toLong()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Type -1 rows show the adapter's loadState; every other row is cast to
            // ScoreViewHolder, matching the holders onCreateViewHolder creates.
            if (getItemViewType(position) == -1) {
                (holder as NetworkStateViewHolder).bind(loadState)
            } else {
                // May be null for a placeholder that is not loaded yet; it is passed to setScore
                // as it is.
                val item = getItem(position)
                (holder as ScoreViewHolder).binding?.setScore(item)
            }
        }
    }

    inner class ScoreViewHolder(parent: ViewGroup) : BindingViewHolder<ScoreDetailBinding2>(parent, R.layout.item_lesson)

    /**
     * Scores are matched by learning id and compared with ==, which calls ScoreBean's equals.
     */
    class ScoreDiffCallback : DiffUtil.ItemCallback<ScoreBean>() {
        override fun areContentsTheSame(oldItem: ScoreBean, newItem: ScoreBean): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: ScoreBean, newItem: ScoreBean): Boolean {
            return oldItem.getLearningId() == newItem.getLearningId()
        }
    }
}
