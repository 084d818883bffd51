/*
 * Shows a paged list of recently played scores, and lets each row with audio play, pause or queue
 * that score through a media session. The view model is fed the "near_opern" trigger, and its
 * paged result is bound to the RecyclerView. MusicListener keeps currentMediaId, isPlaying and
 * mediaController in step with the player, and redraws the whole list whenever the playing item or
 * the play state changes. MyAdapter reads those three fields on every bind to choose the row's
 * look and its click action. The collapsing app bar also scales and fades the header texts as it
 * moves.
 */
package cn.renneno.music.ui.new_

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
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.RecentlyMoreBinding
import cn.renneno.music.binding.ScoreBinding2
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.player.ui.ActivityMediaController
import cn.renneno.music.player.utils.MusicHelper
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.utils.RequestManagers
import cn.renneno.music.utils.appContext
import cn.renneno.music.utils.postReplacing
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setTransparentStatusBar
import com.google.android.material.appbar.AppBarLayout

class RecentlyMoreListActivity : AppCompatActivity() {
    private val viewModel: RecentlyMoreViewModel by viewModels()

    private val diff: ScoreDiffCallback = ScoreDiffCallback()

    private val musicHelper = MusicHelper.instance

    /**
     * True only while the player reports playing or buffering; the adapter reads it to pick the
     * row style and to choose between pause and play.
     */
    private var isPlaying: Boolean = false

    /**
     * Set from the media id in the session metadata, and set to an empty string when there is no
     * metadata, so no "pop_" id can match it.
     */
    private var currentMediaId: String? = null

    /**
     * Stays null until onControllerReady runs; while it is null, every row click only queues the
     * score.
     */
    private var mediaController: MediaControllerCompat? = null

    private val musicBase: ActivityMediaController by lazy { ActivityMediaController() }
    private val musicListener: MusicListener by lazy { MusicListener() }

    private lateinit var binding: RecentlyMoreBinding

    private fun isCurrentMediaId(learningId: String): Boolean {
        return currentMediaId != null && learningId == currentMediaId
    }

    private fun loadInitialData() {
        // postValue hands the trigger over asynchronously, so it can be sent before the observers
        // in onCreate are attached, and LiveData still gives them the latest value.
        viewModel.trigger.postValue("near_opern")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        loadInitialData()

        binding = DataBindingUtil.setContentView(this, R.layout.activity_recently_more_list)
        binding.toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }
        binding.recyclerView.adapter = MyAdapter()

        val result = viewModel.result
        result.bindPagedList(this, binding.recyclerView)

        viewModel.moreListData.observe(this, binding::setList)

        // verticalOffset runs from 0 to -totalScrollRange, so t runs from 1 (expanded) to 0
        // (collapsed); with a range of 200 and an offset of -100, t is 0.5 and the title size
        // becomes 24 - 6 * 0.5 = 21.
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val t =
                (verticalOffset.toFloat() / appBarLayout.totalScrollRange.toFloat()) + 1f
            binding.subtitle.scaleX = t
            binding.subtitle.scaleY = t
            binding.subtitle.alpha = t

            binding.summary.scaleX = t
            binding.summary.scaleY = t
            binding.summary.alpha = t

