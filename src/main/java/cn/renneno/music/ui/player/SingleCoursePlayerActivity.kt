/*
 * Runs a course player screen in which one player instance plays the selected lesson, and a
 * sticky-header list shows the course info row followed by the lessons grouped by type name. Two
 * bottom sheets sit over the list: one holds score images and the other a paged list of
 * evaluations and replies. The view model is the shared state: lessons, selectedPosition, playUrl,
 * playMode and speed are observed here, and each change refreshes the list or drives the player.
 * Player callbacks update the controller and report watch start and end against the current course
 * and lesson, and lifecycle callbacks are passed on to the player.
 */
package cn.renneno.music.ui.player

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.music.R
import cn.renneno.music.binding.CoursePlayBinding2
import cn.renneno.music.binding.DetailSingleCoursePlayBinding
import cn.renneno.music.binding.EvaluateBinding
import cn.renneno.music.binding.ReplyBinding2
import cn.renneno.music.binding.RoundImageBinding
import cn.renneno.music.binding.TitleTextBinding2
import cn.renneno.music.network.bean.DetailSingleCoursePlayBean
import cn.renneno.music.network.bean.EvaluateBean
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.base.inflate
import cn.renneno.music.ui.detail.course.CourseSharePromoteDialog
import cn.renneno.music.ui.evaluate.EvaluateListViewModel
import cn.renneno.music.utils.UrlRouter
import cn.renneno.music.utils.loadUrl

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

