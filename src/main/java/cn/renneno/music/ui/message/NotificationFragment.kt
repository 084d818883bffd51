/*
 * Shows a paged list of notices and opens a detail or profile screen when a notice or its cover is
 * tapped. The loading, retry, empty and swipe-refresh views are wired to the view model's notices
 * through bindPagedList. Refresh invalidates that data and retry re-requests it. The first
 * onResume sets refreshFlag, which the view model uses as its loading trigger. The callback given
 * to bindPagedList clears the Boolean in the activity-shared status and keeps its Int.
 */
package cn.renneno.music.ui.message

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.NoticeItemBinding3
import cn.renneno.music.network.bean.NoticenBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.KeyedListAdapter
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.detail.album.DetailAlbumV2Activity
import cn.renneno.music.ui.detail.single.DetailSingleActivity
import cn.renneno.music.ui.personal.PersonalActivity
import kotlinx.android.synthetic.main.layout_notification.*

class NotificationFragment : Fragment() {
    private val notificationViewModel by viewModels<NotificationViewModel>()
    private val sharedViewModel by activityViewModels<MessageStatusViewModel>()

    private fun refreshNotices() {
        notificationViewModel.notices.invalidatePagedData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // onActivityCreated runs after onCreateView, so the synthetic view references from
        // layout_notification resolve here.
        notificationViewModel.notices.bindPagedList(
            this,
            recycler_view,
            loading,
            swipe_refresh_layout,
            retry,
            empty,
            {
                // Once the notices are loaded, mark the shared status as no longer pending
                sharedViewModel.status.value?.let {
                    // Posts only when a status was set earlier; a null value is left as is. For
                    // example, (3, true) becomes (3, false).
                    sharedViewModel.status.postValue(it.first to false)
                }
            }
        )
        val layoutManager = LinearLayoutManager(activity)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = NotificationAdapter()
        // Swipe-to-refresh invalidates the paged notices rather than retrying the last request.
        swipe_refresh_layout.setOnRefreshListener {
            refreshNotices()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.layout_notification, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Sets the flag only while it is null, so it is set once per view-model lifetime. Later
        // resumes see true and leave it alone. The flag is the trigger passed to the notices
        // builder.
        if (notificationViewModel.refreshFlag.value == null) {
            notificationViewModel.refreshFlag.value = true
        }
    }

    // Binds NoticenBean items into NotificationViewHolder, and routes the retry action back to the
    // paged notices.
    inner class NotificationAdapter : KeyedListAdapter<NoticenBean>() {
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return NotificationViewHolder(parent)
        }

        override fun onRetry() {
            notificationViewModel.notices.retryPagedData()
        }

        override fun onBindItem(
            holder: RecyclerView.ViewHolder,
            position: Int,
            item: KeyedItem<NoticenBean>
        ) {
            val noticenBean = item.value
            // The cast holds because createItemViewHolder only creates NotificationViewHolder. If
            // binding is null, nothing is bound.
            val binding = (holder as NotificationViewHolder).binding
            binding?.notice = noticenBean
        }
    }

    inner class NotificationViewHolder(parent: ViewGroup)
        : BindingViewHolder<NoticeItemBinding3>(parent, R.layout.item_notification) {

        init {
            // The listeners read binding.notice at click time, so a reused holder acts on
            // whichever notice it currently shows.
            binding?.root?.setOnClickListener {
                val notification = binding.notice
                if (notification != null) {
                    // msg_type 5 opens the single detail screen with learning_id and
                    // learning_name. msg_type 6 opens the album screen with ccgt_album_id and
                    // ccgt_album_name. Any other type leaves the intent null, so the click does
                    // nothing.
                    val intent: Intent?
                    when (notification.msg_type) {
                        5 -> {
                            intent = Intent(
                                requireActivity(),
                                DetailSingleActivity::class.java
                            )
                                .putExtra("id", notification.info?.learning_id)
                                .putExtra("title", notification.info?.learning_name)
                        }
                        6 -> {
                            intent =
                                Intent(requireActivity(), DetailAlbumV2Activity::class.java)
                                    .putExtra("id", notification.info?.ccgt_album_id)
                                    .putExtra("title", notification.info?.ccgt_album_name)
                        }
                        else -> {
                            intent = null
                        }
                    }
                    if (intent != null) {
                        startActivity(intent)
                    }
                }
            }
            // Tapping the cover opens the sender's profile, passing from_user_uid through
            // Integer.valueOf as the uid extra; nothing happens when no notice is bound.
            binding?.cover?.setOnClickListener {
                binding.notice?.let {
                    startActivity(
                        Intent(
                            requireActivity(),
                            PersonalActivity::class.java
                        ).putExtra("uid", Integer.valueOf(it.from_user_uid))
                    )
                }
            }

        }
    }
}
