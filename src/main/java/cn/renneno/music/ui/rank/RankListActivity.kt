/*
 * Shows a paged ranking of scores for a type read from the launching intent, and lets each row
 * that has audio start, pause or resume playback. onCreate posts the type to the view model, binds
 * the header to rankLiveData and the paged scores to the list, and attaches a media controller
 * callback. That callback keeps currentMediaId and isPlaying current and redraws the whole list
 * when either changes. The adapter reads both fields on each bind to choose a row's play or pause
 * look and its time text. Scrolling the app bar scales and fades the title.
 */
package cn.renneno.music.ui.rank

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
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.music.R
import cn.renneno.music.binding.ActivityRankListBinding
import cn.renneno.music.binding.ScoreBinding2
import cn.renneno.music.network.bean.RankListBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.player.ui.ActivityMediaController
import cn.renneno.music.player.utils.MusicHelper
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.utils.DataStore
import cn.renneno.music.utils.postReplacing
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setTransparentStatusBar
import cn.renneno.music.utils.RequestManagers

import com.google.android.material.appbar.AppBarLayout

class RankListActivity : AppCompatActivity() {
    /**
     * Media id reported by the controller. It is null until the controller is ready or metadata
     * arrives, and empty when the metadata carries no id.
     */
    private var currentMediaId: String? = null
    /**
     * True while the last accepted state was playing or buffering; each row compares against it on
     * bind.
     */
    private var isPlaying = false

    /**
     * Stays null until onControllerReady; while it is null, tapping a row only enqueues that
     * score.
     */
    private var mediaController: MediaControllerCompat? = null
    private val viewModel: RankListViewModel by viewModels()
    private val musicHelper = MusicHelper.instance

    private lateinit var binding: ActivityRankListBinding

    private val musicBase by lazy {
        ActivityMediaController()
    }
    private val musicListener by lazy {
        object : ActivityMediaController.ControllerCallback {
            override fun onMetadataChanged(compat: MediaMetadataCompat) {
                // Keeps the previous id so the list is redrawn only when the track actually
                // changes, not on every metadata update.
                val mediaId = currentMediaId
                currentMediaId = compat?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""

                if (mediaId != currentMediaId) {
                    findViewById<RecyclerView>(R.id.recycler_view)
                        ?.adapter
                        ?.notifyDataSetChanged()
                }
            }

            override fun onControllerReady(compat: MediaControllerCompat) {
                mediaController = compat

                compat?.run {
                    currentMediaId = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
                    // Only on API levels above 21 is isPlaying seeded from the framework playback
                    // state; otherwise it keeps its value until the first state change arrives.
                    if (Build.VERSION.SDK_INT > 21) {
                        val state = (this.mediaController as MediaController?)?.playbackState?.state
                        isPlaying =
                            state == PlaybackState.STATE_PLAYING || state == PlaybackState.STATE_BUFFERING
                    }
                }
            }

            override fun onPlaybackStateChanged(compat: PlaybackStateCompat) {
                // Error states are ignored, so isPlaying keeps its last value and the rows do not
                // flip to idle on an error.
                if (compat != null && compat.state == PlaybackStateCompat.STATE_ERROR) {
                    return
                }

                val preIsPlaying = isPlaying
                // Every state other than playing or buffering, including paused, stopped or a null
                // state, counts as not playing.
                isPlaying =
                    compat != null && (compat.state == PlaybackStateCompat.STATE_PLAYING ||
                            compat.state == PlaybackStateCompat.STATE_BUFFERING)

                // Redraws every row only when playing actually toggles, because each row's icon,
                // colour and countdown depend on isPlaying.
                if (preIsPlaying != isPlaying) {
                    findViewById<RecyclerView>(R.id.recycler_view)
                        ?.adapter
                        ?.notifyDataSetChanged()
                }
            }

            override fun onControllerReleased() {
            }
        }
    }
    private val diffCallback = ScoreDiffCallback()

    /**
     * A null current id never matches. An empty one never matches either, because row ids always
     * start with "pop_".
     */
    private fun matchesCurrentMediaId(mediaId: String): Boolean {
        return currentMediaId != null && mediaId == currentMediaId
    }

