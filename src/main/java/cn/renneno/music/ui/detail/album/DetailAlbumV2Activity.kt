/*
 * Shows an album detail screen with header details from the view model, a paged list of score
 * rows, and a play or pause control on each row that is driven by a media session. onCreate puts
 * the album id from the intent into the view model's page value, then binds the layout, the
 * adapter and the LiveData observers, and attaches the media controller wrapper. The wrapper's
 * callback keeps mediaId and isPlaying current. The adapter reads both fields and is fully redrawn
 * whenever either one changes. A row that is playing schedules its own rebind every second, which
 * refreshes its remaining time, and the app bar offset scales and fades the header text.
 */
package cn.renneno.music.ui.detail.album

import android.content.Intent
import android.graphics.Color
import android.media.session.MediaController
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.support.v4.media.session.PlaybackStateCompat.STATE_BUFFERING
import android.support.v4.media.session.PlaybackStateCompat.STATE_ERROR
import android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING
import android.text.format.DateUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.AlbumDetailBinding2
import cn.renneno.music.binding.ScoreBinding2
import cn.renneno.music.network.bean.DetailAlbumBean
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.player.ui.ActivityMediaController
import cn.renneno.music.player.utils.MusicHelper
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.utils.appContext
import cn.renneno.music.utils.loadUrl
import cn.renneno.music.utils.postReplacing
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setTransparentStatusBar
import cn.renneno.music.utils.RequestManagers
import com.google.android.material.appbar.AppBarLayout

class DetailAlbumV2Activity : AppCompatActivity() {
    private lateinit var binding: AlbumDetailBinding2
    private val viewModel by viewModels<DetailAlbumV2iewModel>()

    private val musicHelper = MusicHelper.instance
    /**
     * Media id of the session's current item, compared with "pop_" plus a row's learning id; null
     * until the controller or metadata reports one, and "" when the metadata has no id.
     */
    private var mediaId: String? = null
    /**
     * Buffering counts as playing, so a row keeps its pause look while the stream loads.
     */
    private var isPlaying = false
    /**
     * Stays null until onControllerReady, and row clicks then fall back to enqueueing the score.
     */
    private var mediaController: MediaControllerCompat? = null
    private val musicBase by lazy { ActivityMediaController() }

    /**
     * A VIEW intent takes the last path segment as the id, so a URI ending in "/42" gives 42; a
     * non-numeric segment leaves page unchanged. Other intents use the "id" extra, which is 0 when
     * missing.
     */
    private fun loadIdFromIntent() {
        // 三方调用
        val action = intent.action
        val data = intent.data
        if (Intent.ACTION_VIEW == action) {
            data?.lastPathSegment?.toIntOrNull()?.let { viewModel.page.value = it }
        } else {
            // 自己界面的调用
            val id = intent.getIntExtra("id", 0)
            viewModel.page.value = id
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        // Sets the id before the list and detail observers are registered.
        loadIdFromIntent()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_album_v2)
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick)
        binding.recyclerView.adapter = MyAdapter()
        viewModel.scoresLiveData.bindPagedList(this, binding.recyclerView)
        viewModel.detailLiveData.observe(this, this::bindDetail)
        binding.appBar.addOnOffsetChangedListener(::onAppBarOffsetChanged)
        // Registers musicListener with the controller wrapper; onDestroy detaches it.
        musicBase.attach(this, musicListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        musicBase.detach()
    }


    /**
     * With mediaId null this returns false; with "" it matches no "pop_" id.
     */
    private fun isCurrentMediaId(mediaId: String): Boolean {
        val findMediaId = this.mediaId ?: return false
        return mediaId == findMediaId
    }

