/*
 * Shows one type of ukulele scores in a paged RecyclerView, where each row has an audition play
 * button tied to the activity's media session. onActivityCreated reads the type argument, gets a
 * view model keyed by that type and binds its paged list to the views. It then attaches a
 * controller callback that stores the controller, the playing media id and whether playback is
 * playing or buffering. When the id or the playing flag changes, the whole adapter is refreshed so
 * that each row redraws its play styling. A playing row schedules its own rebind every second to
 * show the remaining time.
 */
package cn.renneno.music.ui.ukulele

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
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import cn.renneno.music.R
import cn.renneno.music.binding.ScoreItemBinding9
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.player.ui.ActivityMediaController
import cn.renneno.music.player.utils.MusicHelper
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.utils.DataStore
import cn.renneno.music.utils.postReplacing
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setVisibleOrGone
import cn.renneno.music.utils.RequestManagers
import kotlinx.android.synthetic.main.fragment_ukelele_child.*

class UkeleleChildFragment : Fragment() {

    private lateinit var viewModel: UkuleleListViewModel
    // Null until metadata or a controller arrives, and "" when the metadata has no media id; row
    // ids always start with "pop_", so neither value ever matches a row.
    private var playingMediaId: String? = null
    private var isPlaying = false
    // Stays null until onControllerReady; until then, clicks always enqueue the score instead of
    // toggling playback.
    private var mediaController: MediaControllerCompat? = null
    private val musicHelper = MusicHelper.instance

    private fun isCurrentMediaId(mediaId: String) = playingMediaId != null && mediaId == playingMediaId

    private val musicBase by lazy {
        ActivityMediaController()
    }
    private val musicListener by lazy {
        object : ActivityMediaController.ControllerCallback {
            override fun onMetadataChanged(metadata: MediaMetadataCompat) {
                val lastMediaId = playingMediaId
                // A missing media id becomes "", which clears the playing row without matching any
                // score.
                playingMediaId = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""

                // No positions are tracked, so the whole list is redrawn to repaint both the
                // previously playing row and the new one.
                if (lastMediaId != playingMediaId) {
                    recycler_view?.adapter?.notifyDataSetChanged()
                }
            }

            override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
                // Error states are ignored, so isPlaying keeps its last value and the playing row
                // stays highlighted.
                if (state?.state == PlaybackStateCompat.STATE_ERROR) {
                    return
                }
                val lastIsPlay = isPlaying
                // Buffering counts as playing, so the row keeps its playing style while audio
                // loads.
                isPlaying = state?.state == PlaybackState.STATE_PLAYING ||
                        state?.state == PlaybackStateCompat.STATE_BUFFERING

                if (lastIsPlay != isPlaying) {
                    recycler_view?.adapter?.notifyDataSetChanged()
                }
            }

            override fun onControllerReady(controller: MediaControllerCompat) {
                mediaController = controller
                if (controller != null) {
                    val ele = controller.metadata
                    this@UkeleleChildFragment.playingMediaId = ele?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
                    // Only above LOLLIPOP is the state read from the framework controller; on
                    // older versions isPlaying keeps its current value until the next playback
                    // callback.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        val state = (controller.mediaController as MediaController?)?.playbackState
                        isPlaying = state?.state == PlaybackState.STATE_PLAYING ||
                                state?.state == PlaybackStateCompat.STATE_BUFFERING
                    }
                }
            }