            binding.title.textSize = 24f - (6f * (1f - t))
        })

        // Attached here and detached in onDestroy, so the listener only gets callbacks while this
        // activity exists.
        musicBase.attach(this, musicListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        musicBase.detach()
    }

    /**
     * Rows count as the same item when their learning ids match, and their contents only count as
     * unchanged when the beans are equal.
     */
    private class ScoreDiffCallback : DiffUtil.ItemCallback<ScoreBean>() {
        override fun areItemsTheSame(oldItem: ScoreBean, newItem: ScoreBean): Boolean {
            return oldItem.getLearningId() == newItem.getLearningId()
        }

        override fun areContentsTheSame(oldItem: ScoreBean, newItem: ScoreBean): Boolean {
            return oldItem == newItem
        }
    }

    private inner class MusicListener : ActivityMediaController.ControllerCallback {
        override fun onMetadataChanged(metadata: MediaMetadataCompat) {
            val old = currentMediaId
            currentMediaId = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
            // A full redraw is needed because both the row that was playing and the row that
            // starts playing have to change their look.
            if (old != currentMediaId) {
                findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.notifyDataSetChanged()
            }
        }

        override fun onControllerReady(controller: MediaControllerCompat) {
            mediaController = controller
            if (controller != null) {
                val metadata = controller.metadata
                currentMediaId = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
                // The play state is read from the framework controller only above Lollipop; on
                // older versions isPlaying keeps its earlier value.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    val _controller = controller.mediaController as MediaController?
                    isPlaying = _controller?.playbackState?.let { state ->
                        state.state == PlaybackState.STATE_PLAYING ||
                                state.state == PlaybackState.STATE_BUFFERING
                    } ?: false
                }
            }
        }

        override fun onControllerReleased() {
        }

        override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
            // An error state is ignored, so the row styles keep showing the last play state that
            // was not an error.
            if (state != null && state.state == PlaybackStateCompat.STATE_ERROR) return

            val old = isPlaying
            isPlaying = state?.state == PlaybackStateCompat.STATE_PLAYING ||
                    state?.state == PlaybackStateCompat.STATE_BUFFERING
            if (old != isPlaying) {
                findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.notifyDataSetChanged()
            }
        }
    }

    inner class MyAdapter : PagedListAdapter<ScoreBean, ScoreViewHolder>(diff) {
        init {
            // Stable ids come from getItemId below, so rows keep their identity across
            // notifyDataSetChanged.
            setHasStableIds(true)
        }

        override fun onBindViewHolder(holder: ScoreViewHolder, position: Int) {
            if (getItemViewType(position) == RecyclerView.NO_POSITION) return
            // A null item is a paging placeholder that has not loaded yet, so it is left unbound.
            val data = getItem(position) ?: return
            val _music = data.getAuditionUrtext() ?: ""
            // Only rows with a non-empty audition text count as audio; clicks on the other rows do
            // nothing.
            val _audio = _music.isNotEmpty()
            val it = holder.binding ?: return

            with(it) {
                setScore(data)
                setRank(position)

                // When the clicked row is the current media item, the click toggles pause and
                // play; otherwise, or when there is no controller yet, the score is queued through
                // MusicHelper.
                divider.setDebouncedClickListener {
                    if (!_audio) return@setDebouncedClickListener
                    val control = mediaController
                    if (control == null) {
                        musicHelper.enqueueScore(data)
                    } else {
                        val mediaId = "pop_${data.getLearningId()}"
                        if (isCurrentMediaId(mediaId)) {
                            if (isPlaying) {
                                control.transportControls.pause()
                            } else {
                                control.transportControls.play()
                            }
                        } else {
                            musicHelper.enqueueScore(data)
                        }
                    }
                }

                // 如果是音频
                var durationText = ""
                if (_audio) {
                    // The duration is cached on the bean once the controller's metadata gives it
                    // for the item that is playing; it is stored in milliseconds, so 185000 is
                    // shown as "03:05".
                    if (data.mediaPlayDuration == 0L) {
                        val control = mediaController
                        if (control != null && isCurrentMediaId("pop_${data.getLearningId()}") && isPlaying) {
                            data.mediaPlayDuration = control.metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
                            durationText =
                                DateUtils.formatElapsedTime(data.mediaPlayDuration / 1000)
                        }
                    } else {
                        durationText = DateUtils.formatElapsedTime(data.mediaPlayDuration / 1000)
                    }
                }

                // Falls back to the audition length in milliseconds when no playback duration is
                // known, and to "00:00" when that is missing or zero.
                if (durationText.isEmpty()) {
                    durationText = if ((data.getAuditionLongtime()?.toLong() ?: 0L) > 0L) {
                        DateUtils.formatElapsedTime((data.getAuditionLongtime()?.toLong() ?: 0L) / 1000)
                    } else {
                        "00:00"
                    }
                }

                run {
                    val mediaId = "pop_${data.getLearningId()}"
                    // 如果和当前播放的Id 一致则显示剩余时间
                    if (_audio && this@RecentlyMoreListActivity.isCurrentMediaId(mediaId) && isPlaying) {
                        divider.setBackgroundResource(R.drawable.bg_score_list_seat)
                        date.setTextColor(Color.parseColor("#FF2B44"))
                        header.setImageResource(R.drawable.ic_score_play)

                        RequestManagers.with(appContext!!).asBitmap().load(R.drawable.ic_score_playing)
                            .into(scoreRank)

                        val time =
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                                // Remaining time is the duration minus an estimated position: the
                                // last reported position plus the time since that report, times
                                // the playback speed. For example, 200000 - (60000 + 2000 * 1) =
                                // 138000 ms, shown as "02:18".
                                data.mediaPlayDuration - ((mediaController?.mediaController as MediaController?)?.playbackState?.let { it.position + ((SystemClock.elapsedRealtime() - it.lastPositionUpdateTime) * it.playbackSpeed).toLong() }
                                    ?: 0L)
                            } else {
                                0L
                            }

                        // Binds this row again after a second, so the countdown keeps going while
                        // the row is still current and playing.
                        date.postReplacing(1000L) { notifyItemChanged(position) }

                        durationText = DateUtils
                            .formatElapsedTime(time / 1000)
                    } else {
                        // Every look set in the playing branch is reset here, because recycled
                        // views may still carry the playing style.
                        divider.setBackgroundResource(R.drawable.bg_score_list_seat_selected)
                        date.setTextColor(Color.parseColor("#9F9F9F"))
                        header.setImageResource(R.drawable.ic_score_file)
                        scoreRank.setImageResource(R.drawable.ic_score_circle)
                    }
                    date.text = durationText
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreViewHolder {
            return ScoreViewHolder(parent)
        }

        override fun getItemId(position: Int): Long {
            val type = getItemViewType(position)
            return when (type) {
                RecyclerView.NO_POSITION -> RecyclerView.NO_ID
                // Type 0 rows use the learning id parsed as a Long, and placeholders get 0; any
                // other view type uses the type number as its id.
                0 -> getItem(position)?.getLearningId()?.toLong() ?: 0L
                else -> type.toLong()
            }
        }
    }

    /**
     * Inflates item_score_pos_line through BindingViewHolder; its binding may be null, in which
     * case onBindViewHolder skips the row.
     */
    inner class ScoreViewHolder(parent: ViewGroup) :
        BindingViewHolder<ScoreBinding2>(
            parent,
            R.layout.item_score_pos_line,
        )
}
