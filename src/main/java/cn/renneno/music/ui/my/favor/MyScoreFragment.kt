/*
 * Shows the user's saved scores as a paged list in which each row can play, pause or queue its
 * audition track. In onViewCreated, the view model's paged result is bound to the recycler,
 * loading, swipe-refresh, retry and empty views, and the first onResume posts page 1 to
 * pageTrigger. A MusicListener attached through ActivityMediaController keeps mediaController,
 * currentMediaId and isPlaying in step with the media session, and redraws the whole list when the
 * media id or the playing flag changes. Each bound row compares "pop_" plus its learning id with
 * currentMediaId to choose between idle styling and playing styling, which includes a countdown
 * that rebinds the row every second.
 */
package cn.renneno.music.ui.my.favor

import android.graphics.Color
import android.media.session.MediaController
import android.media.session.PlaybackState
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.renneno.music.R
import cn.renneno.music.binding.ScoreDetailBinding
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.player.ui.ActivityMediaController
import cn.renneno.music.player.utils.MusicHelper
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.utils.RequestManagers
import cn.renneno.music.utils.DataStore
import cn.renneno.music.utils.postReplacing
import cn.renneno.music.utils.setDebouncedClickListener

class MyScoreFragment : Fragment() {
    /**
     * Scoped to the host activity, so the paged result outlives this fragment's view and is shared
     * with other fragments of that activity that ask for the same type.
     */
    private val viewModel: MyScoreViewModel by activityViewModels()

    /**
     * Stays null until onControllerReady runs; while it is null, tapping a row only enqueues the
     * score.
     */
    private var mediaController: MediaControllerCompat? = null
    private val musicHelper = MusicHelper.instance
    /**
     * Filled from METADATA_KEY_MEDIA_ID, or set to an empty string when there is no id; an empty
     * string matches no row, because row ids always start with "pop_".
     */
    private var currentMediaId: String? = null
    /**
     * Counts buffering as playing, so a row keeps its pause icon and countdown while the stream
     * loads.
     */
    private var isPlaying = false

    private fun isCurrentMedia(mediaId: String): Boolean {
        return currentMediaId != null && currentMediaId == mediaId
    }

    private fun refreshScores() {
        viewModel.result.invalidatePagedData()
    }

