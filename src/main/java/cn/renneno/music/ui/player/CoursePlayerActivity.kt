/*
 * Hosts a course player: a top render area with playback controls, a paged list below it holding
 * one info row plus lesson rows, and a bottom sheet listing the selected lesson's score lines.
 * CoursePlayerViewModel is the shared state; its url, position, playMode and speed LiveData are
 * observed here, and most changes end in notifyDataSetChanged so rows rebind from the view model's
 * current values. The Player is created lazily on the first URL, and its kind (video surface or
 * frame-layout renderer) is fixed by that first URL. Player callbacks drive the seek bar, time
 * labels, buffering prompt and watch start/finish reports, and lesson completion moves to the next
 * lesson according to the play mode.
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
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.CoursePlayerBinding
import cn.renneno.music.binding.ItemCoursePlayLessonBinding
import cn.renneno.music.binding.RoundImageBinding
import cn.renneno.music.binding.TextBinding2
import cn.renneno.music.network.bean.DetailCoursePlayBean
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.detail.course.CourseSharePromoteDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class CoursePlayerActivity : AppCompatActivity() {

    companion object {
        /**
         * View types for MyAdapter: -1 marks the load-state footer, 0 a lesson row and 1 the
         * course info row; getItemId also builds its ids from these values.
         */
        private const val VIEW_TYPE_LOAD_MORE = -1
        private const val VIEW_TYPE_LESSON = 0
        private const val VIEW_TYPE_OTHER = 1

        /**
         * Rounds milliseconds to the nearest whole second, then splits it into minutes and
         * seconds; for example 59600 ms gives 59.6 + 0.5 = 60.1, truncated to 60, shown as
         * "01:00". Minutes are not wrapped into hours, so 3725000 ms prints "62:05".
         */
        private fun formatDuration(duration: Long): String {
            val sec = (duration / 1000.0 + 0.5).toInt()
            val second = sec % 60
            val minute = sec / 60
            return String.format("%02d:%02d", minute, second)
        }
    }

    /**
     * Assigned in onCreate; anything that reads it before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel : CoursePlayerViewModel
    /**
     * Stays null until the first URL reaches onUrlChanged, so every player?. call before then does
     * nothing.
     */
    private var player : Player? = null
    /**
     * Its peek height doubles as the open/closed flag of the score panel: 0 means closed, anything
     * else means open.
     */
    private lateinit var bottomSheetBehavior : BottomSheetBehavior<View>

    /**
     * Fills the score panel: position 0 is a header showing the one-based lesson number, and each
     * later position shows one entry of the lines array, offset by one.
     */
    inner class ScoreAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var lines: Array<String>? = null
        private var highlightIndex: Int? = null

        // View type 1 only ever comes from position 0 (see getItemViewType), so the header layout
        // is inflated once per list.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == 1) {
                val view = LayoutInflater.from(this@CoursePlayerActivity)
                    .inflate(
                        R.layout.item_course_player_score_head,
                        parent,
                        false
                    )
                HeaderViewHolder(view)
            } else {
                val view = LayoutInflater.from(this@CoursePlayerActivity)
                    .inflate(
                        R.layout.item_course_player_score_image,
                        parent,
                        false
                    )
                ScoreViewHolder(view)
            }


        // With no lines set yet the list still has one row, the header, which then shows lesson 1
        // because highlightIndex falls back to 0.
        override fun getItemCount(): Int =
            1 + (lines?.size ?: 0)

        override fun getItemViewType(position: Int): Int =
            if (position == 0) {
                1
            } else {
                0
            }

        // Casting by position rather than by holder type works only because getItemViewType gives
        // exactly the same position split.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (position == 0) {
                (holder as HeaderViewHolder).getBinding().text.text = "第${(highlightIndex ?: 0) + 1}节"
            } else {
                (holder as ScoreViewHolder).getBinding().setTitle(lines?.get(position - 1))
            }
        }

        // Replaces both the lines and the index together and rebinds every row; called from
        // setScorePanel when the panel opens.
        fun setHighlight(highlightIndex: Int, lines: Array<String>) {
            this.lines = lines
            this.highlightIndex = highlightIndex
            notifyDataSetChanged()
        }
    }

    /**
     * Score line row; the binding is created once per holder and reused on each bind.
     */
    inner class ScoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RoundImageBinding.inflate(itemView)

        fun getBinding(): RoundImageBinding {
            return binding
        }
    }

    /**
     * Header row of the score panel.
     */
    inner class HeaderViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        private val binding = TextBinding2.bindView(itemView)

        fun getBinding(): TextBinding2 {
            return binding
        }
    }

    /**
     * Adapter for the main list, fed by the view model's paged result; items are typed as Any and
     * routed by their runtime class to a lesson row, the info row or the load-state footer.
     */
    inner class MyAdapter : BaseLoadMoreAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                VIEW_TYPE_LOAD_MORE -> {
                    // The footer's retry action re-runs handleIntent on the current intent, which
                    // reposts the same course id to viewModel.page.
                    NetworkStateViewHolder.create(parent) { handleIntent(intent) }
                }
                VIEW_TYPE_LESSON -> {
                    val view = LayoutInflater.from(this@CoursePlayerActivity)
                        .inflate(
                            R.layout.item_course_player_lesson,
                            parent,
                            false
                        )
                    LessonViewHolder(view)
                }
                VIEW_TYPE_OTHER -> {
                    val view = LayoutInflater.from(this@CoursePlayerActivity)
                        .inflate(
                            R.layout.item_course_player_head,
                            parent,
                            false
                        )
                    InfoViewHolder(view)
                }
                else -> throw IllegalStateException("something is wrong")
            }

        /**
         * Lesson rows get their lesson id plus type 0 shifted left 32 bits, which adds nothing, so
         * the id is the lesson id itself; the info row gets 1 shl 32 = 4294967296 and the footer
         * gets -1 shl 32, keeping both apart from ids that fit in 32 bits.
         */
        override fun getItemId(position: Int): Long {
            val type = getItemViewType(position).toLong()
            return if (type == 0L) {
                (type shl 32) + (getItem(position) as DetailCoursePlayBean.Detail.LessonBean).id
            } else {
                type shl 32
            }
        }

        /**
         * Items of any other class also fall back to the footer type, so onBindViewHolder will
         * cast their holder to NetworkStateViewHolder.
         */
        override fun getItemViewType(position: Int): Int =
            if (isFooterPosition(position)) {
                VIEW_TYPE_LOAD_MORE
            } else {
                val item = getItem(position)
                when (item) {
                    is DetailCoursePlayBean.Detail.LessonBean -> {
                        VIEW_TYPE_LESSON
                    }
                    is DetailCoursePlayBean.Detail.InfoBean -> {
                        VIEW_TYPE_OTHER
                    }
                    else -> VIEW_TYPE_LOAD_MORE
                }
            }

        /**
         * Each branch reads the view model's current values at bind time, which is why its
         * observers only need to call notifyDataSetChanged.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewType = getItemViewType(position)
            if (viewType == VIEW_TYPE_LOAD_MORE) {
                (holder as NetworkStateViewHolder).bind(loadState)
            } else if (viewType == VIEW_TYPE_LESSON) {
                val t = (holder as LessonViewHolder).getBinding()
                val lessonBean = getItem(position) as DetailCoursePlayBean.Detail.LessonBean
                t.lesson = lessonBean
                // Passes the row's lesson index (adapter position minus one, as one info row comes
                // first) next to the playing index, or -1 when none is chosen, so the layout can
                // compare the two.
                t.setCount(position - 1)
                t.setPosition(viewModel.position.value ?:-1)
            } else if (viewType == VIEW_TYPE_OTHER) {
                val q = (holder as InfoViewHolder).getBinding()
                q.setPosition(viewModel.lessons.value?.size ?:0)
                val infoBean = getItem(position) as DetailCoursePlayBean.Detail.InfoBean
                q.setTitle(infoBean.name)
                q.setSpeed(viewModel.speed.value ?: 1f)
                // The play and previous buttons are shown only when the current URL starts with
                // http; a null URL hides them.
                with(holder.getBinding()) {
                    textPlay.visibility = if (viewModel.url.value?.startsWith("http") == true) {
                        View.VISIBLE } else {
                        View.GONE }
                    textPrev.visibility = if (viewModel.url.value?.startsWith("http") == true) View.VISIBLE else View.GONE
                }
                // The looping flag is true only when the current lesson has a non-empty
                // opern_list; with no position or no lessons it is false.
                holder.getBinding().setIsLooping(
                    (viewModel.position.value?.let{
                        viewModel.lessons.value?.get(it)?.opern_list?.isNotEmpty()
                    } ?: false)
                )
                // The shuffling flag comes from checkDownloaded for the current lesson and URL,
                // and is false when either is missing.
                holder.getBinding().setIsShuffling(viewModel.position.value?.let { index ->
                    viewModel.url.value?.let { url -> checkDownloaded(index, url) }
                } ?: false)
                holder.getBinding().setPlayMode(viewModel.playMode.value ?: CoursePlayerViewModel.PlayMode.List)
            }
        }

        /**
         * Lesson row; the click listener is set once in init and reads the lesson from the binding
         * at click time.
         */
        inner class LessonViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {

            private val binding : ItemCoursePlayLessonBinding

            init {
                binding = ItemCoursePlayLessonBinding.bind(itemView)
                binding.root.setOnClickListener { onItemClick(it) }
            }

            /**
             * Locked lessons (is_lock other than 0) ignore clicks; for others the watch report of
             * the old lesson is closed before position changes, because endWatchReport reads the
             * position that is about to be replaced.
             */
            private fun onItemClick(v: View) {
                binding.lesson?.let{ lessonBean ->
                    if (lessonBean.is_lock == 0) {
                        val index = viewModel.position.value
                        // click on playing lesson. simply return
                        if (index == null || index != adapterPosition - 1) {
                            this@CoursePlayerActivity.endWatchReport()
                            viewModel.position.value = adapterPosition - 1
                        }
                    }
                }
            }

            fun getBinding(): ItemCoursePlayLessonBinding {
                return binding
            }
        }

        /**
         * Info row with the panel toggle, download, play mode and speed buttons; every handler
         * writes to the view model or the player instead of changing views directly.
         */
        inner class InfoViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            private val binding : CoursePlayerBinding

            init {
                binding = CoursePlayerBinding.inflate(itemView)
                binding.textNext.setOnClickListener { v -> onSheetToggleClick(v) }
                binding.textPlay.setOnClickListener { v -> onDownloadClick(v) }
                binding.textMode.setOnClickListener { v -> onPlayModeClick(v) }
                binding.textPrev.setOnClickListener { v -> onSpeedClick(v) }
            }

            private fun onSheetToggleClick(v: View) {
                toggleBottomSheet()
            }

            /**
             * Needs a position, a URL and a lesson list; it asks the player helper's isValid for
             * the current lesson and shows one of two toasts based on the answer. With no player
             * or helper the answer counts as false.
             */
            private fun onDownloadClick(v: View) {
                val index = viewModel.position.value
                val url = viewModel.url.value
                if (index != null && url != null) {
                    viewModel.lessons.value?.let {
                        val valid = player?.playerHelper?.isValid(it[index].id, it[index].name, url, null) == true
                        Toast.makeText(
                            this@CoursePlayerActivity,
                            if (valid) "正在下载" else "已经下载",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }

            /**
             * Cycles Manual to List to Single and back to Manual; a null mode starts at List. The
             * speed of the change to the UI comes from onPlayModeChanged observing the new value.
             */
            private fun onPlayModeClick(v: View) {
                val playMode = viewModel.playMode.value
                viewModel.playMode.value = when (playMode) {
                    CoursePlayerViewModel.PlayMode.Manual -> CoursePlayerViewModel.PlayMode.List
                    CoursePlayerViewModel.PlayMode.List -> CoursePlayerViewModel.PlayMode.Single
                    CoursePlayerViewModel.PlayMode.Single -> CoursePlayerViewModel.PlayMode.Manual
                    else -> CoursePlayerViewModel.PlayMode.List
                }
            }

            /**
             * Toggles between 1 and 0.5: exactly 1 becomes 0.5, and any other value, null
             * included, becomes 1.
             */
            private fun onSpeedClick(v: View) {
                val speed = viewModel.speed.value
                viewModel.speed.value = if (speed == 1f) 0.5f else 1f
            }

            fun getBinding(): CoursePlayerBinding {
                return binding
            }
        }
    }

    /**
     * Pending coroutine that hides the controller; kept so a newer showController call can cancel
     * it and restart the countdown.
     */
    private var hideJob: Job? = null

    /**
     * Receives player events and writes them straight into the control views and the watch
     * reports; it is attached in setPlayerInit.
     */
    private val playerCallback: Player.PlayerListener =
        object : Player.PlayerListener {
            // Buffer percent is scaled to the seek bar range; for example max 1000 and 37 percent
            // gives a secondary progress of 370.
            override fun onBufferUpdate(percent: Int) {
                findViewById<SeekBar>(R.id.mediacontroller_seekbar).secondaryProgress =
                    findViewById<SeekBar>(R.id.mediacontroller_seekbar).max * percent / 100
            }

            // The toggle icon shows its selected state while loading, and the loading flag also
            // opens or closes the watch report.
            override fun onLoadingChanged(isLoading: Boolean) {
                findViewById<AppCompatImageView>(R.id.toggle).isSelected = isLoading
                if (isLoading) {
                    reportWatchStart()
                } else {
                    endWatchReport()
                }
            }

            // Treats width as the current position and height as the total length in milliseconds;
            // for example 30000 and 120000 with a max of 1000 set both bars to 250. Both bars are
            // left unchanged when height is 0 or less, which also avoids dividing by zero.
            override fun onVideoSizeChanged(width: Int, height: Int) {
                if (height > 0) {
                    findViewById<SeekBar>(R.id.mediacontroller_seekbar).progress =
                        width * findViewById<SeekBar>(R.id.mediacontroller_seekbar).max / height
                    findViewById<ProgressBar>(R.id.progress).progress =
                        width * findViewById<ProgressBar>(R.id.progress).max / height
                }
                if (height > 0) {
                    findViewById<TextView>(R.id.mediacontroller_time_total).text =
                        formatDuration(height.toLong())
                } else {
                    findViewById<TextView>(R.id.mediacontroller_time_total).text = "--:--"
                }
                findViewById<TextView>(R.id.mediacontroller_time_current).text =
                    formatDuration(width.toLong())
            }

            override fun onPlayingChanged(isPlaying: Boolean) {
                resizeRender(isPlaying)
            }

            override fun onLoadingEnd() {
                findViewById<LinearLayout>(R.id.buffering_prompt).visibility = View.GONE
            }

            override fun onLoadingBegin() {
                findViewById<LinearLayout>(R.id.buffering_prompt).visibility = View.VISIBLE
            }

            override fun onRenderingStart() {
            }

            // Every progress tick shows the controller again, which restarts its three-second hide
            // timer, and starts the watch report again.
            override fun onProgress(position: Long) {
                showController(true)
                reportWatchStart()
            }

            // The watch report is closed before the mode decides what happens next: Manual stops,
            // List moves on through playNextLesson, and Single restarts the same lesson.
            override fun onCompletion() {
                endWatchReport()
                when (viewModel.playMode.value) {
                    CoursePlayerViewModel.PlayMode.Manual -> {
                    }
                    CoursePlayerViewModel.PlayMode.List -> {
                        playNextLesson()
                    }
                    CoursePlayerViewModel.PlayMode.Single -> {
                        lifecycleScope.launch {
                            player?.start()
                        }
                    }
                    else -> {}
                }
            }

            // Shows the player's error code in a toast, hides the buffering prompt and closes the
            // watch report.
            override fun onError(what: Int) {
                findViewById<LinearLayout>(R.id.buffering_prompt).visibility = View.INVISIBLE
                val toast = Toast.makeText(
                    this@CoursePlayerActivity,
                    "播放错误,错误码：" + what,
                    Toast.LENGTH_SHORT
                )
                toast.show()
                endWatchReport()
            }

        }

    /**
     * Tracks only the start and end of a drag; moves in between are ignored.
     */
    private val seekListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // we must be paused when seeking.
                player?.stop()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Seeks by fraction of the bar, so progress 250 on a max of 1000 seeks to 0.25 of
                // the media.
                player?.seekToFraction(
                    (seekBar.progress.toFloat()
                            / seekBar.max)
                )
            }
        }

    /**
     * Uses equality for both identity and content, so an item that changed in any way counts as
     * removed and reinserted rather than updated.
     */
    private val DIFF_CALLBACK =
        object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }

    /**
     * Sends a start event only when the course info, the current position and the lesson list are
     * all present; the position is used as an index into the lesson list.
     */
    private fun reportWatchStart() {
        // start watching
        viewModel.courseInfo.value?.let { course ->
            viewModel.position.value?.let { position ->
                viewModel.lessons.value?.let { lessons ->
                    WatchReport.startWatching(course.id, lessons[position].id)
                }

            }
        }
    }

    /**
     * Bound only for the video player: setPlayerInit skips it when the frame-layout renderer is
     * used, whose controller stays hidden.
     */
    private fun bindListeners() {
        findViewById<AppCompatImageView>(R.id.toggle).setOnClickListener { v -> onToggleClick(v) }
        findViewById<AppCompatImageButton>(R.id.player_exit).setOnClickListener { v -> onExitClick(v) }
        findViewById<SeekBar>(R.id.mediacontroller_seekbar).setOnSeekBarChangeListener(seekListener)
        findViewById<TextView>(R.id.mediacontroller_time_total).text = "--:--"
        findViewById<TextView>(R.id.mediacontroller_time_current).text = "--:--"
        findViewById<View>(R.id.player_control_layout).setOnClickListener { v -> onControlLayoutClick(v) }
        findViewById<AppCompatImageButton>(R.id.mediacontroller_fullscreen).setOnClickListener { v -> onFullscreenClick(v) }
        findViewById<AppCompatImageButton>(R.id.player_share).setOnClickListener { v -> onShareClick(v) }
    }

    private fun onToggleClick(v: View) {
        // A null player counts as not playing, so the start branch runs, which is a no-op without
        // a player.
        val playing = player?.isPlaying() == true
        if (playing) {
            player?.pause()
        } else {
            player?.start()
        }
    }

    private fun onExitClick(v: View) {
        onBackPressed()
    }

    private fun onControlLayoutClick(v: View) {
        toggleController()
    }

    /**
     * Asks for full screen unless the activity is already in sensor landscape, in which case it
     * passes false to leave it.
     */
    private fun onFullscreenClick(v: View) {
        val player = this.player ?: return
        player.handleFullScreen(this, requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
    }

    /**
     * Stops when requireLogin returns false; otherwise it opens the share dialog with the course
     * id from page and the course name, which may be null.
     */
    private fun onShareClick(v: View) {
        if (!AuthAccount.requireLogin(this)) {
            return
        }
        viewModel.page.value?.let{ course ->
            val s = viewModel.courseInfo.value?.name
            CourseSharePromoteDialog(course, s, "vip").show(supportFragmentManager, null)
        }
    }

    /**
     * Reports whether the player helper has lesson i cached for this URL; false with no lessons,
     * no player or no helper.
     */
    private fun checkDownloaded(i: Int, url: String): Boolean {
        viewModel.lessons.value?.let { list ->
            val lessonBean = list[i]
            return player?.playerHelper?.isCached(lessonBean.id, lessonBean.name, url, null) == true
        }
        return false
    }

    private fun onUrlChanged(url: String) {
        // a local file or an http url is played by a video player; anything else is rendered into the frame layout
        setPlayerInit(!url.startsWith("http") && !url.startsWith("/"))
        // Rebuilds the list so the info row picks up the new URL for its button visibility and
        // cached state.
        findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()

        // The return inside these inline let blocks leaves onUrlChanged itself, so a cached lesson
        // is played from its local path and playUrl is skipped.
        viewModel.position.value?.let { position ->
            viewModel.lessons.value?.let { lessons ->
                val path = player?.playerHelper?.getUrl(lessons[position].id, lessons[position].name, url, null)
                if (path != null) {
                    player?.playLocal(this, path, null)
                    return
                }
            }
        }
        // Reached when there is no position, no lessons or no cached path for the lesson, so the
        // URL is streamed as given.
        player?.playUrl(this, url, null)
    }

    /**
     * The new index is not used here; the rebind reads viewModel.position directly.
     */
    private fun onIndexChanged(i: Int?) {
        findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
    }

    private fun onPlayModeChanged(playMode: CoursePlayerViewModel.PlayMode?) {
        findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
    }

    private fun onSpeedChanged(speed: Float?) {
        findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
        // The speed is passed on without a null check, so a null value throws.
        player?.setSpeed(speed!!)
    }

    private fun onCloseClick(v: View) {
        toggleBottomSheet()
    }

    /**
     * Each non-empty emission sets the selection back to the first lesson; an empty list leaves
     * the position as it was.
     */
    private fun onLessonsLoaded(lessons: List<DetailCoursePlayBean.Detail.LessonBean>) {
        // default playing is the first lesson
        if (lessons.isNotEmpty())
            viewModel.position.value = 0
    }

    /**
     * Moves forward only in List mode and only while a later lesson exists; for example position 4
     * with 5 lessons gives 5 < 5, so playback stops after the last lesson.
     */
    private fun playNextLesson() {
        if (viewModel.playMode.value == CoursePlayerViewModel.PlayMode.List && viewModel.position.value?.let {
                viewModel.lessons.value?.size
                    ?.let { size -> it + 1 < size }
            } == true) {
            endWatchReport()
            viewModel.position.value = viewModel.position.value!! + 1
        }
    }

    /**
     * Creates the player once; imageInit renders into the frame layout and hides the controller.
     */
    private fun setPlayerInit(imageInit: Boolean) {
        // Later URLs never replace the player, so the mode chosen by the first URL is kept for the
        // whole activity.
        if (this.player != null)
            return
        val player = Player.Companion.create(imageInit)
        this.player = player
        // The controller is shown and its listeners bound only for the video player.
        findViewById<View>(R.id.player_control_layout).visibility = if (imageInit) View.GONE else View.VISIBLE
        if (!imageInit)
            bindListeners()
        player.bindActivity(this)
        // The frame-layout renderer draws into render_layout, while the video player gets the
        // surface.
        player.setDataSource(if (imageInit) findViewById<FrameLayout>(R.id.render_layout) else findViewById<SurfaceView>(R.id.surface))
        player.setPlayerListener(playerCallback)
        // Downloads are stored under download/mp4 inside the app's private files directory.
        val path = File(filesDir, "download/mp4").absolutePath
        player.playerHelper?.setPath(path)
        player.playerHelper?.setListener(object : MediaSource.CompleteListener {
            override fun onComplete(key: String) {
                findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyDataSetChanged()
                Toast.makeText(
                    this@CoursePlayerActivity,
                    "下载成功",
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * While playing, the render area takes the window's long side as width and short side as
     * height, so a 1080 by 2340 window gives 2340 by 1080; when not playing it collapses to 0 by
     * 0.
     */
    private fun resizeRender(playing: Boolean) {
        val layoutParams = findViewById<FrameLayout>(R.id.render_layout).layoutParams
        val w: Int
        val h: Int
        if (playing) {
            w = Math.max(window.decorView.width, window.decorView.height)
            h = Math.min(window.decorView.width, window.decorView.height)
        } else {
            w = 0
            h = 0
        }
        layoutParams.width = w
        layoutParams.height = h
        findViewById<FrameLayout>(R.id.render_layout).layoutParams = layoutParams
    }

    /**
     * Order matters: the panel is closed before viewModel exists, which works only because
     * setScorePanel(false, ...) never reads it, and observers are registered before handleIntent
     * sets the page.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_course_player)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        bottomSheetBehavior = BottomSheetBehavior.from(findViewById<FrameLayout>(R.id.bottom_sheet))
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        // Must stay the closed call; opening the panel here would read the view model before it is
        // assigned.
        setScorePanel(false, false)

        viewModel = ViewModelProviders.of(this).get(CoursePlayerViewModel::class.java)
        viewModel.lessons.observe(this) { lessons -> onLessonsLoaded(lessons) }
        viewModel.result.bindPagedList(this, findViewById<RecyclerView>(R.id.recycler_view))
        viewModel.url.observe(this) { url -> onUrlChanged(url) }
        viewModel.position.observe(this) { index -> onIndexChanged(index) }
        viewModel.playMode.observe(this) { mode -> onPlayModeChanged(mode) }
        viewModel.speed.observe(this) { speed -> onSpeedChanged(speed) }

        // The main list and the score list each get their adapter once; the observers above only
        // refresh them.
        findViewById<RecyclerView>(R.id.recycler_view).adapter = MyAdapter()
        findViewById<RecyclerView>(R.id.score).adapter = ScoreAdapter()

        findViewById<AppCompatImageButton>(R.id.close).setOnClickListener { v -> onCloseClick(v) }

        handleIntent(intent)
    }

    /**
     * Any pending hide is cancelled first, so calls in a row keep a single timer.
     */
    private fun showController(visible: Boolean) {
        hideJob?.let {
            it.cancel()
            hideJob = null
        }
        findViewById<AppCompatImageView>(R.id.toggle).visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.bottom_controller).visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<AppCompatImageButton>(R.id.player_share).visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.player_title).visibility = if (visible) View.VISIBLE else View.GONE
        // The thin progress bar takes the opposite visibility, so it shows whenever the full
        // controller is hidden.
        findViewById<ProgressBar>(R.id.progress).visibility = if (visible) View.GONE else View.VISIBLE

        if (visible) {
            // hide the controller again after three seconds
            hideJob = lifecycleScope.launch(Dispatchers.Main) {

                delay(3000)

                showController(false)

                hideJob = null
            }
        }
    }

    /**
     * A VIEW link whose last path segment is an integer supplies the id, so a path ending in 42
     * gives 42; otherwise the "id" extra is used, and 0 when that is also absent.
     */
    private fun handleIntent(intent: Intent) {
        var id = 0
        val action = intent.action
        val data = intent.data

        id = if (Intent.ACTION_VIEW == action && data != null) {
            data.lastPathSegment?.toIntOrNull() ?: intent.getIntExtra("id", 0)
        } else {
            intent.getIntExtra("id", 0)
        }
        // Every call posts the id to page again, even when it matches the current one.
        viewModel.page.value = id
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Stores the new intent so later handleIntent(intent) calls, such as the footer retry,
        // read this one.
        setIntent(intent)

        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        player?.onStart()
    }

    override fun onStop() {
        super.onStop()
        // Stopping the activity calls prepare on the player.
        player?.prepare()
    }

    override fun onResume() {
        super.onResume()
        player?.onResume()
        if (player?.isPlaying() == true)
            reportWatchStart()
    }

    override fun onPause() {
        super.onPause()
        // The playing check runs before destroy, so the current lesson's report is closed and the
        // next report sent only when playback was active.
        if (player?.isPlaying() == true) {
            endWatchReport()
            WatchReport.reportNext()
        }
        player?.destroy()
    }

    /**
     * Mirrors reportWatchStart with the same three conditions, sending the finish event for the
     * lesson at the current position.
     */
    private fun endWatchReport() {
        viewModel.courseInfo.value?.let { course ->
            viewModel.position.value?.let { position ->
                viewModel.lessons.value?.let { lessons ->
                    WatchReport.finishWatching(course.id, lessons[position].id)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // release these resources
        player?.release()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        player?.onWindowFocusChanged(hasFocus)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        player?.onConfigurationChanged(this, newConfig)
    }

    override fun onBackPressed() {

        // Back first leaves full screen if the player handled that, then closes an open score
        // panel, and only then closes the activity.
        if (player?.handleFullScreen(this, false) == true) {
            return
        }

        if (bottomSheetBehavior.peekHeight != 0) {
            setScorePanel(false, true)
            return
        }

        super.onBackPressed()
    }

    /**
     * The bottom controller's visibility stands for the whole controller, so its state decides
     * which way to toggle.
     */
    private fun toggleController() {
        val visibility = findViewById<LinearLayout>(R.id.bottom_controller).visibility
        val visible = visibility != View.VISIBLE
        showController(visible)
    }

    /**
     * A peek height of 0 means the panel is closed, so the toggle opens it; otherwise it closes
     * it.
     */
    private fun toggleBottomSheet() {
        if (bottomSheetBehavior.peekHeight == 0)
            setScorePanel(true, true)
        else
            setScorePanel(false, true)
    }

    /**
     * Opening loads the current lesson's opern_list into the score list and sets the peek height
     * to the gap between the list's bottom and the app bar's bottom, so 1800 and 600 give 1200
     * pixels; closing sets it to 0.
     */
    private fun setScorePanel(visible: Boolean, animate: Boolean) {
        val peekHeight: Int
        if (visible) {
            viewModel.position.value?.let { position ->
                viewModel.lessons.value?.let { lessons ->
                    lessons[position].opern_list?.let { opera ->
                        (findViewById<RecyclerView>(R.id.score).adapter as? ScoreAdapter)?.setHighlight(position, opera)
                    }
                }
            }
            peekHeight = findViewById<RecyclerView>(R.id.recycler_view).bottom -
                findViewById<AppBarLayout>(R.id.app_bar).bottom
        } else {
            // A zero peek height is what toggleBottomSheet and onBackPressed read as closed.
            peekHeight = 0
        }
        bottomSheetBehavior.setPeekHeight(peekHeight, animate)
    }
}
