/*
 * Shows a score as a vertical list of page images that can auto-scroll, and ties it to a shared
 * media player so the score's audio can be played, paused and tracked. A java.util.Timer fires at
 * a period set by the speed level, and each tick posts a one-pixel scroll onto the main thread
 * through lifecycleScope; scrollState records whether that timer is running and drives the state
 * icon. Media callbacks store the playback state and match the controller's queue item against the
 * metadata passed in the intent, so only this score's track updates the player bar. A bottom sheet
 * holds the speed choices, and the toolbar also offers printing (PDF when a URL is given,
 * otherwise the images), rotation and favouriting through the ViewModel.
 */
package cn.renneno.music.ui.detail.single

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.print.PrintManager
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.music.R
import cn.renneno.music.binding.ImageBinding
import cn.renneno.music.binding.PlayerBottomBarBinding
import cn.renneno.music.print.PrintImagesDocumentAdapter
import cn.renneno.music.print.PrintPdfDocumentAdapter
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.utils.NetworkUtils
import cn.renneno.music.utils.loadUrlWithPlaceholder
import cn.renneno.music.utils.setGone
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setVisible

import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.util.ArrayList
import java.util.Timer

import kotlin.concurrent.timer
import kotlin.math.roundToLong

import kotlinx.coroutines.launch

class ScoreScrollActivity : BasePlayerActivity() {

    /**
     * Assigned in onCreate before any observer or click handler can read it.
     */
    private lateinit var viewModel: ScoreScrollViewModel

    // 自动滚动timer
    private var scrollTimer: Timer? = null

    /**
     * Taken from the bottom_sheet view in onCreate and started hidden; dispatchTouchEvent,
     * onSpeedClick and the level picker all change its state.
     */
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    /**
     * Radio button ids in speed order, so an index into this array is a level and levelIds[level]
     * is the button to check.
     */
    private val levelIds =
        intArrayOf(
            R.id.speed_1,
            R.id.speed_2,
            R.id.speed_3,
            R.id.speed_4,
            R.id.speed_5,
        )

    // 0～4。0速度最慢，4最快
    private var level = 2

    /**
     * Keeps each view found by findViewCached for the life of the activity, keyed by its id.
     */
    val viewCache = mutableMapOf<Int, View>()
    /**
     * Metadata the controller reports, used only to read the duration; it may describe a different
     * track than mediaMetadata.
     */
    private var currentMetadata: MediaMetadataCompat? = null
    /**
     * This score's own track, read from the mediaMeta extra; isCurrentMedia compares the player's
     * media id against it.
     */
    private var mediaMetadata: MediaMetadataCompat? = null

    /**
     * Holds SCROLL_STATE_STOPPED or SCROLL_STATE_DRAGGING, and a null value counts as stopped;
     * onStateUpdated observes it.
     */
    private val scrollState = MutableLiveData<Int>()

    /**
     * A changed level restarts a running timer so the new period applies at once; a stopped timer
     * just keeps the level for the next start.
     */
    private fun setLevel(newLevel: Int) {
        if (level != newLevel) {
            level = newLevel
            if (scrollState.value ?: SCROLL_STATE_STOPPED > SCROLL_STATE_STOPPED) {
                startScrolling()
            }
        }
    }

    /**
     * Cancelling any old timer first means only one timer ever scrolls the list, so starting twice
     * does not double the speed.
     */
    private fun startScrolling() {
        scrollTimer?.cancel()
        scrollTimer?.purge()
        // The first tick fires at once and then repeats every getScrollDelay() milliseconds on the
        // timer's own thread.
        scrollTimer =
            timer(
                name = "scroll",
                initialDelay = 0L,
                period = getScrollDelay(),
                action = { scrollInUIThread() },
            )
        scrollState.value = SCROLL_STATE_DRAGGING
    }

    private fun stopScrolling() {
        scrollTimer?.cancel()
        scrollState.value = SCROLL_STATE_STOPPED
    }

    /**
     * Runs on the timer thread, so the scroll is launched in lifecycleScope to reach the main
     * thread; isDestroyed guards ticks queued while the activity is shutting down.
     */
    private fun scrollInUIThread() {
        lifecycleScope.launch {
            if (!isDestroyed) {
                // One pixel per tick, so speed depends only on the timer period.
                findViewCached<RecyclerView>(R.id.recycler_view).scrollBy(0, 1)
            }
        }
    }