            override fun onControllerReleased() {
            }
        }
    }

    companion object FragmentFactory {
        /**
         * The type is stored under "type" in the arguments, and onActivityCreated reads it back
         * from there.
         */
        fun newInstance(type: String): UkeleleChildFragment {
            val arg = Bundle().apply {
                putString("type", type)
            }
            val fragment = UkeleleChildFragment()
            fragment.arguments = arg
            return fragment
        }
    }

    // Rows are matched by learning id, and their content is compared with equals.
    private val diffCallback = object : DiffUtil.ItemCallback<ScoreBean>() {
        override fun areItemsTheSame(oldItem: ScoreBean, newItem: ScoreBean): Boolean {
            return oldItem.getLearningId() == newItem.getLearningId()
        }

        override fun areContentsTheSame(oldItem: ScoreBean, newItem: ScoreBean): Boolean {
            return oldItem == newItem
        }

    }
    private var type: String = ""
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        type = arguments?.getString("type") ?: ""
        // The view model is scoped to the activity and keyed by type, so fragments of different
        // types get separate lists, while a recreated fragment of the same type reuses its list.
        viewModel = ViewModelProviders.of(
            requireActivity()
        )["UkuleleListViewModel-$type", UkuleleListViewModel::class.java]
        // The empty observer only keeps the switched LiveData active for the view's lifetime, and
        // its values are not used here.
        Transformations.switchMap(viewModel.list) {
            it.data
        }.observe(viewLifecycleOwner, Observer {
        })

        recycler_view.layoutManager = LinearLayoutManager(context)
        // Only the "new" type shows creation times, and every other type shows the monthly
        // popularity label.
        recycler_view.adapter = MyAdapter(type == "new")
        recycler_view.clipToPadding = false
        // Pull to refresh invalidates the paged data, which reloads the list from the start.
        swipe_refresh_layout.setOnRefreshListener {
            viewModel.list.invalidatePagedData()
        }
        val list = viewModel.list
        list.bindPagedList(viewLifecycleOwner, recycler_view, loading, swipe_refresh_layout, retry, empty)
        // Callbacks reach the adapter through recycler_view with safe calls, so they do nothing
        // once the view is gone.
        musicBase.attach(requireActivity() as AppCompatActivity, musicListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_ukelele_child, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The title is posted only when it differs, which avoids redundant posts each time the
        // fragment resumes.
        if (viewModel.title.value != type)
            viewModel.title.postValue(type)
    }

    inner class MyAdapter(private val isNew: Boolean) :
        BaseLoadMoreAdapter<ScoreBean, ScoreViewHolder>(diffCallback) {
        init {
            // Stable ids depend on getItemId giving each score row a unique value.
            setHasStableIds(true)
        }

        override fun onBindViewHolder(holder: ScoreViewHolder, position: Int) {
            if (this.getItemViewType(position) == DiffUtil.DiffResult.NO_POSITION) return
            val item = getItem(position) ?: return
            // Rows without an audition urtext ignore clicks and never show the playing style.
            val enable = !item.getAuditionUrtext().isNullOrEmpty()

            holder.binding?.run {
                setScore(item)
                // The label is set first and is shown only when its source value is non-empty. For
                // example, a null popularity hides the label even though its text already reads
                // "月人气null".
                setVisibleOrGone(time, !if (isNew) {
                    time.text = item.getFormatCreateTime()
                    item.getFormatCreateTime().isNullOrEmpty()
                } else {
                    time.text = "月人气${item.getElasticNum()}"
                    item.getElasticNum().isNullOrEmpty()
                })
                // If this row is the current media and a controller exists, the click toggles
                // pause and play; otherwise the score is enqueued.
                bgMusicPlayer.setDebouncedClickListener {
                    if (!enable) return@setDebouncedClickListener
                    val musicController = mediaController
                    // The same "pop_" prefix is used in all three id checks in this method, so
                    // they have to stay consistent.
                    val mediaId = "pop_" + item.getLearningId()
                    if (musicController != null && isCurrentMediaId(mediaId)) {
                        musicController.transportControls.run {
                            if (isPlaying) {
                                pause()
                            } else {
                                play()
                            }
                        }
                    } else {
                        musicHelper.enqueueScore(item)
                    }
                }
                // The text is chosen in this order: the cached play duration, then the metadata
                // duration (read only while this row plays), then the audition length, then
                // "00:00". For example, an audition length of 185000 ms gives 185 s, shown as
                // "03:05".
                val durationText = run {
                    var result = ""
                    if (enable) {
                        if (item.mediaPlayDuration == 0L) {
                            val musicController = mediaController
                            val mediaId = "pop_" + item.getLearningId()
                            if (musicController != null &&
                                isCurrentMediaId(mediaId) && isPlaying
                            ) {
                                val duration = musicController.metadata.getLong(
                                    MediaMetadataCompat.METADATA_KEY_DURATION
                                )
                                // The duration is cached on the item, so later binds show it even
                                // after playback stops.
                                item.mediaPlayDuration = duration
                                result = DateUtils.formatElapsedTime(duration / 1000)
                            }
                        } else {
                            result = DateUtils.formatElapsedTime(item.mediaPlayDuration / 1000)
                        }
                    }
                    if (result.isEmpty()) {
                        val auditionLongtime = (item.getAuditionLongtime()?.toLong() ?: 0)
                        if (auditionLongtime > 0) {
                            DateUtils.formatElapsedTime(auditionLongtime / 1000)
                        } else {
                            "00:00"
                        }
                    } else {
                        result
                    }
                }
                run {
                    val mediaId = "pop_" + item.getLearningId()
                    if (enable && isCurrentMediaId(mediaId) && isPlaying) {
                        bgMusicPlayer.setBackgroundResource(R.drawable.playing_music_bg)
                        duration.setTextColor(Color.parseColor("#FF2B44"))
                        btnPlayer.setImageResource(R.drawable.ukulele_playing_icon)
                        // The non-null assertion throws if DataStore has no app context.
                        RequestManagers.with(DataStore.getAppContext()!!).asGif().load(R.drawable.ukulele_score_playing_icon).into(coverImage)
                        // remaining play time, refreshed every second while this item plays
                        var remainMs = 0L
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                            val durationMs = item.mediaPlayDuration
                            val state = (mediaController?.mediaController as MediaController?)?.playbackState
                            // The remaining time is the duration minus the estimated position,
                            // where the estimate is the last position plus the time since its
                            // update multiplied by the speed. For example, 180000 − (60000 + 2000
                            // × 1.0) = 118000 ms, shown as "01:58". With no state, the position
                            // counts as 0; on LOLLIPOP and older, the remaining time stays 0.
                            remainMs = durationMs - (state?.let { it.position + ((SystemClock.elapsedRealtime() - it.lastPositionUpdateTime) * it.playbackSpeed).toLong() } ?: 0L)
                        }
                        // The scheduled rebind runs this branch again, so the countdown refreshes
                        // about once a second until the row stops being the playing one.
                        duration.postReplacing(1000) { notifyItemChanged(position) }
                        duration.text = DateUtils.formatElapsedTime(
                            remainMs / 1000
                        )
                    } else {
                        // Every non-playing row resets its views here, because recycled holders
                        // may still carry the playing style.
                        bgMusicPlayer.setBackgroundResource(R.drawable.bg_music)
                        duration.setTextColor(Color.parseColor("#9F9F9F"))
                        btnPlayer.setImageResource(R.drawable.ukulele_play_music_icon)
                        coverImage.setImageResource(R.drawable.ukulele_score_icon)
                        duration.text = durationText
                    }
                }
            }

        }

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): ScoreViewHolder {
            return ScoreViewHolder(parent)
        }

        // score rows use the score id, other rows their view type
        override fun getItemId(position: Int): Long {
            // View type 0 is treated as a score row and gets its learning id as the item id, while
            // other rows use their view type as the id.
            return when (val type = getItemViewType(position)) {
                0 -> {
                    val item = getItem(position) as ScoreBean
                    item.getLearningId().toLong()
                }
                else -> type.toLong()
            }
        }
    }

    // Inflates the score line layout, whose binding exposes the views used in onBindViewHolder.
    inner class ScoreViewHolder(parent: ViewGroup) :
        BindingViewHolder<ScoreItemBinding9>(parent, R.layout.item_score_line_no_corner)
}