    // 媒体播播放器回调
    private val musicListener by lazy {
        object : ActivityMediaController.ControllerCallback {

            // 播放的歌曲发生变化
            override fun onMetadataChanged(metadata: MediaMetadataCompat) {
                val oldMediaID = mediaId
                mediaId = metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
                // Only a change of id redraws the list, so the old and new current rows swap their
                // styling.
                if (oldMediaID != mediaId) {
                    findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.notifyDataSetChanged()
                }
            }

            // 播放器准备好
            override fun onControllerReady(controller: MediaControllerCompat) {
                mediaController = controller
                if (controller != null) {
                    mediaId = controller.metadata?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) ?: ""
                    // isPlaying is read from the framework controller's playback state only above
                    // Lollipop; otherwise it keeps its earlier value, and the list is not
                    // refreshed here.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                        val playbackState = (controller.mediaController as MediaController?)?.playbackState
                        isPlaying = (playbackState?.state == STATE_PLAYING) ||
                                (playbackState?.state == STATE_BUFFERING)
                    }
                }
            }

            override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
                // Error states are ignored, so the previous isPlaying stays in effect.
                if (state != null && state.state == STATE_ERROR) return
                val oldIsPlaying = isPlaying
                isPlaying = (state?.state == STATE_PLAYING) || (state?.state == STATE_BUFFERING)
                if (oldIsPlaying != isPlaying) {
                    findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.notifyDataSetChanged()
                }
            }

            override fun onControllerReleased() {
                // 播放器释放
            }
        }
    }

    private fun onAppBarOffsetChanged(layout: AppBarLayout, offset: Int) {
        // offset is 0 when expanded and -totalScrollRange when collapsed, so rate runs from 1 to
        // 0; with a range of 200 and offset -100, rate is 0.5, the text is at half scale and
        // alpha, and the title is 24 - 3 = 21sp, shrinking to 18sp when collapsed.
        val rate = offset / layout.totalScrollRange.toFloat() + 1
        binding.textView.scaleX = rate
        binding.textView.scaleY = rate
        binding.textView.alpha = rate
        val deltaTextSize = 6f * (1f - rate)
        binding.titleView.textSize = 24f - deltaTextSize
    }


    /**
     * Items count as the same only when equal; their contents count as the same when the learning
     * ids match.
     */
    private val scoreDiffCallback
            = object : DiffUtil.ItemCallback<ScoreBean>() {
        override fun areItemsTheSame(oldItem: ScoreBean, newItem: ScoreBean): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ScoreBean, newItem: ScoreBean): Boolean {
            return  oldItem.getLearningId() == newItem.getLearningId()
        }
    }

    inner class ScoreViewHolder(parent: ViewGroup)
        : BindingViewHolder<ScoreBinding2>(parent, R.layout.item_score_pos_line)

    inner class MyAdapter : PagedListAdapter<ScoreBean, ScoreViewHolder>(scoreDiffCallback) {
        init {
            // Stable ids make RecyclerView rely on getItemId below.
            setHasStableIds(true)
        }

        override fun getItemId(position: Int): Long {
            // getItemViewType is not overridden, so the type is 0 and the id is the learning id,
            // or 0 for a placeholder whose item is null.
            val id = getItemViewType(position).toLong()
            return if (id == -1L) {
                -1
            } else if (id == 0L) {
                (getItem(position)?.getLearningId() ?: 0).toLong()
            } else {
                // 其他布局
                id
            }
        }

        /**
         * Triggers onBindViewHolder again for one position; the one-second tick uses it.
         */
        private fun rebindItem(position: Int) {
            notifyItemChanged(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScoreViewHolder {
            return ScoreViewHolder(parent)
        }
        override fun onBindViewHolder(holder: ScoreViewHolder, i: Int) {
            val viewType = getItemViewType(i)
            // NO_ID is -1, so rows of view type -1 are left unbound.
            if (viewType == RecyclerView.NO_ID.toInt()) {
                return
            }
            // Null placeholders from the paged list keep whatever was bound before.
            val item = getItem(i) ?: return
            // Only rows with a non-empty audition text can be played.
            val isOpenMusic = (item.getAuditionUrtext() ?: "").isNotEmpty()
            holder.binding?.apply {
                setScore(item)
                setRank(i)
                // Without a controller the score is queued; on the current row the click toggles
                // pause and play, and on any other row it queues that score.
                divider.setDebouncedClickListener {
                    if (!isOpenMusic) {
                        return@setDebouncedClickListener
                    }
                    val controller = mediaController
                    if (controller == null) {
                        musicHelper.enqueueScore(item)
                        return@setDebouncedClickListener
                    }
                    // Session media ids take the form "pop_" plus the learning id, so learning id
                    // 7 matches "pop_7".
                    if (isCurrentMediaId("pop_" + item.getLearningId())) {
                        if (isPlaying) {
                            controller.transportControls.pause()
                        } else {
                            controller.transportControls.play()
                        }
                    } else {
                        musicHelper.enqueueScore(item)
                    }
                }

                var timeText = ""
                if (isOpenMusic) {
                    // 有试听地址
                    if (item.mediaPlayDuration == 0L) {
                        // 没有查询到播放时长
                        val controller = mediaController
                        if (controller != null && isCurrentMediaId("pop_" + item.getLearningId()) && isPlaying){
                            // The duration is in milliseconds, and formatElapsedTime takes
                            // seconds, so 215000 ms becomes "03:35".
                            val duration = controller.metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
                            item.mediaPlayDuration = duration
                            timeText = DateUtils.formatElapsedTime(duration / 1000)
                        }
                    } else {
                        timeText = DateUtils.formatElapsedTime(item.mediaPlayDuration / 1000)
                    }
                }

                // The audition long time is treated as milliseconds; a missing or non-positive
                // value shows "00:00".
                if (timeText.isEmpty()) {
                    timeText = if ((item.getAuditionLongtime()?.toLong() ?: 0L) > 0) {
                        DateUtils.formatElapsedTime((item.getAuditionLongtime()?.toLong() ?: 0L) / 1000)
                    } else {
                        "00:00"
                    }
                }

                    // Styling for the row that is current and playing, with pause icon, red time
                    // and animated rank drawable.
                    if (isOpenMusic && isCurrentMediaId("pop_" + item.getLearningId())
                        && isPlaying) {
                        // 正在播放
                        divider.setBackgroundResource(R.drawable.shadow_line_stop)
                        date.setTextColor(Color.parseColor("#ff2b44"))
                        header.setImageResource(R.drawable.ic_pause_circle_outline_yellow_24dp)
                        val ctx = appContext!!
                        val drawableId = R.drawable.xuanlv
                        RequestManagers.with(ctx)
                            .asDrawable()
                            .load(drawableId)
                            .into(scoreRank)
                        // 设置播放时间
                        val ticker = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                            // Remaining time equals the duration minus the position, extrapolated
                            // from the last update. A position of 60000 ms updated 2000 ms ago at
                            // speed 1.0 gives 62000, and with a 215000 ms duration that leaves
                            // 153000, shown as "02:33".
                            item.mediaPlayDuration -
                                    ((mediaController?.mediaController as MediaController?)?.playbackState?.let {
                                        it.position + ((SystemClock.elapsedRealtime() - it.lastPositionUpdateTime) * it.playbackSpeed).toLong()
                                    } ?: 0L)
                        } else {
                             0L
                        }

                        // Rebinds this position after one second, and each bind of a playing row
                        // schedules the next one, which gives a live countdown.
                        date.postReplacing(1000) {
                            rebindItem(i)
                        }
                        date.text = DateUtils.formatElapsedTime(ticker / 1000)
                    } else {
                        // 停止
                        divider.setBackgroundResource(R.drawable.shadow_line_play)
                        date.setTextColor(Color.parseColor("#9f9f9f"))
                        header.setImageResource(R.drawable.ic_play_circle_outline_gray_middle_24dp)
                        scoreRank.setImageResource(R.drawable.ic_timer_black_24dp)
                        date.text = timeText
                    }
            }

        }
    }

    private fun onNavigationClick(view: View) {
        // Finishes the activity and lets any shared element return transition run.
        supportFinishAfterTransition()
    }
    private fun bindDetail(item: DetailAlbumBean.Detail) {
        binding.setDetail(item)
        // The cover image is loaded only when photo_address is non-null.
        item.photo_address?.let {
            binding.imageView.loadUrl(it)
        }
    }

}