    /**
     * Lazy, so the controller link is first created by the attach call in onViewCreated.
     */
    private val musicBase by lazy { ActivityMediaController() }
    private val musicListener by lazy { MusicListener() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_my_collections, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the link made in onViewCreated so musicListener stops receiving session callbacks.
        musicBase.detach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Posts the page trigger only once per fragment instance; later resumes keep the pages already
     * loaded.
     */
    private var firstResume = true

    override fun onResume() {
        super.onResume()

        if (firstResume) {
            firstResume = false
            viewModel.pageTrigger.postValue(1)
        }
    }

    inner class ScoreViewHolder(parent: ViewGroup) :
        BindingViewHolder<ScoreDetailBinding>(parent, R.layout.item_common_score_line)

    private val diffCallback = DiffCallback()

    /**
     * View type -1 is the network-state footer; every other type is drawn as a score row.
     */
    inner class MyAdapter : BaseLoadMoreAdapter<ScoreBean, RecyclerView.ViewHolder>(diffCallback) {
        /**
         * Rows use their learning id as a stable id, and non-zero types use the type value itself,
         * so the footer's id is -1.
         */
        override fun getItemId(position: Int): Long {
            val viewType = getItemViewType(position)
            return if (viewType == 0) {
                (getItem(position) as ScoreBean).getLearningId().toLong()
            } else {
                viewType.toLong()
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return if (viewType == -1) {
                // The footer's retry action re-requests the failed page rather than reloading the
                // list from the start.
                NetworkStateViewHolder.create(parent) {
                    viewModel.result.retryPagedData()
                }
            } else {
                ScoreViewHolder(parent)
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            if (getItemViewType(position) == -1) {
                (holder as NetworkStateViewHolder).bind(loadState)
            } else {
                // A null item (not yet loaded) leaves the holder as it is.
                val item = getItem(position) ?: return
                // A row counts as playable only when its audition text is non-null and non-empty;
                // rows without it ignore taps.
                val hasMedia = (item.getAuditionUrtext() ?: "").isNotEmpty()

                (holder as ScoreViewHolder).binding?.apply {
                    setScore(item)
                    setTitle(
                        "onClickSearchResult") // Event name
                    setSubtitle(
                        "{\"name\":\"${item.getLearningName()}\",\"type\":\"曲谱\"}") // Extra arguments

                    // Tap handling: if the controller is not ready, enqueue the score. If this row
                    // is the current media, toggle pause or play. Any other row is enqueued
                    // through MusicHelper.
                    divider.setDebouncedClickListener {
                        if (!hasMedia)
                            return@setDebouncedClickListener

                        if (mediaController == null) {
                            musicHelper.enqueueScore(item)
                            return@setDebouncedClickListener
                        }

                        val mediaController = mediaController!!
                        if (isCurrentMedia("pop_${item.getLearningId()}")) {
                            if (isPlaying) {
                                mediaController.transportControls.pause()
                            } else {
                                mediaController.transportControls.play()
                            }
                        } else {
                            // init new media
                            musicHelper.enqueueScore(item)
                        }
                    }

                    // Duration text comes from the cached mediaPlayDuration when it is non-zero.
                    // Otherwise it is read once from the session metadata, and only for the
                    // current, playing row, then cached on the item. For example, 185000 ms
                    // becomes 185 s, shown as "03:05".
                    var durationText: CharSequence = if (!hasMedia) {
                        ""
                    } else if (item.mediaPlayDuration == 0L) {
                        if (mediaController != null && isCurrentMedia("pop_${item.getLearningId()}") && isPlaying) {
                            val duration =
                                mediaController!!.metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
                            item.mediaPlayDuration = duration
                            DateUtils.formatElapsedTime(duration / 1000)
                        } else {
                            ""
                        }
                    } else {
                        DateUtils.formatElapsedTime(item.mediaPlayDuration / 1000)
                    }

                    // Falls back to the audition length in milliseconds. For example, 95000 gives
                    // "01:35"; a missing or zero value gives "00:00".
                    if (durationText.isEmpty()) {
                        durationText = if ((item.getAuditionLongtime()?.toLong() ?: 0L) > 0) {
                            DateUtils.formatElapsedTime((item.getAuditionLongtime()?.toLong() ?: 0L) / 1000)
                        } else {
                            "00:00"
                        }
                    }

                    run {
                        // Playing styling applies only to the row whose "pop_" id is the current
                        // media while the session is playing or buffering.
                        if (hasMedia && isCurrentMedia("pop_${item.getLearningId()}") && isPlaying) {
                            divider.setBackgroundResource(R.drawable.corner)
                            textDate.setTextColor(Color.parseColor("#FF2B44"))
                            imageIcon.setImageResource(R.drawable.ic_q_pause)
                            // load gif
                            RequestManagers.with(DataStore.getAppContext()!!)
                                .asGif()
                                .load(R.drawable.wave_list)
                                .into(imageBadge)
                            // Remaining time is mediaPlayDuration minus an estimate of the live
                            // position: the last reported position plus elapsed time since that
                            // report, times playback speed. For example, 185000 − (60000 + 2000 ×
                            // 1.0) = 123000, shown as "02:03". On SDK 21 and lower, progress stays
                            // 0 and the row shows "00:00".
                            var progress = 0L
                            if (Build.VERSION.SDK_INT > 21) {
                                progress =
                                    item.mediaPlayDuration - ((mediaController?.mediaController as MediaController?)?.playbackState?.let { it.position + ((SystemClock.elapsedRealtime() - it.lastPositionUpdateTime) * it.playbackSpeed).toLong() }
                                        ?: 0L)
                            }
                            // rebind this item again after a second to refresh the remaining time
                            textDate.postReplacing(1000L) {
                                // The rebind runs this branch again, which schedules the next
                                // tick, so the countdown keeps updating for as long as the row
                                // stays current and playing.
                                this@MyAdapter.notifyItemChanged(position)
                            }
                            textDate.text =
                                DateUtils.formatElapsedTime(progress / 1000) // 只有重新绑定的时候才重新赋值
                        } else {
                            // Holders are recycled, so every non-playing row resets its
                            // background, colour, icon and badge; otherwise it could keep the look
                            // of a row that was playing earlier.
                            divider.setBackgroundResource(R.drawable.corner_white)
                            textDate.setTextColor(Color.parseColor("#9F9F9F"))
                            imageIcon.setImageResource(R.drawable.ic_mv_play)
                            imageBadge.setImageResource(R.drawable.wave_black_list)
                            textDate.text = durationText
                        }
                    }
                }
            }
        }
    }

    /**
     * Rows are the same item when their learning ids match; contents are compared with ScoreBean
     * equality.
     */
    private class DiffCallback : DiffUtil.ItemCallback<ScoreBean>() {
        override fun areItemsTheSame(oldItem: ScoreBean, newItem: ScoreBean): Boolean {
            return oldItem.getLearningId() == newItem.getLearningId()
        }

        override fun areContentsTheSame(oldItem: ScoreBean, newItem: ScoreBean): Boolean {
            // NOTE: if you use equals, your object must properly override Object#equals()
            // Incorrectly returning false here will result in too many animations.
            return oldItem == newItem
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Wires the paged result to the list and to its loading, refresh, retry and empty views
        // for this fragment's lifecycle.
        viewModel.result.bindPagedList(
            this@MyScoreFragment,
            view.findViewById(R.id.recycler_view),
            view.findViewById(R.id.loading),
            view.findViewById(R.id.swipe_refresh_layout),
            view.findViewById(R.id.retry),
            view.findViewById(R.id.empty)
        )

        // A pull to refresh invalidates the paged data, so loading starts again from the first
        // page.
        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            refreshScores()
        }

        view.findViewById<RecyclerView>(R.id.recycler_view)
            .layoutManager = LinearLayoutManager(requireActivity())
        view.findViewById<RecyclerView>(R.id.recycler_view)
            .adapter = MyAdapter()

        // Attached after the adapter is set, so early callbacks that redraw the list find an
        // adapter to notify.
        musicBase.attach(requireActivity() as AppCompatActivity, musicListener)
    }

    private inner class MusicListener : ActivityMediaController.ControllerCallback {
        /**
         * The list is redrawn only when the media id actually changes; a full redraw restyles both
         * the row that was playing and the newly current row.
         */
        override fun onMetadataChanged(metadata: MediaMetadataCompat) {
            val oldMediaId = currentMediaId
            currentMediaId = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
            if (oldMediaId != currentMediaId)
                view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
        }

        /**
         * Records the controller and its current state without redrawing; rows bound after this
         * point read the new values.
         */
        override fun onControllerReady(controller: MediaControllerCompat) {
            mediaController = controller
            if (controller != null) {
                currentMediaId =
                    controller.metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
                // The playing flag is read only above SDK 21; on older versions isPlaying keeps
                // its previous value.
                if (Build.VERSION.SDK_INT > 21) {
                    val mediaController =
                        controller.mediaController as android.media.session.MediaController?
                    isPlaying =
                        mediaController?.playbackState?.state == PlaybackState.STATE_PLAYING ||
                                mediaController?.playbackState?.state == PlaybackState.STATE_BUFFERING
                }
            }
        }

        override fun onControllerReleased() {
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            // Error states are skipped, so isPlaying keeps its last value and the rows keep their
            // current styling.
            if (state?.state == PlaybackStateCompat.STATE_ERROR) return // ignore this
            val oldPlaying = isPlaying
            isPlaying =
                state?.state == PlaybackStateCompat.STATE_PLAYING || state?.state == PlaybackStateCompat.STATE_BUFFERING
            // The list is redrawn only when the playing flag flips, not on every position or state
            // update.
            if (oldPlaying != isPlaying) {
                view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
            }
        }
    }
}