import java.io.File

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SingleCoursePlayerActivity : AppCompatActivity() {
    /**
     * Player events land here and drive the controller views, the buffering prompt, watch
     * reporting and what happens when a lesson finishes.
     */
    private val playerCallback = object : Player.PlayerListener {
        override fun onBufferUpdate(percent: Int) {
            // Integer math, multiplying before dividing: with max 1000 and percent 40 the
            // secondary progress becomes 40 * 1000 / 100 = 400.
            findViewById<SeekBar>(R.id.mediacontroller_seekbar)
                .secondaryProgress = percent * findViewById<SeekBar>(R.id.mediacontroller_seekbar).max / 100
        }

        // The toggle is marked selected while loading, and a watch session starts or ends with the
        // loading state.
        override fun onLoadingChanged(isLoading: Boolean) {
            findViewById<AppCompatImageView>(R.id.toggle).isSelected = isLoading
            if (isLoading) {
                reportWatchStart()
            } else {
                reportWatchEnd()
            }
        }

        // Width is used as the current time and height as the total, both in milliseconds: with
        // max 1000, width 30000 and height 120000 the progress is 1000 * 30000 / 120000 = 250 and
        // the labels read 00:30 and 02:00. The height > 0 check keeps the division from running on
        // zero.
        override fun onVideoSizeChanged(width: Int, height: Int) {
            if (height > 0) {
                findViewById<SeekBar>(R.id.mediacontroller_seekbar).progress =
                    findViewById<SeekBar>(R.id.mediacontroller_seekbar).max * width / height
                findViewById<ProgressBar>(R.id.progress).progress =
                    findViewById<ProgressBar>(R.id.progress).max * width / height
            }
            if (height > 0) {
                findViewById<TextView>(R.id.mediacontroller_time_total).text =
                    formatTime(height.toLong())
            } else {
                findViewById<TextView>(R.id.mediacontroller_time_total).text = "--:--"
            }
            findViewById<TextView>(R.id.mediacontroller_time_current).text =
                formatTime(width.toLong())
        }

        // The render area is sized for full screen while playing and set back to zero size when
        // playback stops.
        override fun onPlayingChanged(isPlaying: Boolean) {
            applyFullscreenLayout(isPlaying)
        }

        override fun onRenderingStart() {
        }

        override fun onLoadingEnd() {
            findViewById<LinearLayout>(R.id.buffering_prompt).visibility = View.GONE
        }

        override fun onLoadingBegin() {
            findViewById<LinearLayout>(R.id.buffering_prompt).visibility = View.VISIBLE
        }

        // Each progress tick shows the controller again and restarts its three-second hide timer.
        override fun onProgress(player_total_time: Long) {
            showController(true)
            reportWatchStart()
        }

        // The current lesson's watch session is closed before the play mode decides what comes
        // next. Modes other than List and Single stop here.
        override fun onCompletion() {
            reportWatchEnd()
            when (viewModel.playMode.value) {
                SingleCoursePlayerViewModel.PlayMode.List -> {
                    //自动播放下一首
                    tryPlayNextLesson()
                }
                SingleCoursePlayerViewModel.PlayMode.Single -> {
                    //单曲循环
                    lifecycleScope.launch {
                        // The restart runs in lifecycleScope, so it is dropped if the activity is
                        // destroyed within the two seconds.
                        delay(2000L)
                        player?.start()
                        reportWatchStart()
                    }
                }
                else -> {
                }
            }
        }

        // The buffering prompt is hidden, the error code is shown in a short toast and the watch
        // session is closed.
        override fun onError(error_code: Int) {
            findViewById<LinearLayout>(R.id.buffering_prompt).visibility = View.INVISIBLE
            val toast = Toast.makeText(
                this@SingleCoursePlayerActivity,
                "播放错误,错误码：$error_code",
                Toast.LENGTH_SHORT
            )
            toast.show()
            reportWatchEnd()
        }
    }
    /**
     * Holds lesson indexes for the ad check in playLesson; nothing in the shown code adds to it,
     * so it stays empty.
     */
    private val shownAdIndexes = HashSet<Int>()
    /**
     * Null until the first playUrl value reaches initPlayer; every use goes through a safe call.
     */
    private var player: Player? = null
    /**
     * The pending auto-hide coroutine for the controller, so a new show can cancel the old timer.
     */
    private var controllerJob: Job? = null
    /**
     * Playback stops while the thumb is dragged and seeks on release to the thumb's share of the
     * bar: progress 250 of max 1000 seeks to 0.25.
     */
    private val seekBarListener: SeekBar.OnSeekBarChangeListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
        override fun onStartTrackingTouch(seekBar: SeekBar) {
            player?.stop()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            player?.seekToFraction(
                seekBar.progress.toFloat() / seekBar.max.toFloat()
            )
        }
    }
    private lateinit var viewModel: SingleCoursePlayerViewModel
    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>
    private lateinit var bottomSheetEvaluateBehavior: BottomSheetBehavior<View>
    /**
     * Lesson rows match by id and the info row by name; any other pair matches only when it is the
     * same object. Content is compared with equals.
     */
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is DetailSingleCoursePlayBean.Detail.LessonBean
                && newItem is DetailSingleCoursePlayBean.Detail.LessonBean
            ) {
                oldItem.id == newItem.id
            } else if (oldItem is DetailSingleCoursePlayBean.Detail.InfoBean
                && newItem is DetailSingleCoursePlayBean.Detail.InfoBean
            ) {
                oldItem.name == newItem.name
            } else oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is DetailSingleCoursePlayBean.Detail.LessonBean
                && newItem is DetailSingleCoursePlayBean.Detail.LessonBean
            ) {
                oldItem == newItem
            } else oldItem == newItem
        }
    }
    /**
     * One instance is created for the activity and shared with EvaluateAdapter.
     */
    private val evaluateDiffCallback = EvaluateDiffCallback()
    private val evaluateViewModel: EvaluateListViewModel by viewModels()

    /**
     * Wired only when the player is not in render mode, since initPlayer hides
     * player_control_layout in render mode.
     */
    private fun bindControls() {
        findViewById<AppCompatImageView>(R.id.toggle).setOnClickListener {
            val isPlaying = player?.isPlaying ?: false
            if (isPlaying) {
                player?.pause()
            } else {
                player?.start()
            }
        }
        findViewById<AppCompatImageButton>(R.id.player_exit).setOnClickListener {
            onBackPressed()
        }
        findViewById<SeekBar>(R.id.mediacontroller_seekbar)
            .setOnSeekBarChangeListener(seekBarListener)
        findViewById<TextView>(R.id.mediacontroller_time_total).text = "--:--"
        findViewById<TextView>(R.id.mediacontroller_time_current).text = "--:--"
        findViewById<View>(R.id.player_control_layout).setOnClickListener {
            toggleController()
        }
        findViewById<AppCompatImageButton>(R.id.mediacontroller_fullscreen)
            .setOnClickListener {
                val player = player ?: return@setOnClickListener
                // A request counts as entering full screen unless the activity is already locked
                // to sensor landscape.
                val fullScreen = requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                player.handleFullScreen(this, fullScreen)
            }
        findViewById<AppCompatImageButton>(R.id.player_share).setOnClickListener {
            // Sharing needs a logged-in account and a known page number, and does nothing without
            // either.
            if (!AuthAccount.requireLogin(this)) {
                return@setOnClickListener
            }
            val id: Int = viewModel.pageNumber.value ?: return@setOnClickListener
            val title: String? = viewModel.courseInfo.value?.name
            val courseSharePromoteDialog = CourseSharePromoteDialog(id, title)
            courseSharePromoteDialog.show(supportFragmentManager, null)
        }
    }

    /**
     * In full screen the width takes the longer side of the decor view and the height the shorter:
     * a 1080x2340 decor gives 2340x1080. Otherwise both are set to 0.
     */
    private fun applyFullscreenLayout(fullScreen: Boolean) {
        val params: ViewGroup.LayoutParams = findViewById<FrameLayout>(R.id.render_layout)
            .layoutParams
        var h = 0
        if (fullScreen) {
            params.width = max(window.decorView.width, window.decorView.height)
            h = min(window.decorView.width, window.decorView.height)
        } else {
            params.width = 0
        }
        params.height = h
        findViewById<FrameLayout>(R.id.render_layout).layoutParams = params
    }

    /**
     * Only the first call creates a player, so the render mode chosen by the first URL stays for
     * the life of the activity. Render mode draws into render_layout and hides the custom
     * controls; otherwise the controls are bound and video goes to the SurfaceView.
     */
    private fun initPlayer(render: Boolean) {
        if (player != null) return
        player = Player.Companion.create(render)
        findViewById<View>(R.id.player_control_layout)
            .visibility = if (render) View.GONE else View.VISIBLE
        if (!render) {
            bindControls()
        }
        player?.bindActivity(this)
        player?.setDataSource(
            if (render) findViewById<FrameLayout>(R.id.render_layout) else findViewById<SurfaceView>(R.id.surface)
        )
        player?.setPlayerListener(playerCallback)
        // Downloads are kept under the app's private files directory in download/mp4.
        player?.playerHelper?.setPath(File(filesDir, "download/mp4").absolutePath)
        player?.playerHelper?.setListener(object : MediaSource.CompleteListener {
            // A finished download refreshes the lesson list so the rows can reflect the new local
            // file.
            override fun onComplete(url: String) {
                findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
                Toast.makeText(this@SingleCoursePlayerActivity, "下载成功", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Cancels any pending hide before changing visibility, so an older timer can't hide a
     * controller that was just shown. The thin progress bar is shown exactly when the full
     * controller is hidden.
     */
    private fun showController(show: Boolean) {
        controllerJob?.cancel()
        controllerJob = null
        findViewById<AppCompatImageView>(R.id.toggle).visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<LinearLayout>(R.id.bottom_controller).visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<AppCompatImageButton>(R.id.player_share).visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<TextView>(R.id.player_title).visibility = if (show) {
            View.VISIBLE
        } else {
            View.GONE
        }
        findViewById<ProgressBar>(R.id.progress).visibility = if (show) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (show) {
            // Hide the controller again after three seconds
            controllerJob = lifecycleScope.launch {
                delay(3000)
                showController(false)
                controllerJob = null
            }
        }
    }

    /**
     * The evaluation list id is filled from the page number only the first time the sheet opens;
     * after that it is kept.
     */
    private fun showEvaluate(show: Boolean) {
        if (show) {
            if (evaluateViewModel.idData.value == null) {
                evaluateViewModel.idData.value = viewModel.pageNumber.value
            }
            bottomSheetEvaluateBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            bottomSheetEvaluateBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * Images are passed to the score adapter only when the course info has an image list; the
     * sheet opens either way.
     */
    private fun showScore(show: Boolean) {
        if (show) {
            viewModel.courseInfo.value?.opern_image_list?.let {
                val imageAdapter = findViewById<RecyclerView>(R.id.score).adapter as? ScoreAdapter
                imageAdapter?.setImages(it)
            }
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        } else {
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
    }

    /**
     * The bottom controller's visibility stands for the whole controller state.
     */
    private fun toggleController() {
        val showing = findViewById<LinearLayout>(R.id.bottom_controller).visibility == View.VISIBLE
        showController(!showing)
    }

    private fun toggleEvaluate() {
        showEvaluate(bottomSheetEvaluateBehavior.state == BottomSheetBehavior.STATE_HIDDEN)
    }

    private fun toggleScore() {
        showScore(bottomSheetBehavior.state == BottomSheetBehavior.STATE_HIDDEN)
    }

    /**
     * Adapter position 0 holds the info row, so lesson index i sits at adapter position i + 1; the
     * click handler and the selection check both subtract 1.
     */
    inner class MyAdapter :
        BaseLoadMoreAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK),
        StickyRecyclerHeadersAdapter<HeaderViewHolder> {
        inner class LessonViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val binding: DetailSingleCoursePlayBinding =
                DetailSingleCoursePlayBinding.bind(itemView)

            init {
                binding.root.setOnClickListener {
                    // A negative position means the holder is no longer bound to an item, so the
                    // click is ignored.
                    if (adapterPosition < 0) return@setOnClickListener
                    // Tapping the lesson already selected does nothing; otherwise the current
                    // session is closed first. Tapping adapter position 3 selects lesson index 2.
                    if (viewModel.selectedPosition.value != adapterPosition - 1) {
                        reportWatchEnd()
                        playLesson(adapterPosition - 1, true)
                    }
                }
            }
        }

        inner class InfoViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val binding: CoursePlayBinding2 = CoursePlayBinding2.bind(itemView)

            /**
             * Icon names don't match what they do here: nextIcon opens the score sheet and
             * pauseIcon opens the evaluations sheet.
             */
            init {
                binding.nextIcon.setOnClickListener {
                    toggleScore()
                }
                binding.playIcon.setOnClickListener {
                    binding.setPlayIndex(0)
                    notifyItemChanged(adapterPosition)
                }
                binding.timeText.setOnClickListener {
                    // Flips the binding's playing flag and rebinds the row so the layout can
                    // redraw.
                    binding.isPlaying = !binding.isPlaying
                    notifyItemChanged(adapterPosition)
                }
                binding.pauseIcon.setOnClickListener {
                    toggleEvaluate()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                ITEM_TYPE_LESSON -> {
                    val view = LayoutInflater.from(this@SingleCoursePlayerActivity)
                        .inflate(R.layout.detail_single_course_play, parent, false)
                    LessonViewHolder(view)
                }
                ITEM_TYPE_INFO -> {
                    val view = LayoutInflater.from(this@SingleCoursePlayerActivity)
                        .inflate(R.layout.course_play, parent, false)
                    InfoViewHolder(view)
                }
                ITEM_TYPE_END -> {
                    NetworkStateViewHolder.create(
                        parent,
                        MyAdapterRetryCallback(this@SingleCoursePlayerActivity)::doRetry
                    )
                }
                else -> throw IllegalStateException("something is wrong")
            }
        }

        /**
         * The footer always gets ITEM_TYPE_END, and so does any item that is neither a lesson nor
         * the info row.
         */
        override fun getItemViewType(position: Int): Int {
            if (isFooterPosition(position)) {
                return ITEM_TYPE_END
            }
            return when (getItem(position)) {
                is DetailSingleCoursePlayBean.Detail.LessonBean -> {
                    ITEM_TYPE_LESSON
                }
                is DetailSingleCoursePlayBean.Detail.InfoBean -> {
                    ITEM_TYPE_INFO
                }
                else -> ITEM_TYPE_END
            }
        }

        /**
         * The view type goes into the upper 32 bits and a lesson's id into the lower bits, so a
         * lesson with id 57 gets 57, the info row gets 1 shl 32 = 4294967296 and the footer gets
         * -1 shl 32.
         */
        override fun getItemId(position: Int): Long {
            val type = getItemViewType(position).toLong()
            return if (type == ITEM_TYPE_LESSON.toLong()) {
                type.shl(32).plus((getItem(position) as DetailSingleCoursePlayBean.Detail.LessonBean).id)
            } else type.shl(32)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                ITEM_TYPE_LESSON -> {
                    (holder as LessonViewHolder).binding.setLesson(
                        getItem(position) as DetailSingleCoursePlayBean.Detail.LessonBean)
                    // The row is highlighted when its lesson index (position - 1) matches the
                    // selection.
                    holder.binding.setSelected(viewModel.selectedPosition.value == position - 1)
                }
                ITEM_TYPE_INFO -> {
                    (holder as InfoViewHolder).binding.setInfo(
                        getItem(position) as DetailSingleCoursePlayBean.Detail.InfoBean)
                }
                ITEM_TYPE_END -> {
                    (holder as NetworkStateViewHolder).bind(loadState)
                }
            }
        }

        /**
         * Lessons are grouped under sticky headers by the hash of their type name, so neighbouring
         * lessons with the same type_name share one header. Other rows return -1.
         */
        override fun getHeaderId(position: Int): Long {
            return if (getItemViewType(position) == ITEM_TYPE_LESSON) {
                (getItem(position) as DetailSingleCoursePlayBean.Detail.LessonBean)
                    .type_name.hashCode().toLong()
            } else -1
        }

        override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderViewHolder {
            return HeaderViewHolder(parent.inflate(R.layout.detail_single_course_play_title))
        }

        /**
         * Casts to a lesson, so it relies on getHeaderId giving header ids only to lesson rows.
         */
        override fun onBindHeaderViewHolder(holder: HeaderViewHolder, position: Int) {
            holder.binding.titleText.text =
                (getItem(position) as DetailSingleCoursePlayBean.Detail.LessonBean).type_name
        }

    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: TitleTextBinding2 =
            TitleTextBinding2.bind(itemView)
    }

    /**
     * Shows the score image URLs, one round image per entry; with no list set it shows no items.
     */
    inner class ScoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var images: List<String>? = null
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(this@SingleCoursePlayerActivity)
                    .inflate(R.layout.round_image, parent, false)
            return ScoreViewHolder(view)
        }

        /**
         * Replaces the whole list and redraws every row.
         */
        fun setImages(images: List<String>) {
            this.images = images
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return if (images == null) 0 else images!!.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ScoreViewHolder).binding.setTitle(images?.get(position))
        }
    }

    inner class ScoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: RoundImageBinding = RoundImageBinding.inflate(
            itemView
        )

    }

    /**
     * Evaluations and their replies share one paged list, told apart by bean class, with a
     * load-state footer at the end.
     */
    inner class EvaluateAdapter :
        BaseLoadMoreAdapter<Any, RecyclerView.ViewHolder>(evaluateDiffCallback) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                ITEM_TYPE_EVALUATE -> EvaluateViewHolder(parent)
                ITEM_TYPE_REPLY -> ReplyViewHolder(parent)
                ITEM_TYPE_END -> NetworkStateViewHolder.create(
                    parent,
                    EvaluateAdapterRetryCallback(this@SingleCoursePlayerActivity)::doRetry
                )
                else -> throw Exception()
            }
        }

        /**
         * Same packing as the lesson list: an evaluation with id 8 gets 8, a reply with id 8 gets
         * 1 shl 32 plus 8, and an item of the wrong class falls back to an id of 0 in the lower
         * bits.
         */
        override fun getItemId(position: Int): Long {
            val type = getItemViewType(position).toLong()
            return if (type == ITEM_TYPE_END.toLong()) {
                -1L
            } else if (type == ITEM_TYPE_EVALUATE.toLong()) {
                type.shl(32).plus((getItem(position) as? EvaluateBean)?.id ?: 0)
            } else if (type == ITEM_TYPE_REPLY.toLong()) {
                type.shl(32).plus((getItem(position) as? EvaluateBean.ReplyBean)?.id ?: 0)
            } else type
        }

        override fun getItemViewType(position: Int): Int {
            if (isFooterPosition(position)) {
                return ITEM_TYPE_END
            }
            return when (getItem(position)) {
                is EvaluateBean -> {
                    ITEM_TYPE_EVALUATE
                }
                is EvaluateBean.ReplyBean -> {
                    ITEM_TYPE_REPLY
                }
                else -> ITEM_TYPE_END
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val type = getItemViewType(position)
            if (type == ITEM_TYPE_END) {
                (holder as NetworkStateViewHolder).bind(loadState)
            } else if (type == ITEM_TYPE_EVALUATE) {
                (holder as EvaluateViewHolder).binding?.setEvaluate(
                    getItem(position) as EvaluateBean)
            } else if (type == ITEM_TYPE_REPLY) {
                (holder as ReplyViewHolder).binding?.setReply(
                    getItem(position) as EvaluateBean.ReplyBean)
            }
        }
    }

    inner class EvaluateViewHolder(parent: ViewGroup) :
        BindingViewHolder<EvaluateBinding>(parent, R.layout.evaluate)

    inner class ReplyViewHolder(parent: ViewGroup) :
        BindingViewHolder<ReplyBinding2>(parent, R.layout.reply)

    /**
     * Stores the chosen index in selectedPosition in both branches; the selectedPosition observer
     * in onCreate then refreshes the lesson list.
     */
    private fun playLesson(seekPosition: Int, auto: Boolean) {
        if (intent.getBooleanExtra("ad", false) && auto && !shownAdIndexes.contains(seekPosition)) {
            viewModel.selectedPosition.value = seekPosition
        } else {
            viewModel.selectedPosition.value = seekPosition
        }
    }

    /**
     * Needs course info, a selection and the lesson list. It reports the end for the selected
     * lesson and sets that lesson's has_learned to 0, which the lessons observer reads when
     * picking a start position.
     */
    private fun reportWatchEnd() {
        val course = viewModel.courseInfo.value
        val position = viewModel.selectedPosition.value
        val lessons = viewModel.lessons.value
        if (course != null && position != null && lessons != null) {
            // Indexes lessons by the selected position directly, so selectedPosition has to stay
            // within the current lesson list.
            WatchReport.finishWatching(course.id, lessons[position].id)
            lessons[position].has_learned = 0
        }
    }

    private fun reportWatchStart() {
        val course = viewModel.courseInfo.value
        val position = viewModel.selectedPosition.value
        val lessons = viewModel.lessons.value
        if (course != null && position != null && lessons != null) {
            WatchReport.startWatching(course.id, lessons[position].id)
        }
    }

    /**
     * Moves on only in List mode and only while a next lesson exists: with 5 lessons and position
     * 4, 4 + 1 < 5 fails and playback stops on the last lesson.
     */
    private fun tryPlayNextLesson() {
        val mode: SingleCoursePlayerViewModel.PlayMode? = viewModel.playMode.value
        if (mode == SingleCoursePlayerViewModel.PlayMode.List) {
            val position = viewModel.selectedPosition.value
            val lessons = viewModel.lessons.value
            if (position != null && lessons != null && position + 1 < lessons.size) {
                reportWatchEnd()
                playLesson(position + 1, true)
            }
        }
    }

    /**
     * Retries the last failed page load of the lesson list; the evaluation callback below does the
     * same for the evaluation list.
     */
    private inner class MyAdapterRetryCallback(private val command: SingleCoursePlayerActivity) {
        fun doRetry() {
            command.viewModel.result.value?.retry()
        }
    }

    private inner class EvaluateAdapterRetryCallback(private val command: SingleCoursePlayerActivity) {
        fun doRetry() {
            command.evaluateViewModel.result.value?.retry()
        }
    }

    /**
     * Clears the sticky header cache on full data set changes, which is how this activity
     * refreshes the lesson list; range updates don't reach it.
     */
    private class StickyHeaderObserver(private val decoration: StickyRecyclerHeadersDecoration) :
        RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            decoration.invalidateHeaders()
        }
    }

    /**
     * Evaluations and replies each match by their own id; any other pair matches only when it is
     * the same object.
     */
    private class EvaluateDiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is EvaluateBean
                && newItem is EvaluateBean
            ) {
                oldItem.id == newItem.id
            } else if (oldItem is EvaluateBean.ReplyBean
                && newItem is EvaluateBean.ReplyBean
            ) {
                oldItem.id == newItem.id
            } else oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return if (oldItem is EvaluateBean
                && newItem is EvaluateBean
            ) {
                oldItem == newItem
            } else oldItem == newItem
        }
    }

    /**
     * A VIEW intent whose last path segment is a number, such as one ending in /42?evaluate=true,
     * sets page 42 and opens the evaluations. Anything else, including a non-numeric segment,
     * falls back to the "id" extra, which is 0 when absent.
     */
    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data
        if (Intent.ACTION_VIEW == action && data != null) {
            val pageNumber = data.lastPathSegment?.toIntOrNull()
            if (pageNumber != null) {
                viewModel.pageNumber.value = pageNumber
                if ("true" == data.getQueryParameter("evaluate")) {
                    showEvaluate(true)
                }
                return
            }
        }
        val pageNumber = intent.getIntExtra("id", 0)
        viewModel.pageNumber.value = pageNumber
        if (intent.getBooleanExtra("evaluate", false)) {
            showEvaluate(true)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result for request 9999 hides the add-evaluation button.
        if (requestCode == 9999 && resultCode == RESULT_OK) {
            findViewById<AppCompatButton>(R.id.add_evaluate).visibility = View.GONE
        }
    }

    /**
     * Back closes one layer per press, in order: full screen, then the score sheet, then the
     * evaluations sheet, and finishes the activity only when none of these is open.
     */
    override fun onBackPressed() {
        if (player?.handleFullScreen(this, false) == true) {
            return
        }
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            showScore(false)
            return
        }
        if (bottomSheetEvaluateBehavior.state != BottomSheetBehavior.STATE_HIDDEN) {
            showEvaluate(false)
            return
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        player?.onConfigurationChanged(this, newConfig)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.single_course_player)
        // Keeps the screen on for as long as this activity's window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        bottomSheetBehavior =
            BottomSheetBehavior.from<View>(findViewById(R.id.bottom_sheet))
        bottomSheetEvaluateBehavior =
            BottomSheetBehavior.from<View>(findViewById(R.id.bottom_sheet_evaluate))
        // Runs once after the first layout, since it removes itself at once, and gives both bottom
        // sheets the lesson list's measured height.
        findViewById<RecyclerView>(R.id.recycler_view).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                findViewById<RecyclerView>(R.id.recycler_view).viewTreeObserver
                    .removeOnGlobalLayoutListener(this)
                var params: ViewGroup.LayoutParams = findViewById<FrameLayout>(R.id.bottom_sheet).layoutParams
                params.height = findViewById<RecyclerView>(R.id.recycler_view).height
                findViewById<FrameLayout>(R.id.bottom_sheet).layoutParams = params
                params = findViewById<ConstraintLayout>(R.id.bottom_sheet_evaluate).layoutParams
                params.height = findViewById<RecyclerView>(R.id.recycler_view).height
                findViewById<ConstraintLayout>(R.id.bottom_sheet_evaluate).layoutParams =
                    params
            }
        })
        // Both sheets start hidden. These calls come before viewModel is assigned, which works
        // because the hide branches don't read it.
        showScore(false)
        showEvaluate(false)
        viewModel = ViewModelProviders.of(this).get(SingleCoursePlayerViewModel::class.java)
        // An empty list is ignored. Otherwise it starts at the first lesson with has_learned == 1,
        // or at index 0: for flags [0, 0, 1, 1] it starts at index 2.
        viewModel.lessons.observe(this, {
            if (it.isEmpty()) return@observe

            // Start at the first learned lesson, or at the first lesson if none is marked
            var seekPosition = 0
            for ((index, lesson) in it.withIndex()) {
                if (lesson.has_learned == 1) {
                    seekPosition = index
                    break
                }
            }
            playLesson(seekPosition, false)
        })
        viewModel.courseInfo.observe(this, {
            findViewById<AppCompatImageView>(R.id.background).loadUrl(it.photo_address)
        })
        viewModel.result.bindPagedList(this, findViewById(R.id.recycler_view))
        viewModel.playUrl.observe(this, {
            val render = !it.contains("http") && !it.contains("/")
            initPlayer(render)
            findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
            var urlWrapper: String? = null
            val index: Int? = viewModel.selectedPosition.value
            val lessonBeans = viewModel.lessons.value
            // With a selected lesson, the helper builds a URL from the lesson's id, name and the
            // play URL; when it gives none, the raw value is played as a local source.
            if (index != null && lessonBeans != null) {
                urlWrapper = player?.playerHelper?.getUrl(
                    lessonBeans[index].id,
                    lessonBeans[index].name,
                    it,
                    null
                )
            }
            if (urlWrapper != null) {
                player?.playUrl(this, urlWrapper, null)
            } else {
                player?.playLocal(this, it, null)
            }
        })
        viewModel.selectedPosition.observe(this, {
            findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
        })
        viewModel.playMode.observe(this, {
            findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
        })
        viewModel.speed.observe(this, { speed ->
            findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
            player?.setSpeed(speed)
        })
        // Any lesson index above 0 hides the add-evaluation button.
        viewModel.lessonIndex.observe(this, {
            if (it > 0) {
                findViewById<AppCompatButton>(R.id.add_evaluate).visibility = View.GONE
            }
        })
        evaluateViewModel.result.bindPagedList(this, findViewById(R.id.evaluate))
        // The adapter has to be in place before the sticky header decoration is built from it and
        // before the header observer is registered on it.
        findViewById<RecyclerView>(R.id.recycler_view).adapter = MyAdapter()
        val myAdapter = findViewById<RecyclerView>(R.id.recycler_view).adapter as StickyRecyclerHeadersAdapter<*>
        val decoration = StickyRecyclerHeadersDecoration(myAdapter)
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(decoration)
        findViewById<RecyclerView>(R.id.recycler_view).adapter?.registerAdapterDataObserver(
            StickyHeaderObserver(decoration)
        )
        findViewById<RecyclerView>(R.id.score).adapter = ScoreAdapter()
        findViewById<RecyclerView>(R.id.evaluate).adapter = EvaluateAdapter()
        findViewById<AppCompatImageButton>(R.id.close)
            .setOnClickListener {
                toggleScore()
            }
        findViewById<AppCompatImageButton>(R.id.close2)
            .setOnClickListener {
                toggleEvaluate()
            }
        // Opens the evaluation route for the current page; the router is asked to require login
        // and return a result.
        findViewById<AppCompatButton>(R.id.add_evaluate).setOnClickListener {
            val pageNumber = viewModel.pageNumber.value
            if (pageNumber != null) {
                val url = "renrevel://action/evaluate/$pageNumber"
                UrlRouter.handleUrl(this, url, forceLogin = true, forceResult = true)
            }
        }
        // Runs last, because showEvaluate needs the sheet behavior and the view model set up
        // above.
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later reads, such as the "ad" extra in playLesson, see the
        // newest one.
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * While playing, the current session is closed and the next report is sent before the player
     * is torn down.
     */
    override fun onPause() {
        super.onPause()
        if (player?.isPlaying == true) {
            reportWatchEnd()
            WatchReport.reportNext()
        }
        player?.destroy()
    }

    /**
     * Watch reporting restarts only when the player says it is still playing after resuming.
     */
    override fun onResume() {
        super.onResume()
        player?.onResume()
        if (player?.isPlaying == true) {
            reportWatchStart()
        }
    }

    override fun onStart() {
        super.onStart()
        player?.onStart()
    }

    override fun onStop() {
        super.onStop()
        player?.prepare()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        player?.onWindowFocusChanged(hasFocus)
    }

    /**
     * The two groups of view types overlap in value but are used by different adapters, so they
     * never meet in one list.
     */
    companion object {
        private const val ITEM_TYPE_INFO = 1
        private const val ITEM_TYPE_LESSON = 0
        private const val ITEM_TYPE_END = -1

        private const val ITEM_TYPE_EVALUATE = 0
        private const val ITEM_TYPE_REPLY = 1

        /**
         * Rounds to the nearest whole second, then splits it into minutes and seconds: 61500 ms
         * becomes 62 s and "01:02". Minutes are not wrapped into hours, so 3725000 ms gives
         * "62:05".
         */
        private fun formatTime(milliseconds: Long): String {
            val destStr: String
            val second: Int
            val minute: Int
            val m: Int = (milliseconds / 1000.0 + 0.5).toInt()

            second = m % 60 //秒
            minute = m / 60 //分
            destStr = String.format("%02d:%02d", minute, second)
            return destStr
        }
    }
}