    // 访问速度：0～4
    // 实现速度：mills毫秒间隔
    private fun getScrollDelay(): Long {
        // A shorter period scrolls faster; a level outside 0 to 4, such as the -1 from an unknown
        // radio id, falls to 10.
        val delay =
            when (level) {
                // Example: level 2 gives 60, times 3 is 180, and on a density 3.0 screen that is
                // 180 / 3.0 = 60 ms per pixel, while density 2.0 gives 90 ms.
                0 -> 100
                1 -> 80
                2 -> 60
                3 -> 40
                4 -> 20
                else -> 10
            }
        // 乘3后按屏幕密度换算
        return ((delay * 3) / resources.displayMetrics.density).roundToLong()
    }

    /**
     * Estimates the live position as the last reported position plus the time since that report
     * times the playback speed, clamped at 0.
     */
    override fun onProgressTick() {
        val playbackState = getPlaybackState() ?: return
        var position = playbackState.position
        if (playbackState.state == PlaybackStateCompat.STATE_PLAYING) {
            /* Calculate the elapsed time between the last position update and now and unless
             * paused, we can assume (delta * speed) + current position is approximately the
             * latest position.
             */
            val timeDiff =
                SystemClock.elapsedRealtime() - playbackState.lastPositionUpdateTime
            // Example: position 10000 ms, 500 ms since the update and speed 1 gives 10500.
            val newPosition =
                playbackState.position + (
                    timeDiff.toInt() *
                        playbackState.playbackSpeed.toLong()
                )
            position = newPosition
            val newPositionInt = position.toInt()
            getPlayer().setPosition(if (newPositionInt < 0) 0 else newPositionInt)
            // The duration comes from currentMetadata, the track the controller reports.
            getPlayer().setDuration(getDuration(currentMetadata, ""))
        }
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat) {
        // currentMeta 只做duration更新用
        currentMetadata = metadata
    }

