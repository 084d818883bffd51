/*
 * Shows a paged list of scores for one type, with a play button on each row for its audition clip.
 * onActivityCreated wires the list, swipe refresh and the media controller together. The view
 * model is shared through the activity, and onResume pushes this fragment's type into it. The
 * ActivityMediaController callback keeps mediaController, currentMediaId and isPlaying up to date,
 * and it redraws every row when the current media or the playing state changes. onBindViewHolder
 * reads those fields to style the row that is playing, and it reposts a rebind every second so
 * that row's remaining time counts down.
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
import kotlinx.android.synthetic.main.fresh_fragment_more_score_list.*

class FreshMoreScoreChildFragment : Fragment() {

    // Assigned in onActivityCreated and read again in onResume, which runs after it in the
    // fragment lifecycle.
    private lateinit var viewModel: FreshMoreScoreListViewModel

    companion object {
        /**
         * The type is stored under the "type" argument key and read back in onActivityCreated.
         */
        fun newInstance(type: String): FreshMoreScoreChildFragment {
            val bundle = Bundle().apply {
                putString("type", type)
            }
            return FreshMoreScoreChildFragment().apply {
                arguments = bundle
            }
        }
    }

    // Falls back to an empty string when the argument is absent, which gives the view model key
    // "MoreScoreListViewModel-".
    private var type: String = ""

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        type = arguments?.getString("type") ?: ""
        // The instance is scoped to the activity and keyed by type. Fragments of the same type
        // share one view model, while a type such as "hot" gets its own key,
        // "MoreScoreListViewModel-hot".
        viewModel = ViewModelProviders.of(requireActivity())
            .get("MoreScoreListViewModel-${type}", FreshMoreScoreListViewModel::class.java)


        Transformations.switchMap(viewModel.scores) { it.data }.observe(viewLifecycleOwner, Observer {

        })


        recycler_view.layoutManager = LinearLayoutManager(context)
        // With showPopularity true, rows show the formatted create time instead of the monthly
        // popularity.
        recycler_view.adapter = MyAdapter(true)
        recycler_view.clipToPadding = false
        swipe_refresh_layout.setOnRefreshListener {
            viewModel.scores.invalidatePagedData()
        }

        viewModel.scores.bindPagedList(
            viewLifecycleOwner,
            recycler_view,
            loading,
            swipe_refresh_layout,
            retry,
            empty
        )
        // Registers musicListener, whose callbacks fill mediaController, currentMediaId and
        // isPlaying for the adapter.
        musicBase.attach(requireActivity() as AppCompatActivity, musicListener)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fresh_fragment_more_score_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // postValue is asynchronous. The check skips posting when sortType already holds this
        // type.
        if (viewModel.sortType.value != type) {
            viewModel.sortType.postValue(type)
        }
    }


    inner class MyAdapter(private val showPopularity: Boolean) :
        BaseLoadMoreAdapter<ScoreBean, ScoreViewHolder>(diffCallback) {
        init {
            // Stable ids rely on the getItemId override below.
            setHasStableIds(true)
        }

        override fun onBindViewHolder(holder: ScoreViewHolder, position: Int) {

            // Rows of view type -1 carry no score and are left unbound.
            if (getItemViewType(position) == -1) return
            val bean = getItem(position) ?: return
            val hasAudition = !bean.getAuditionUrtext().isNullOrEmpty()

            holder.binding?.apply {
                setScore(bean)
                if (!showPopularity) {
                    time.text = "月人气${bean.getElasticNum()}"
                } else {
                    time.text = bean.getFormatCreateTime()
                }
                // This repeats the choice made for time.text so the view can be hidden when that
                // value is empty.
                val createTime = if (!showPopularity) {
                    bean.getElasticNum()
                } else {
                    bean.getFormatCreateTime()
                }
                // The info text is hidden when the value chosen for it is null or empty.
                setVisibleOrGone(time, !createTime.isNullOrEmpty())

                bgMusicPlayer.setDebouncedClickListener {
                    if (!hasAudition) {
                        return@setDebouncedClickListener
                    }
                    // The field is copied to a local so the null check can smart-cast it.
                    val mediaController = mediaController
                    if (mediaController == null) {
                        musicHelper.enqueueScore(bean)
                    } else {
                        // Playing media ids take the form "pop_" plus the learning id, e.g.
                        // learning id 42 gives "pop_42". A tap on the current item toggles pause
                        // or play, and any other tap enqueues the score.
                        if (isCurrentMedia("pop_${bean.getLearningId()}")) {
                            if (isPlaying) {
                                mediaController.transportControls.pause()
                            } else {
                                mediaController.transportControls.play()
                            }
                        } else {
                            musicHelper.enqueueScore(bean)
                        }
                    }
                }
                // Progress comes first from the duration cached on the bean. If none is cached,
                // and this row is the one playing, the duration is read from the metadata and
                // cached. For example, 95000 ms gives formatElapsedTime(95), which is "01:35".
                var progress = ""
                if (hasAudition) {
                    if (bean.mediaPlayDuration == 0L) {
                        val mediaController1 = mediaController
                        if (mediaController1 != null && isCurrentMedia("pop_${bean.getLearningId()}") && isPlaying) {
                            val duration =
                                mediaController1.metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
                            bean.mediaPlayDuration = duration
                            progress = DateUtils.formatElapsedTime(duration / 1000)
                        }
                    } else {
                        progress = DateUtils.formatElapsedTime(bean.mediaPlayDuration / 1000)
                    }
                }
                // When no playback duration is known, the audition length is used, divided by 1000
                // as milliseconds. A missing or non-positive length shows "00:00".
                if (progress.isEmpty()) {
                    progress =
                        if ((bean.getAuditionLongtime()?.toLong()
                                ?: 0L) > 0) DateUtils.formatElapsedTime((bean.getAuditionLongtime()?.toLong()
                                ?: 0L) / 1000) else "00:00"
                }

                run {
                    // This styling applies only to the row with an audition whose media is current
                    // and playing. Every other row gets the idle styling and static progress
                    // below.
                    if (hasAudition && isCurrentMedia("pop_${bean.getLearningId()}") && isPlaying) {
                        bgMusicPlayer.setBackgroundResource(R.drawable.fresh_shape_r4_f2f2f2)
                        duration.setTextColor(Color.parseColor("#FF2B44"))
                        btnPlayer.setImageResource(R.drawable.fresh_main_ic_zt)
                        RequestManagers.with(DataStore.getAppContext()!!).asDrawable()
                            .load(R.drawable.fresh_main_gif_bofangz_gif).into(ivPlayer)
                        var onNum = 0L
                        // Remaining time is the cached duration minus the current position,
                        // extrapolated from the last state update. For example, 95000 minus (30000
                        // + 2000 ms elapsed × speed 1.0) leaves 63000, shown as "01:03". At API 21
                        // and below, onNum stays 0.
                        if (Build.VERSION.SDK_INT > 21) {
                            onNum = bean.mediaPlayDuration -
                                ((mediaController?.mediaController as MediaController?)?.playbackState?.let { it.position + ((SystemClock.elapsedRealtime() - it.lastPositionUpdateTime) * it.playbackSpeed).toLong() }
                                    ?: 0L)
                        }
                        // Rebind after a second so the remaining time keeps counting down
                        duration.postReplacing(1000) { notifyItemChanged(position) }
                        duration.text = DateUtils.formatElapsedTime(onNum / 1000)
                    } else {
                        bgMusicPlayer.setBackgroundResource(R.drawable.fresh_shape_r4_f7f9f9)
                        duration.setTextColor(Color.parseColor("#9F9F9F"))
                        btnPlayer.setImageResource(R.drawable.fresh_main_ic_sc)
                        ivPlayer.setImageResource(R.drawable.fresh_main_ic_bf)
                        duration.text = progress
                    }
                }
            }


        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreViewHolder {
            return ScoreViewHolder(parent)
        }

        override fun getItemId(position: Int): Long {
            // Score rows (view type 0) use their learning id. Other view types use the type value
            // itself as the id.
            val type = getItemViewType(position)
            return if (type == 0) {
                (getItem(position) as ScoreBean).getLearningId().toLong()
            } else {
                type.toLong()
            }

        }
    }

    // These three fields are written only by musicListener and read while binding rows.
    private var mediaController: MediaControllerCompat? = null
    private var currentMediaId: String? = null
    private var isPlaying = false

    // A null currentMediaId never matches, so no row counts as current before metadata arrives.
    private fun isCurrentMedia(mediaId: String): Boolean {
        return currentMediaId != null && mediaId == currentMediaId
    }

    private val musicBase by lazy {
        ActivityMediaController()
    }

    private val musicHelper: MusicHelper = MusicHelper.instance
    private val musicListener by lazy {
        object : ActivityMediaController.ControllerCallback {
            override fun onMetadataChanged(metadata: MediaMetadataCompat) {
                val id = currentMediaId
                // A missing media id becomes "". All rows are redrawn only when the id actually
                // changed.
                currentMediaId = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
                if (id != currentMediaId) {
                    recycler_view?.adapter?.notifyDataSetChanged()
                }
            }

            /**
             * Stores the controller and reads the initial media id. Above API 21 it also reads the
             * initial state from the framework MediaController, counting buffering as playing. No
             * redraw is triggered here.
             */
            override fun onControllerReady(mediaController: MediaControllerCompat) {
                this@FreshMoreScoreChildFragment.mediaController = mediaController
                if (mediaController != null) {
                    val meta = mediaController.metadata
                    val id = meta?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
                    currentMediaId = id
                    if (Build.VERSION.SDK_INT > 21) {
                        val state =
                            (mediaController.mediaController as MediaController?)?.playbackState?.state
                        isPlaying = state == PlaybackState.STATE_PLAYING || state == PlaybackState.STATE_BUFFERING
                    }

                }
            }

            override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
                // Error states are ignored, so isPlaying keeps its previous value.
                if (state?.state == PlaybackStateCompat.STATE_ERROR) return
                val old = isPlaying
                isPlaying =
                    state?.state == PlaybackStateCompat.STATE_PLAYING || state?.state == PlaybackStateCompat.STATE_BUFFERING
                // A full redraw happens only on a play/stop transition, not on every state update.
                if (old != isPlaying) {
                    recycler_view?.adapter?.notifyDataSetChanged()
                }

            }

            override fun onControllerReleased() {
            }
        }
    }

    inner class ScoreViewHolder(parent: ViewGroup) :
        BindingViewHolder<ScoreItemBinding9>(parent, R.layout.item_score_line_no_corner)

    // The adapter is built in onActivityCreated, after the fragment's initializers have run, so
    // this value is already set when MyAdapter reads it.
    private val diffCallback = ItemDiffCallback()

    class ItemDiffCallback : DiffUtil.ItemCallback<ScoreBean>() {
        /**
         * Items are matched by learning id. Their contents are compared with ScoreBean equality.
         */
        override fun areItemsTheSame(oldItem: ScoreBean, newItem: ScoreBean): Boolean {
            return oldItem.getLearningId() == newItem.getLearningId()
        }

        override fun areContentsTheSame(oldItem: ScoreBean, newItem: ScoreBean): Boolean {
            return oldItem == newItem
        }
    }
}