    /**
     * With no extras, the type comes from the deep link's "type" query parameter; otherwise it
     * comes from the "type" extra.
     */
    private fun readTypeFromIntent() {
        val type = (if (intent.extras == null) intent.data?.getQueryParameter("type")
        else intent.getStringExtra("type"))
        // 对指定的type数据触发下一步操作
        viewModel.typeLiveData.postValue(type)
    }

    private fun onNavigationClick(view: View) {
        supportFinishAfterTransition()
    }

    private fun bindRankList(it: RankListBean?) {
        binding.setRankList(it)
    }
    private fun onAppBarOffset(appBarLayout: AppBarLayout, i: Int) {
        Log.i("RankList", "appBarLayout : ${appBarLayout.totalScrollRange}, $i")
        // The offset i runs from 0 when expanded to -totalScrollRange when collapsed, so interval
        // falls from 1 to 0. For example, a range of 300 and an offset of -150 give 0.5, so the
        // title is drawn at half size and half opacity.
        val interval =
            ((i.toFloat()) / appBarLayout.totalScrollRange + 1).toFloat()
        binding.titleText.scaleX = interval
        binding.titleText.scaleY = interval
        binding.titleText.alpha = interval
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        // The type is posted before the layout is inflated; the view model's paged source is
        // triggered from typeLiveData.
        readTypeFromIntent()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rank_list)

        binding.toolbar.setNavigationOnClickListener {this.onNavigationClick(it)}

        binding.listView.adapter = MyAdapter()


