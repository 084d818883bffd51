/*
 * Shows a paged list of liker entries for one id. The ViewModel's paged result drives the list,
 * loading, refresh, retry and empty views through bindPagedList. handleIntent puts the id into
 * pageRequest, which triggers loading. Pull-to-refresh invalidates the paged data, and the
 * adapter's retry row calls retryPagedData. A new intent delivered to a running instance goes
 * through the same path, so the list switches to the new id.
 */
package cn.renneno.music.ui.main.discover

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.VideoLikeBinding
import cn.renneno.music.network.bean.VideoLikeBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.KeyedListAdapter
import cn.renneno.music.ui.base.bindPagedList
import kotlinx.android.synthetic.main.activity_collector_list.*

class CollectorListActivity : AppCompatActivity() {

    private val viewModel: CollectorViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collector_list)
        // The binding is set up before any id is requested, so the first page's states reach the
        // views.
        viewModel.result.bindPagedList(this, recycler_view, loading, swipe_refresh_layout, retry, empty)
        actionbar_title.text = "粉丝"
        recycler_view.adapter = CollectorAdapter()
        // Invalidating drops the loaded pages and reloads from the start for the current id.
        swipe_refresh_layout.setOnRefreshListener { viewModel.result.invalidatePagedData() }
        toolbar.setNavigationOnClickListener {
            // Finishes the screen and runs a shared-element return transition if one was set up.
            supportFinishAfterTransition()
        }
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return this newer intent.
        setIntent(intent)
        handleIntent(intent)
    }

    // A VIEW intent carries the id as the last path segment; otherwise it comes as an extra
    private fun handleIntent(it: Intent) {
        // For a VIEW intent whose data ends in /42, the id is 42. A non-numeric or missing segment
        // falls back to the "id" extra, and if that extra is missing the id is 0.
        val id =
            (if (it.action == Intent.ACTION_VIEW) it.data?.lastPathSegment?.toIntOrNull() else null) ?: it.getIntExtra(
                "id",
                0
            )
        // Each assignment posts to pageRequest, which the ViewModel uses as its load trigger.
        viewModel.pageRequest.value = id
    }

    // Inflates R.layout.video_like and exposes it as a VideoLikeBinding.
    inner class CollectorViewHolder(parent: ViewGroup) :
        BindingViewHolder<VideoLikeBinding>(parent, R.layout.video_like)

    inner class CollectorAdapter :
        KeyedListAdapter<VideoLikeBean>() {
        override fun createItemViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return CollectorViewHolder(parent)
        }

        override fun onRetry() {
            viewModel.result.retryPagedData()
        }

        /**
         * The cast holds because createItemViewHolder only returns CollectorViewHolder.
         */
        override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: KeyedItem<VideoLikeBean>) {
            (holder as CollectorViewHolder).binding?.setLike(item.value)
        }
    }
}
