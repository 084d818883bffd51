/*
 * Shows a paged list of scores related to one score id. The id comes from a deep link's last path
 * segment or from an "id" extra. The list, loading view, swipe layout and retry view are handed to
 * bindPagedList before the id is set. Setting the id on the view model's idData comes last and
 * drives the first load. Swipe-to-refresh invalidates the paged data, and the adapter's retry hook
 * retries it.
 */
package cn.renneno.music.ui.detail.single

import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.renneno.music.R
import cn.renneno.music.binding.ScoreDetailBinding2
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.KeyedListAdapter
import cn.renneno.music.ui.base.bindPagedList

class RelativeSingleActivity : AppCompatActivity() {
    private val viewModel: RelativeSingleViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_score_relative)

        // The link's last segment, else the extra; a missing extra yields 0, which is still passed on as the id.
        val scoreId = intent.data?.lastPathSegment?.toIntOrNull() ?: intent.getIntExtra("id", 0)

        // Connects the view model's paged data to the four views, so their loading, refresh and
        // error display follow listData.
        viewModel.listData.bindPagedList(this,
            rv = findViewById(R.id.recycler_view),
            progress = findViewById(R.id.loading),
            refreshLayout = findViewById(R.id.swipe_refresh_layout),
            errorView = findViewById(R.id.retry)
        )

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = ScoreAdapter()

        // Pull-to-refresh asks the paged data to invalidate rather than reloading by hand.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            viewModel.listData.invalidatePagedData()
        }

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            // Finishes with the shared-element exit transition if one is set up.
            supportFinishAfterTransition()
        }
        findViewById<AppCompatTextView>(R.id.actionbar_title).text = "相关推荐"

        // idData is the trigger of the view model's list builder, so this assignment starts
        // loading the related scores for scoreId.
        viewModel.idData.value = scoreId
    }

    /**
     * Inflates layout_score_list_item and exposes its ScoreDetailBinding2 as binding.
     */
    inner class ScoreViewHolder(parent: ViewGroup) :
        BindingViewHolder<ScoreDetailBinding2>(parent, R.layout.layout_score_list_item)

    inner class ScoreAdapter : KeyedListAdapter<ScoreBean>() {
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ScoreViewHolder(parent)
        }

        /**
         * The binding is nullable, so a holder without one is left unbound instead of throwing.
         */
        override fun onBindItem(holder: RecyclerView.ViewHolder, pos: Int, item: KeyedItem<ScoreBean>) {
            (holder as ScoreViewHolder).binding?.setScore(item.value)
        }

        /**
         * Called from the adapter's retry path, and passes the retry on to the shared paged data.
         */
        override fun onRetry() {
            viewModel.listData.retryPagedData()
        }
    }
}