        viewModel.rankLiveData.observe(this) {
            bindRankList(it)
        }
        viewModel.scoreListLiveData.bindPagedList(
            this, binding.listView
        )

        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            onAppBarOffset(appBarLayout, i)
        })
        // Attached after the adapter is set, so the callback's redraws have an adapter to notify;
        // onDestroy detaches it.
        musicBase.attach(this, musicListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        musicBase.detach()
    }

    /**
     * Adapter for the score rows. On each bind it reads the activity's currentMediaId, isPlaying
     * and mediaController.
     */
    inner class MyAdapter : PagedListAdapter<ScoreBean, RankViewHolder>(
        diffCallback
    ) {
        init {
            // Stable ids come from getItemId, which uses the learning id for normal rows.
            setHasStableIds(true)
        }

        private fun refreshItem(position: Int) {
            notifyItemChanged(position)
        }

        override fun onBindViewHolder(holder: RankViewHolder, position: Int) {
            val itemViewType = getItemViewType(position)
            if (itemViewType == RecyclerView.NO_ID.toInt()) {
                return
            }
            // getItem can return null for a row that is not loaded yet; such rows are left
            // unbound.
            val item = getItem(position)
            item?.let {
                // A row counts as having audio only when its audition text is non-empty.
                val hasMusic = it.getAuditionUrtext().isNotEmpty()
                var status = ""
                holder.binding?.let { itemBinding ->
                    itemBinding.setScore(it)
                    itemBinding.setRank(position)
                    // The play control shows only on rows with audio; a row without has nothing to play.
                    itemBinding.divider.visibility = if (hasMusic) View.VISIBLE else View.GONE
                    itemBinding.divider.setDebouncedClickListener {

                        if (!hasMusic) {
                            return@setDebouncedClickListener
                        }

                        // A row's media id is "pop_" followed by its learning id, the form
                        // compared with the controller's id. For example, learning id 42 gives
                        // "pop_42".
                        val mediaId = "pop_${item.getLearningId()}"
                        val mediaController = mediaController
                        if (mediaController == null) {
                            musicHelper.enqueueScore(item)
                        } else {
                            // Tapping the row that is the current track toggles between pause and
                            // play; tapping any other row enqueues it instead.
                            if (matchesCurrentMediaId(mediaId)) {
                                if (isPlaying) {
                                    mediaController.transportControls.pause()
                                } else {
                                    mediaController.transportControls.play()
                                }
                            } else {
                                musicHelper.enqueueScore(item)
                            }
                        }

                    }
                    if (hasMusic) {
                        // A mediaPlayDuration of 0 means unknown. It is filled from the
                        // controller's metadata duration only while this row is the playing track,
                        // and the stored value is reused after that. For example, 215000 ms
                        // formats as "03:35".
                        if (it.mediaPlayDuration == 0L) {
                            // 正在播放的歌曲
                            if (mediaController != null) {
                                val controller = mediaController!!
                                val mediaId = "pop_${item.getLearningId()}"
                                if (matchesCurrentMediaId(mediaId) && isPlaying) {
                                    val duration = controller
                                        .metadata
                                        .getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
                                    it.mediaPlayDuration = duration
                                    status = DateUtils.formatElapsedTime(duration / 1000)
                                }
                            }
                        } else {
                            status = DateUtils.formatElapsedTime(it.mediaPlayDuration / 1000)
                        }

                    }

                    // Fallback text: the audition length in ms when it is positive, otherwise
                    // "00:00". For example, 65000 gives "01:05".
                    if (status.isEmpty()) {
                        if ((it.getAuditionLongtime()?.toLong() ?: 0L) > 0L) {
                            status = DateUtils.formatElapsedTime((it.getAuditionLongtime()?.toLong() ?: 0L) / 1000)
                        } else {
                            status = "00:00"
                        }
                    }

                    // Playing look: red time text, pause icon, animated image and a live
                    // countdown.
                    if (hasMusic && matchesCurrentMediaId("pop_${item.getLearningId()}")
                            && isPlaying) {
                            itemBinding.divider.setBackgroundResource(R.drawable.divider)
                            itemBinding.date.setTextColor(Color.parseColor("#FF2B44"))
                            itemBinding.header.setImageResource(R.drawable.ic_pause)
                            RequestManagers.with(DataStore.getAppContext()!!)
                                .asDrawable()
                                .load(R.drawable.v_gif)
                                .into(itemBinding.scoreRank)

                            // Remaining play time of the current track
                            var remainTime = 0L
                            if (Build.VERSION.SDK_INT > 21) {
                                val mediaPlayDuration = it.mediaPlayDuration
                                // The current position is extrapolated as the last position plus
                                // the real time elapsed since that update, multiplied by speed.
                                // For example, duration 200000 and position 50000 updated 2000 ms
                                // ago at speed 1 leave 148000, shown as "02:28". With no
                                // controller state nothing is subtracted; at API 21 and below
                                // remainTime stays 0.
                                remainTime = mediaPlayDuration - ((mediaController
                                    ?.mediaController as MediaController?)
                                    ?.playbackState
                                    ?.let { it.position + ((SystemClock.elapsedRealtime() - it.lastPositionUpdateTime) * it.playbackSpeed).toLong() } ?: 0L)
                            }

                            // While the row shows as playing, each bind replaces any queued bind
                            // with one a second later, so the countdown ticks. It stops once the row no
                            // longer matches or is paused.
                            itemBinding.date.postReplacing(1000) { refreshItem(position) }
                            itemBinding.date.text = DateUtils.formatElapsedTime(remainTime / 1000)
                        } else {
                            // Idle look: grey time text, play icon, static image and the status
                            // text worked out above.
                            itemBinding.divider.setBackgroundResource(R.drawable.divider_grey)
                            itemBinding.date.setTextColor(Color.parseColor("#9F9F9F"))
                            itemBinding.header.setImageResource(R.drawable.ic_play)
                            itemBinding.scoreRank
                                .setImageResource(R.drawable.v3)
                            itemBinding.date.text = status
                        }
                }
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RankViewHolder {
            return RankViewHolder(parent)
        }

        override fun getItemId(position: Int): Long {
            val itemViewType = getItemViewType(position).toLong()
            return when (itemViewType) {
                RecyclerView.NO_ID -> RecyclerView.NO_ID
                // A normal row (view type 0) uses its learning id, or 0 when the item is not
                // loaded; any other view type is returned as the id itself.
                0L -> getItem(position)?.getLearningId()?.toLong() ?: 0
                else -> itemViewType
            }
        }
    }
    inner class RankViewHolder(parent: ViewGroup) : BindingViewHolder<ScoreBinding2>(parent, R.layout.item_score_pos_line)

    /**
     * Two rows are the same item when their learning ids match, and unchanged when the beans are
     * equal.
     */
    class ScoreDiffCallback : DiffUtil.ItemCallback<ScoreBean>() {
        override fun areItemsTheSame(oldItem: ScoreBean, newItem: ScoreBean): Boolean {
            return oldItem.getLearningId() == newItem.getLearningId()
        }

        override fun areContentsTheSame(oldItem: ScoreBean, newItem: ScoreBean): Boolean {
            return oldItem == newItem
        }
    }
}
