/*
 * Shows a paged, refreshable list of like notices and opens whatever each one points to. The view
 * model's paged LiveData is bound to the recycler, loading view, swipe layout, retry and empty
 * views, and an adapter renders each NoticenBean through data binding. Pull-to-refresh invalidates
 * the paged data, the adapter's retry re-requests it, and tapping a row or its avatar starts
 * another activity with ids read from the bound notice.
 */
package cn.renneno.music.ui.message.like

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.renneno.music.R
import cn.renneno.music.binding.NoticeBinding
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.KeyedListAdapter
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.network.bean.NoticenBean
import cn.renneno.music.ui.comment.CommentActivity
import cn.renneno.music.ui.comment.CommentReplyActivity
import cn.renneno.music.ui.detail.album.DetailAlbumV2Activity
import cn.renneno.music.ui.detail.single.DetailSingleActivity
import cn.renneno.music.ui.personal.PersonalActivity

class MessageLikeActivity : AppCompatActivity() {
    private val viewModel: MessageLikeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notice)
        viewModel.listData.bindPagedList(this,
            findViewById<RecyclerView>(R.id.recycler_view),
            findViewById<View>(R.id.loading),
            findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout),
            findViewById<TextView>(R.id.retry),
            findViewById<TextView>(R.id.empty)
        )
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_view).adapter = MessageLikeAdapter()
        // Pulling down invalidates the paged data rather than retrying it; only the adapter's
        // onRetry calls retryPagedData.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            viewModel.listData.invalidatePagedData()
        }
        findViewById<AppCompatTextView>(R.id.actionbar_title).setText(R.string.likeheader)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            supportFinishAfterTransition()
        }
        // The view model hands this LiveData to its list builder as the trigger, so setting it
        // true here, after the views are bound, is what the builder sees when the screen first
        // opens.
        viewModel.refreshing.value = true
    }

    inner class MessageLikeAdapter : KeyedListAdapter<NoticenBean>() {
        override fun onRetry() {
            viewModel.listData.retryPagedData()
        }

        override fun createItemViewHolder(parent: ViewGroup, viewType: Int) = MessageLikeViewHolder(parent)

        /**
         * Only the notice is set, and the item layout's binding expressions do the rest; the cast
         * holds because createItemViewHolder returns only MessageLikeViewHolder.
         */
        override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, keyedItem: KeyedItem<NoticenBean>) {
            (holder as MessageLikeViewHolder).binding?.notice = keyedItem.value
        }
    }

    inner class MessageLikeViewHolder(parent: ViewGroup) : BindingViewHolder<NoticeBinding>(parent, R.layout.item_notice) {
        init {
            // Both listeners read the notice from the binding at click time, not when the holder
            // is created, so a recycled holder opens the item it currently shows.
            binding?.root?.setOnClickListener { view -> openNoticeTarget(this@MessageLikeViewHolder, this@MessageLikeActivity, view) }
            binding?.avatar?.setOnClickListener { view -> openUserProfile(this@MessageLikeViewHolder, this@MessageLikeActivity, view) }
        }
    }

    // Opens the content the notice refers to, chosen by its message type
    private fun openNoticeTarget(holder: MessageLikeViewHolder, activity: MessageLikeActivity, view1: View) {
        val notic= holder.binding!!.notice
        val intent: Intent? =
        notic?.let {
            // For example, msg_type 8 starts DetailAlbumV2Activity with ccgt_album_id as "id" and
            // ccgt_album_name as "title"; types 11 and 12 pass only comment_id, and any other
            // type, or a null notice, yields a null intent, so the tap does nothing.
            when (notic.msg_type) {
                7 -> Intent(activity, DetailSingleActivity::class.java).putExtra("id", notic.info?.learning_id)
                    .putExtra("title", notic.info?.learning_name)
                8 -> Intent(activity, DetailAlbumV2Activity::class.java).putExtra("id", notic.info?.ccgt_album_id)
                    .putExtra("title", notic.info?.ccgt_album_name)
                11 -> Intent(activity, CommentActivity::class.java).putExtra("id", notic.info?.comment_id)
                12 -> Intent(activity, CommentReplyActivity::class.java).putExtra("id", notic.info?.comment_id)
                else -> null
            }
        }
        intent?.let {
            activity.startActivity(intent)
        }
    }

    /**
     * Opens the profile of the user who sent the notice, passing from_user_uid as "uid"; if no
     * notice is bound, nothing starts.
     */
    private fun openUserProfile(holder: MessageLikeViewHolder, activity: MessageLikeActivity, view1: View) {
        val bean= holder.binding!!.notice
        bean?.let {
            val intent = Intent(activity, PersonalActivity::class.java)
            intent.putExtra("uid", bean.from_user_uid)
            activity.startActivity(intent)
        }
    }

}