    /**
     * While the speed sheet is expanded, a touch that starts outside it hides the sheet and is
     * consumed, so the tap does not also reach the score or the toolbar.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.actionMasked == MotionEvent.ACTION_DOWN &&
            bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
        ) {
            // Global visible bounds are in screen coordinates, which match rawX and rawY.
            val rect =
                Rect().apply {
                    findViewCached<View>(R.id.bottom_sheet).getGlobalVisibleRect(
                        this,
                    )
                }
            if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                return true
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Error states return before setPlaybackState, so the last good state stays stored.
     */
    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        if (state?.state == PlaybackStateCompat.STATE_ERROR) {
            return
        }
        setPlaybackState(state)
        // Only paused, playing and stopped states update the player; any other state is stored
        // without changing it.
        if (state == null) {
            resetPlayer()
        } else if (state.state == PlaybackStateCompat.STATE_PAUSED ||
            state.state == PlaybackStateCompat.STATE_PLAYING ||
            state.state == PlaybackStateCompat.STATE_STOPPED
        ) {
            getPlayer().refreshPosition(state.state)
            val item = getMusicHelper().getQueueItemById(state.activeQueueItemId)
            // When the active queue item is unknown, processing ends after the position refresh
            // and the media id stays as it was.
            val description = item?.description ?: return

            setMediaId(description.mediaId)

            // Another track is playing, so the bar is cleared and queued progress messages are
            // dropped.
            if (isCurrentMedia()) {
                updatePlayback(state, currentMetadata)
            } else {
                resetPlayer()
                getProgressHandler().removeCallbacksAndMessages(null)
            }
        }
    }

    /**
     * Syncs the player bar with whatever the controller is already doing when it connects.
     */
    override fun onControllerReady(controller: MediaControllerCompat) {
        val playing =
            controller?.playbackState != null &&
                controller.playbackState?.state == PlaybackStateCompat.STATE_PLAYING
        val currentItemId: Long = controller?.playbackState?.activeQueueItemId ?: 0L
        val item = getMusicHelper().getQueueItemById(currentItemId)
        setPlaybackState(controller?.playbackState)
        currentMetadata = controller?.metadata // MediaMetadataCompat
        // Falls back to the stored media id, then to an empty string, when the queue has no
        // matching item.
        val newMediaId: String = item?.description?.mediaId ?: getMediaId() ?: ""
        setMediaId(newMediaId)
        // For this score's track, playing starts progress updates through updatePlayback, and any
        // other state shows it paused at its position.
        if (getPlaybackState() != null &&
            getPlaybackState()?.state != PlaybackStateCompat.STATE_NONE &&
            isCurrentMedia()
        ) {
            if (playing) {
                updatePlayback(getPlaybackState(), currentMetadata)
                return
            }
            getPlayer().setPlaying(false)
            getPlayer().refreshPosition(getPlaybackState()?.state ?: PlaybackStateCompat.STATE_NONE)
            return
        }
        resetPlayer()
    }

    /**
     * Stores the state and metadata, then restarts progress updates only when the player is on
     * this score's track.
     */
    private fun updatePlayback(
        state: PlaybackStateCompat?,
        item: MediaMetadataCompat?,
    ) {
        setPlaybackState(state)
        // A null item falls back to the controller's metadata so the duration can still be read.
        currentMetadata = item ?: getController()?.metadata
        getPlayer().refreshPosition(state?.state ?: PlaybackStateCompat.STATE_NONE)
        if (isCurrentMedia()) {
            getPlayer().setPlaying(state?.state == PlaybackStateCompat.STATE_PLAYING)
            // Removing queued messages before posting a new one keeps repeated calls from stacking
            // messages.
            getProgressHandler().removeCallbacksAndMessages(null)
            getProgressHandler().sendEmptyMessage(0)
        } else {
            resetPlayer()
        }
    }

    /**
     * Puts the player bar back to no state, zero position, zero duration and not playing.
     */
    private fun resetPlayer() {
        getPlayer().refreshPosition(PlaybackStateCompat.STATE_NONE)
        getPlayer().setPosition(0)
        getPlayer().setDuration(0)
        getPlayer().setPlaying(false)
    }

    /**
     * 确认当前播放器是否属于这个item
     */
    private fun isCurrentMedia(): Boolean {
        // Without the mediaMeta extra no playback is ever treated as this score's.
        val metadata = mediaMetadata ?: return false
        return metadata.getText(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) == getMediaId()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding =
            DataBindingUtil.setContentView<PlayerBottomBarBinding>(
                this,
                R.layout.activity_score_scroll,
            )
        bottomSheetBehavior = BottomSheetBehavior.from(findViewCached<View>(R.id.bottom_sheet))
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN

        // The ViewModel's collect count and collected flag feed onFavorResult and onFavorUpdated.
        viewModel = ViewModelProviders.of(this).get(ScoreScrollViewModel::class.java)
        viewModel.getCollectCount().observe(this, Observer(::onFavorResult))
        viewModel.getCollected().observe(this, Observer(::onFavorUpdated))

        val images = intent.getStringArrayListExtra("images")
        val pdfUrl: String? = intent.getStringExtra("pdf")
        // The favor extra seeds the flag only on first creation; on recreation the saved level is
        // restored instead.
        if (savedInstanceState == null) {
            viewModel.getCollected().value = intent.getBooleanExtra("favor", false)
        } else {
            // 恢复状态
            level = savedInstanceState.getInt("currentLevel", 2)
        }
        mediaMetadata = intent.getParcelableExtra<MediaMetadataCompat>("mediaMeta")

        findViewCached<AppCompatImageView>(R.id.favor).isSelected =
            viewModel.getCollected().value ?: false

        // Each image in the images extra is one row of the list.
        findViewCached<RecyclerView>(R.id.recycler_view).layoutManager =
            LinearLayoutManager(this@ScoreScrollActivity)
        findViewCached<RecyclerView>(R.id.recycler_view).adapter = ScoreAdapter(images)
        // Stops the timer once the list cannot scroll further down, so the end of the score ends
        // auto-scrolling.
        findViewCached<RecyclerView>(R.id.recycler_view).addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    // 已滚动到底部
                    if (!recyclerView.canScrollVertically(1)) {
                        stopScrolling()
                    }
                }
            },
        )
        scrollState.observe(this, Observer(::onStateUpdated))

        findViewCached<Toolbar>(R.id.toolbar).setNavigationOnClickListener(::onNavigateClick)
        findViewCached<AppCompatImageView>(R.id.rotate).setOnClickListener(::onRotateClick)
        findViewCached<AppCompatImageView>(R.id.state).setOnClickListener(::onStateClick)
        findViewCached<AppCompatImageView>(R.id.favor).setOnClickListener(::onFavorClick)

        // The music button is shown only when the score has an audio URL.
        if (getAudioUrl().isNotEmpty()) {
            setVisible(findViewCached<AppCompatImageView>(R.id.music))
            findViewCached<AppCompatImageView>(R.id.music).setDebouncedClickListener {
                if (!NetworkUtils.isNetworkConnected(this)) {
                    val toast = Toast.makeText(this, "网络加载失败", Toast.LENGTH_SHORT)
                    toast.show()
                    return@setDebouncedClickListener
                }

                if (TextUtils.isEmpty(getAudioUrl())) {
                    val toast = Toast.makeText(this, "该曲谱无MP3音频", Toast.LENGTH_SHORT)
                    toast.show()
                    return@setDebouncedClickListener
                }

                val controller = getController()
                // When the controller already holds this score's track, the button toggles pause
                // and play; other states fall through and enqueue the track again.
                if (controller != null && controller.metadata != null && isCurrentMedia()) {
                    // importantly: continue playback
                    val pbState = controller.playbackState.state
                    if (pbState == PlaybackStateCompat.STATE_PAUSED) {
                        controller.transportControls.play()
                        return@setDebouncedClickListener
                    } else if (pbState == PlaybackStateCompat.STATE_PLAYING) {
                        controller.transportControls.pause()
                        return@setDebouncedClickListener
                    }
                }

                // start it first
                getMusicHelper().enqueueMetadata(mediaMetadata!!)

                // restart the progress bar tracker
                getProgressHandler().removeCallbacksAndMessages(null)
                getProgressHandler().sendEmptyMessage(0)
            }
        } else {
            setGone(findViewCached<AppCompatImageView>(R.id.music))
        }

        findViewCached<AppCompatTextView>(R.id.print)
            .setOnClickListener {
                val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager

                val name: String? = intent.getStringExtra("name")
                // A name extra gives a job name of the app name, a dash and the name; without it
                // the app name is followed by a fixed suffix.
                val jobName =
                    if (name == null) {
                        null
                    } else {
                        "${resources.getString(com.umeng.umzid.R.string.app_name)}-$name"
                    } ?: "${resources.getString(com.umeng.umzid.R.string.app_name)}乐谱打印"

                // A non-blank PDF URL wins over the images; with neither, an empty image list is
                // printed.
                if (pdfUrl.isNullOrBlank()) {
                    printManager.print(
                        "打印乐谱",
                        PrintImagesDocumentAdapter(
                            applicationContext,
                            jobName,
                            images ?: arrayListOf(),
                        ),
                        null,
                    )
                } else {
                    printManager.print(
                        "打印乐谱",
                        PrintPdfDocumentAdapter(applicationContext, jobName, pdfUrl),
                        null,
                    )
                }
            }

        findViewCached<AppCompatTextView>(R.id.speed)
            .setOnClickListener { onSpeedClick(it) }

        // The radio group is checked before its listener is set, so restoring the level does not
        // call setLevel.
        findViewCached<RadioGroup>(R.id.levels).check(levelIds[level])
        // indexOf turns the checked id back into a level, and picking a speed also closes the
        // sheet.
        findViewCached<RadioGroup>(R.id.levels).setOnCheckedChangeListener { group, checkedId ->
            setLevel(levelIds.indexOf(checkedId))
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }

        // Binds the shared player object to the layout's player bar.
        binding.setPlayerItem(getPlayer())
    }

    /**
     * Leaving the screen always stops auto-scrolling, which marks the state stopped, so a return
     * starts stopped.
     */
    override fun onPause() {
        super.onPause()
        stopScrolling()
    }

    /**
     * Only the speed level is written; scrolling is not resumed after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // 当前Activity可能因资源短缺而被系统销毁，当它被销毁后，用户又返回到该Activity，此时Activity会重新创建。
        // 为了能够在Activity重新创建时恢复其数据的状态，
        // 除了用户保存数据（持久化存储等方式） 之外，Android提供了间接进行数据状态保存和恢复的方法，如方法onSaveInstanceState()和onRestoreInstanceState(Bundle savedInstanceState)。
        // 捕捉Activity销毁的时机，并且当Activity被销毁时捕获Activity中数据状态，
        // 这样，再次进入这个Activity时候，Android就能够恢复Activity的状态，从而得到曾经保存的数据。
        outState.putInt("currentLevel", level)
    }

    /**
     * Adapter over the image URLs; a null list gives zero rows.
     */
    private inner class ScoreAdapter(val images: ArrayList<String>?) :
        RecyclerView.Adapter<ScoreAdapter.ScoreViewHolder>() {
        inner class ScoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            val binding = ImageBinding.bind(itemView)

            // 乐谱查看大图
            init {
                binding.root.setOnClickListener { onItemClick(it) }
            }

            /**
             * Opens the fullscreen viewer with the whole list and the tapped row's position.
             */
            private fun onItemClick(v: View) {
                val intent =
                    Intent(this@ScoreScrollActivity, ScoreFullscreenActivity::class.java)
                        .putStringArrayListExtra("images", this@ScoreAdapter.images)
                        .putExtra("position", adapterPosition)
                this@ScoreScrollActivity.startActivity(intent)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): ScoreViewHolder {
            val view =
                LayoutInflater
                    .from(this@ScoreScrollActivity)
                    .inflate(R.layout.item_score, parent, false)
            return ScoreViewHolder(view)
        }

        override fun getItemCount(): Int {
            return images?.size ?: 0
        }

        /**
         * Only called when getItemCount is above zero, which needs images to be non-null.
         */
        override fun onBindViewHolder(
            holder: ScoreViewHolder,
            position: Int,
        ) {
            val imageView = holder.binding.image
            // Each row loads its image with a placeholder, fit to the view's centre.
            imageView.loadUrlWithPlaceholder(images!![position], null, true, ImageView.ScaleType.FIT_CENTER.ordinal)
        }
    }

    /**
     * Later calls return the cached view without searching the hierarchy; a view that findViewById
     * does not find is not cached.
     */
    fun <T : View> findViewCached(id: Int): T {
        return (
            viewCache[id] ?: run {
                findViewById<T>(id)?.also { viewCache[id] = it }
            }
        ) as T
    }

    /**
     * Returns the collect count result to the calling activity under favorChange.
     */
    private fun onFavorResult(result: Int) {
        setResult(RESULT_OK, Intent().putExtra("favorChange", result))
    }

    private fun onFavorUpdated(result: Boolean) {
        findViewCached<AppCompatImageView>(R.id.favor).isSelected = result
    }

    /**
     * The icon is selected whenever the timer is running.
     */
    private fun onStateUpdated(state: Int) {
        findViewCached<AppCompatImageView>(R.id.state).isSelected =
            state > SCROLL_STATE_STOPPED
    }

    /**
     * Toggles between sensor landscape and portrait; any orientation other than sensor landscape,
     * including the initial one, goes to landscape.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun onRotateClick(v: View) {
        requestedOrientation = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }

    /**
     * Not logged in ends the click; otherwise the current collected flag decides between cancel
     * and collect, with id 0 when the extra is missing.
     */
    private fun onFavorClick(v: View) {
        if (!AuthAccount.requireLogin(this)) {
            return
        }
        val id = intent.getIntExtra("id", 0)
        if (viewModel.getCollected().value == true) {
            viewModel.cancelCollect(id)
        } else {
            viewModel.collect(id)
        }
    }

    private fun onNavigateClick(view: View) {
        supportFinishAfterTransition()
    }

    /**
     * Toggles the timer, with a null state treated as stopped.
     */
    private fun onStateClick(v: View) {
        if ((scrollState.value ?: SCROLL_STATE_STOPPED) == SCROLL_STATE_STOPPED) {
            startScrolling()
        } else {
            stopScrolling()
        }
    }

    /**
     * Sheet states other than hidden and expanded, such as while it is settling, leave the click
     * without effect.
     */
    private fun onSpeedClick(v: View) {
        // 如果是展开了bottomSheet则关闭它，如果关闭了则弹出它。
        if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Values stored in scrollState; anything above STOPPED is treated as running.
     */
    companion object {
        const val SCROLL_STATE_STOPPED = 0
        const val SCROLL_STATE_DRAGGING = 1
    }
}
