/*
 * Shows a course detail screen. It has a paged list of mixed row types in a two-column grid, a
 * collapsing app bar that holds a preview video player, and buttons for buying, VIP, starting,
 * forecasting and sharing. handleIntent sets the ViewModel's selectedCommentId and the autoPlay
 * and firstEnter flags. The infoData observer then binds the course, logs the entry event once
 * and, when autoPlay is set, calls playExample. The player is created lazily by initPlayer on the
 * first playExample, and every lifecycle hook forwards to it only once it exists. The fullscreen
 * flag is shared between setFullscreenLayout and the app bar drag callback that reads it.
 */
package cn.renneno.music.ui.detail.singlecourse

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.api.Api
import cn.renneno.music.binding.ActivityDetailSingleCourseBinding
import cn.renneno.music.binding.DetailSingleCourseBinding
import cn.renneno.music.binding.DetailSingleCourseItemBinding2
import cn.renneno.music.binding.EvaluateBinding
import cn.renneno.music.binding.ItemSingleCourseBinding
import cn.renneno.music.binding.PlaceholderBinding2
import cn.renneno.music.binding.SingleCourseBinding
import cn.renneno.music.binding.SingleCourseBinding2
import cn.renneno.music.binding.SingleCourseBinding4
import cn.renneno.music.binding.SingleCourseBinding5
import cn.renneno.music.binding.SingleCourseItemBinding
import cn.renneno.music.binding.SingleCourseItemBinding3
import cn.renneno.music.binding.SingleCourseItemBinding4
import cn.renneno.music.binding.SingleCourseItemBinding8
import cn.renneno.music.network.bean.CourseInfoBase
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.Config
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.base.addScrimVisibilityListener
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.detail.course.CourseSharePromoteDialog
import cn.renneno.music.ui.pay.ConfirmOrderActivity
import cn.renneno.music.ui.player.SingleCoursePlayerActivity
import cn.renneno.music.ui.player.Player
import cn.renneno.music.utils.UrlRouter
import cn.renneno.music.utils.setTransparentStatusBar
import com.google.android.material.appbar.AppBarLayout
import com.umeng.analytics.MobclickAgent
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask
import kotlin.math.max
import kotlin.math.min
import kotlinx.android.synthetic.main.activity_detail_singlecourse.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DetailSingleCourseActivity : AppCompatActivity() {
    /**
     * Set by setFullscreenLayout and read by the app bar's drag callback, so the app bar can't be
     * dragged while the player layout is fullscreen.
     */
    private var fullscreen = false

    /**
     * Rows count as the same row when their itemId matches. They count as unchanged when
     * DetailItem's == holds, so a changed field causes a rebind of that row only.
     */
    class ItemDiffCallback :
        DiffUtil.ItemCallback<DetailSingleCourseViewModel.DetailItem>() {
        override fun areItemsTheSame(
            oldItem: DetailSingleCourseViewModel.DetailItem,
            newItem: DetailSingleCourseViewModel.DetailItem
        ): Boolean {
            return oldItem.itemId == newItem.itemId
        }

        override fun areContentsTheSame(
            oldItem: DetailSingleCourseViewModel.DetailItem,
            newItem: DetailSingleCourseViewModel.DetailItem
        ): Boolean {
            return oldItem == newItem
        }
    }

    private object TimeFormatter {
        fun formatTime(ms: Long): String {
            // Rounds to the nearest whole second before splitting into minutes and seconds. For
            // example, 61,500 ms gives 61.5 + 0.5 = 62, shown as "01:02", and 59,499 ms gives
            // 59.999, truncated to "00:59". Minutes are not wrapped into hours, so 3,600,000 ms
            // shows "60:00".
            val total = (ms / 1000.0 + 0.5).toInt()
            return String.format("%02d:%02d", total / 60, total % 60)
        }
    }

    /**
     * Both are assigned in onCreate, before any listener or adapter can read them.
     */
    private lateinit var viewModel: DetailSingleCourseViewModel

    private lateinit var binding: ActivityDetailSingleCourseBinding

    /**
     * Each holder pairs one row layout with its generated binding. MyAdapter.onCreateViewHolder
     * picks a holder by the view type of the row.
     */
    inner class TeacherHolder(parent: ViewGroup) :
        BindingViewHolder<SingleCourseItemBinding8>(parent, R.layout.single_course_item_8)

    inner class InfoHolder(parent: ViewGroup) :
        BindingViewHolder<SingleCourseBinding4>(parent, R.layout.single_course_4)

    inner class BarHolder(parent: ViewGroup) :
        BindingViewHolder<SingleCourseItemBinding>(parent, R.layout.item_detail_single_course_bar)

    inner class ScoreHolder(parent: ViewGroup) :
        BindingViewHolder<SingleCourseBinding5>(parent, R.layout.item_detail_single_course_score)

    inner class TextHolder(parent: ViewGroup) :
        BindingViewHolder<SingleCourseBinding>(parent, R.layout.item_detail_single_course_text)

    inner class DirectoryTitleHolder(parent: ViewGroup) :
        BindingViewHolder<DetailSingleCourseBinding>(parent, R.layout.item_detail_single_course_directory_title)

    inner class DirectoryContentHolder(parent: ViewGroup) :
        BindingViewHolder<SingleCourseItemBinding3>(parent, R.layout.item_detail_single_course_directory_content)

    inner class QuestionHolder(parent: ViewGroup) :
        BindingViewHolder<SingleCourseItemBinding4>(parent, R.layout.single_course_item_4)

    /**
     * Relative rows take one of the two grid columns. The item decoration in onCreate reads
     * binding.item.index from these holders to choose their side padding.
     */
    inner class RelativeHolder(parent: ViewGroup) :
        BindingViewHolder<DetailSingleCourseItemBinding2>(parent, R.layout.detail_single_course_item_2)

    inner class FunctionHolder(parent: ViewGroup) :
        BindingViewHolder<ItemSingleCourseBinding>(parent, R.layout.item_single_course)

    inner class LineHolder(parent: ViewGroup) :
        BindingViewHolder<PlaceholderBinding2>(parent, R.layout.placeholder_2)

    inner class CommentBarHolder(parent: ViewGroup) :
        BindingViewHolder<SingleCourseBinding2>(parent, R.layout.single_course_2)

    inner class CommentHolder(parent: ViewGroup) :
        BindingViewHolder<EvaluateBinding>(parent, R.layout.evaluate)

    /**
     * View types are the ordinal of DetailSingleCourseViewModel.Type returned by each item's
     * getType(), plus -1 for the load-state footer added by BaseLoadMoreAdapter.
     */
    inner class MyAdapter :
        BaseLoadMoreAdapter<DetailSingleCourseViewModel.DetailItem, RecyclerView.ViewHolder>(
            diffCallback
        ) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // The footer's retry action re-requests the failed page of itemsData. Any view type
            // without a branch here throws, so each new Type constant needs its own holder.
            return when (viewType) {
                -1 -> {
                    NetworkStateViewHolder.create(parent) {
                        viewModel.itemsData.retryPagedData()
                    }
                }
                DetailSingleCourseViewModel.Type.Line.ordinal -> {
                    LineHolder(parent)
                }
                DetailSingleCourseViewModel.Type.Info.ordinal -> {
                    InfoHolder(parent)
                }
                DetailSingleCourseViewModel.Type.Score.ordinal -> {
                    ScoreHolder(parent)
                }
                DetailSingleCourseViewModel.Type.Bar.ordinal -> {
                    BarHolder(parent)
                }
                DetailSingleCourseViewModel.Type.Text.ordinal -> {
                    TextHolder(parent)
                }
                DetailSingleCourseViewModel.Type.DirectoryTitle.ordinal -> {
                    DirectoryTitleHolder(parent)
                }
                DetailSingleCourseViewModel.Type.DirectoryContent.ordinal -> {
                    DirectoryContentHolder(parent)
                }
                DetailSingleCourseViewModel.Type.Teacher.ordinal -> {
                    TeacherHolder(parent)
                }
                DetailSingleCourseViewModel.Type.Function.ordinal -> {
                    FunctionHolder(parent)
                }
                DetailSingleCourseViewModel.Type.Question.ordinal -> {
                    QuestionHolder(parent)
                }
                DetailSingleCourseViewModel.Type.Relative.ordinal -> {
                    RelativeHolder(parent)
                }
                DetailSingleCourseViewModel.Type.CommentBar.ordinal -> {
                    CommentBarHolder(parent)
                }
                DetailSingleCourseViewModel.Type.Comment.ordinal -> {
                    CommentHolder(parent)
                }
                else -> throw IllegalStateException("something is wrong")
            }
        }

        // The footer reports id -1, and a row whose item is not loaded yet (null) reports 0.
        override fun getItemId(position: Int): Long {
            if (getItemViewType(position) == -1) {
                return -1
            }
            return getItem(position)?.itemId ?: 0L
        }

        // A null placeholder item reports type 0, which is the ordinal of the first Type constant,
        // so it is built with that constant's holder.
        override fun getItemViewType(position: Int): Int {
            return if (isFooterPosition(position)) {
                -1
            } else {
                getItem(position)?.getType() ?: 0
            }
        }

        // Each branch casts the row with as?, so a row whose class does not match its type binds
        // null instead of throwing. Line rows have no branch and show only their layout.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                -1 -> {
                    (holder as NetworkStateViewHolder).bind(loadState)
                }
                DetailSingleCourseViewModel.Type.Info.ordinal -> {
                    (holder as InfoHolder).binding?.setItem(
                        getItem(position) as? DetailSingleCourseViewModel.InfoItem)
                }
                DetailSingleCourseViewModel.Type.Bar.ordinal -> {
                    (holder as BarHolder).binding?.setItem(
                        getItem(position) as? DetailSingleCourseViewModel.BarItem)
                }
                DetailSingleCourseViewModel.Type.Score.ordinal -> {
                    (holder as ScoreHolder).binding?.setCourse(
                        getItem(position) as? DetailSingleCourseViewModel.ScoreItem)
                }
                DetailSingleCourseViewModel.Type.Text.ordinal -> {
                    (holder as TextHolder).binding?.setCourse(
                        getItem(position) as? DetailSingleCourseViewModel.TextItem)
                }
                DetailSingleCourseViewModel.Type.DirectoryTitle.ordinal -> {
                    (holder as DirectoryTitleHolder).binding?.setSection(
                        getItem(position) as? DetailSingleCourseViewModel.DirectoryTitleItem)
                }
                DetailSingleCourseViewModel.Type.DirectoryContent.ordinal -> {
                    (holder as DirectoryContentHolder).binding?.setItem(
                        getItem(position) as? DetailSingleCourseViewModel.DirectoryContentItem)
                }
                DetailSingleCourseViewModel.Type.Teacher.ordinal -> {
                    (holder as TeacherHolder).binding?.setItem(
                        getItem(position) as? DetailSingleCourseViewModel.TeacherItem)
                }
                DetailSingleCourseViewModel.Type.Function.ordinal -> {
                    (holder as FunctionHolder).binding?.setViewModel(
                        getItem(position) as? DetailSingleCourseViewModel.FunctionItem)
                }
                DetailSingleCourseViewModel.Type.Question.ordinal -> {
                    (holder as QuestionHolder).binding?.setItem(
                        getItem(position) as? DetailSingleCourseViewModel.QuestionItem)
                }
                DetailSingleCourseViewModel.Type.Relative.ordinal -> {
                    (holder as RelativeHolder).binding?.setItem(
                        getItem(position) as? DetailSingleCourseViewModel.RelativeItem)
                }
                DetailSingleCourseViewModel.Type.CommentBar.ordinal -> {
                    (holder as CommentBarHolder).binding?.setCourse(
                        getItem(position) as? DetailSingleCourseViewModel.CommentBarItem)
                }
                DetailSingleCourseViewModel.Type.Comment.ordinal -> {
                    (holder as CommentHolder).binding?.setEvaluate(
                        (getItem(position) as? DetailSingleCourseViewModel.CommentItem)?.comment)
                }
            }
            // Bound now, so a scroll that reaches the end measures the rows as they show.
            (holder as? BindingViewHolder<*>)?.binding?.executePendingBindings()
        }
    }

    /**
     * Although it is declared after MyAdapter, it is set during construction, so it is ready when
     * onCreate builds the adapter.
     */
    private val diffCallback = ItemDiffCallback()

    /**
     * Null until playExample first runs. Every callback that touches it uses ?. so screens that
     * never play the example skip all player work.
     */
    private var player: Player? = null

    /**
     * An ACTION_VIEW intent whose uri has the last segment 42 and the query autoplay=true gives
     * the id 42 and autoPlay = true. Any other action reads the "autoplay" extra (default false)
     * and the "id" extra (default 0).
     */
    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val uri: Uri? = intent.data
        if (Intent.ACTION_VIEW == action) {
            // Only the renrevel scheme is handled. If the last path segment is not an integer, the
            // whole intent is dropped and autoPlay, firstEnter and the selected id stay as they
            // were.
            when (uri?.scheme) {
                "renrevel" -> {
                    val str: String? = uri.lastPathSegment
                    val v = str?.toIntOrNull() ?: return
                    autoPlay = (uri.getQueryParameter("autoplay")) == "true"
                    firstEnter = true
                    viewModel.selectedCommentId.value = v
                }
            }
        } else {
            firstEnter = true
            autoPlay = intent.getBooleanExtra("autoplay", false)
            viewModel.selectedCommentId.value = intent.getIntExtra("id", 0)
        }
    }

    /**
     * Holds the pending auto-hide coroutine started by showController. Every call cancels it, so
     * only the newest three-second timer can hide the controls.
     */
    private var controlJob: Job? = null

    /**
     * Checked on every infoData emission and never cleared here, so each later emission calls
     * playExample again while it stays true.
     */
    private var autoPlay = false
    /**
     * Lets only the first infoData emission after an intent log the entry event. The observer then
     * clears it.
     */
    private var firstEnter = false

    /**
     * Routes player events to the control views. Only the surface player gets the custom controls,
     * which are wired in setupPlayerControls.
     */
    private val playerListener = object : Player.PlayerListener {
        override fun onRenderingStart() {
        }

        override fun onBufferUpdate(percentage: Int) {
            // Scales the buffered percentage onto the seek bar. With max 1000 and 45%, the
            // secondary progress is 1000 * 45 / 100 = 450, and the multiply comes before the
            // divide so the integer result isn't truncated to 0.
            mediacontroller_seekbar.secondaryProgress = mediacontroller_seekbar.max * percentage / 100
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            // The toggle's selected state marks loading.
            toggle.isSelected = isLoading
        }

        override fun onVideoSizeChanged(width: Int, height: Int) {
            if (height > 0) {
                mediacontroller_seekbar.progress = width * mediacontroller_seekbar.max / height
                progress.progress = width * progress.max / height
            }
        if (height > 0) {
                findViewById<TextView>(R.id.mediacontroller_time_total).text =
                    TimeFormatter.formatTime(height.toLong())
            } else {
                findViewById<TextView>(R.id.mediacontroller_time_total).text = "--:--"
            }
            findViewById<TextView>(R.id.mediacontroller_time_current).text =
                TimeFormatter.formatTime(width.toLong())
        }

        override fun onPlayingChanged(isPlaying: Boolean) {
            // The layout follows the play state: playing switches to the fullscreen layout, and
            // pausing or stopping returns to the square app bar.
            setFullscreenLayout(isPlaying)
        }

        override fun onLoadingEnd() {
            buffering_prompt.visibility = View.GONE
        }

        override fun onLoadingBegin() {
            buffering_prompt.visibility = View.VISIBLE
        }

        override fun onProgress(position: Long) {
            // Each progress tick shows the controls again and restarts their three-second hide
            // timer.
            showController(true)
        }

        override fun onCompletion() {
            // Brings back the forecast cover, hides the player and asks the player to leave
            // fullscreen.
            forecast_layout.visibility = View.VISIBLE
            player_layout.visibility = View.INVISIBLE
            player?.handleFullScreen(this@DetailSingleCourseActivity, false)
        }

        override fun onError(what: Int) {
            buffering_prompt.visibility = View.INVISIBLE
        }
    }

    private val seekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            player?.stop()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            // Converts the position to a fraction before seeking. Progress 250 of max 1000 gives
            // 0.25f, and the toFloat comes first so the division isn't an integer division that
            // would yield 0.
            player?.seekToFraction(seekBar.progress.toFloat() / seekBar.max)
        }
    }

    /**
     * Called only by initPlayer for the non-internal player, once, because initPlayer returns
     * early after the first player exists.
     */
    private fun setupPlayerControls() {
        toggle.setOnClickListener {
            player?.let {
                if (it.isPlaying()) {
                    it.pause()
                } else {
                    it.start()
                }
            }
        }

        play_toolbar.visibility = View.GONE

        player_exit.setOnClickListener { onBackPressed() }
        mediacontroller_seekbar.setOnSeekBarChangeListener(seekListener)

        findViewById<TextView>(R.id.mediacontroller_time_total).text = "--:--"
        findViewById<TextView>(R.id.mediacontroller_time_current).text = "--:--"

        player_control_layout.setOnClickListener { toggleController() }

        mediacontroller_fullscreen.setOnClickListener {
            val p = player ?: return@setOnClickListener
            // Requests fullscreen unless the orientation is already sensor landscape, so the same
            // button enters and leaves fullscreen.
            p.handleFullScreen(this, requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        }

        player_share.visibility = View.GONE
    }

    private fun playExample() {
        // Returns without changing any view when course info hasn't arrived or its example_video
        // is blank.
        val url = binding.courseInfo?.example_video?.takeIf { it.isNotBlank() } ?: return
        forecast_layout.visibility = View.INVISIBLE
        player_layout.visibility = View.VISIBLE
        // Remote or absolute paths use the surface player, anything else the internal renderer
        val internal = !url.startsWith("http") && !url.startsWith("/")
        // initPlayer honours the internal flag only when it creates the player, so a later url of
        // the other kind still plays on the first player type.
        initPlayer(internal)
        player?.playUrl(this, url, null)
    }

    /**
     * The fullscreen branch gives the render view and the app bar the decor's long side as width
     * and short side as height. On a 1080x2340 decor that is 2340x1080. The other branch makes the
     * app bar a square of the short side (1080x1080), the same shape onCreate gives it.
     */
    private fun setFullscreenLayout(isFullscreen: Boolean) {
        fullscreen = isFullscreen
        val layoutParams = render_layout.layoutParams
        if (isFullscreen) {
            layoutParams.width =
                max(window.decorView.width, window.decorView.height)
            layoutParams.height =
                min(window.decorView.width, window.decorView.height)

            bottombar.visibility = View.GONE

            val appbarLayoutParams = app_bar.layoutParams
            appbarLayoutParams.width =
                max(window.decorView.width, window.decorView.height)
            appbarLayoutParams.height =
                min(window.decorView.width, window.decorView.height)

            app_bar.layoutParams = appbarLayoutParams

            title_layout.visibility = View.INVISIBLE

            (appbarLayoutParams as? CoordinatorLayout.LayoutParams)?.let {
                (it.behavior as? AppBarLayout.Behavior)?.topAndBottomOffset = 0
            }

        } else {
            layoutParams.width = 0
            layoutParams.height = 0

            bottombar.visibility = View.VISIBLE

            val appbarLayoutParams = app_bar.layoutParams
            appbarLayoutParams.width =
                min(window.decorView.width, window.decorView.height)
            appbarLayoutParams.height = appbarLayoutParams.width
            app_bar.layoutParams = appbarLayoutParams

            title_layout.visibility = View.VISIBLE
        }
        render_layout.layoutParams = layoutParams
        // Asks the root to apply the system window insets again after the sizes change.
        root.requestFitSystemWindows()
    }

    /**
     * Does nothing once a player exists. The internal player draws into render_layout and hides
     * the custom control layout, and the other player draws into surface with the custom controls.
     */
    private fun initPlayer(internal: Boolean) {
        if (player != null) {
            return
        }
        player = Player.Companion.create(internal)
        player_control_layout.visibility = if (internal) View.GONE else View.VISIBLE

        if (!internal) {
            setupPlayerControls()
        }

        // The player is bound to the activity and given its target view before the listener is
        // attached.
        player?.bindActivity(this)

        player?.setDataSource(if (internal) render_layout else surface)
        player?.setPlayerListener(playerListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK for request 1 (the order screen started by buy and start) or for 9999
        // invalidates the paged list so its rows reload.
        if (requestCode == 9999 || requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.itemsData.invalidatePagedData()
            }
        }
    }

    override fun onBackPressed() {
        // When the player reports that it left fullscreen, the back press is used up. Otherwise
        // the app is routed back to main and the normal back handling runs.
        val handleFullScreen = player?.handleFullScreen(this, false) ?: false
        if (handleFullScreen) {
            return
        }
        UrlRouter.returnToMain(this)
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Passes the new configuration to the player when one exists.
        player?.onConfigurationChanged(this, newConfig)
    }

    /**
     * Observers are registered before handleIntent, which runs last. The infoData observer
     * therefore sees the emission for the id set by the intent with firstEnter and autoPlay
     * already set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_singlecourse)
        viewModel = ViewModelProviders.of(this).get(DetailSingleCourseViewModel::class.java)
        // The paged list is bound before the adapter is set a few lines below.
        viewModel.itemsData.bindPagedList(this, recycler_view)

        viewModel.infoData.observe(this) {
            if (firstEnter) {
                MobclickAgent.onEvent(applicationContext, "onEnterDetailSingleCourse", mapOf("ID" to it.id.toString(), "name" to it.name))
                firstEnter = false
            }
            binding.courseInfo = it
            if (autoPlay) {
                playExample()
            }
        }
        viewModel.teacherData.observe(this) {
            binding.setTeacherInfo(it)
        }

        // The adapter must be set before the span lookup runs. If it is missing, the lookup falls
        // back to full width.
        recycler_view.adapter = MyAdapter()

        toolbar_layout.addScrimVisibilityListener {
            share.visibility = if (it) View.VISIBLE else View.INVISIBLE
        }

        // Runs once, after the first layout, when the decor has a measured width. It removes
        // itself, makes the app bar a square of that width and creates a Behavior if there is
        // none, so the drag callback has something to attach to.
        app_bar.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                app_bar.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val layoutParams = app_bar.layoutParams
                layoutParams.width = window.decorView.measuredWidth
                layoutParams.height = window.decorView.measuredWidth

                if ((layoutParams as CoordinatorLayout.LayoutParams).behavior == null) {
                    layoutParams.behavior = AppBarLayout.Behavior()
                }
                // Dragging the app bar is disabled while the player is fullscreen
                (layoutParams.behavior as? AppBarLayout.Behavior)?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                    override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                        return !fullscreen
                    }
                })
                app_bar.layoutParams = layoutParams
            }
        })

        toolbar.setNavigationOnClickListener { onBackPressed() }

        buy.setOnClickListener {
            if (!AuthAccount.requireLogin(this@DetailSingleCourseActivity)) {
                return@setOnClickListener
            }
            val courseInfo = binding.courseInfo ?: return@setOnClickListener
            // Only a course whose price parses above zero and whose has_pay isn't 1 opens the
            // order screen. A price of "19.9" with has_pay 0 opens it, while "0" or a price that
            // can't be parsed does nothing.
            if ((courseInfo.price.toFloatOrNull() ?: 0.0f) > 0.0f && courseInfo.has_pay != 1) {
                val item = CourseInfoBase(
                    courseInfo.id, courseInfo.name, courseInfo.photo_address, courseInfo.price.toFloat(),
                    courseInfo.purchase_desc
                )
                MobclickAgent.onEvent(applicationContext, "onClickDetailSingleCourseBuy", mapOf("ID" to courseInfo.id.toString(), "name" to courseInfo.name))
                // Request code 1 lets onActivityResult reload the list after a successful order.
                startActivityForResult(Intent(this@DetailSingleCourseActivity, ConfirmOrderActivity::class.java).putExtra("info", item), 1)
            }
        }

        buy_vip.setOnClickListener {
            if (!AuthAccount.requireLogin(this@DetailSingleCourseActivity)) {
                return@setOnClickListener
            }
            MobclickAgent.onEvent(applicationContext, "onClickBuySVip", mapOf("from" to "singlecourse"))
            // Builds a router url on the app's own scheme that opens Api.vipUrl in a web page with
            // a translucent status bar. forceResult is passed to the router.
            val url = "renrevel://web/site?translucentStatusBar=true&url=" + Api.vipUrl
            UrlRouter.handleUrl(this@DetailSingleCourseActivity, url, forceResult = true)
        }

        // Needs login, course info and teacher info. If any is missing, the click does nothing.
        start.setOnClickListener {
            if (!AuthAccount.requireLogin(this@DetailSingleCourseActivity)) {
                return@setOnClickListener
            }
            val courseInfo = binding.courseInfo ?: return@setOnClickListener
            val teacherInfo = viewModel.teacherData.value ?: return@setOnClickListener
            // An unpaid paid course goes to the order screen when banners are disabled or the
            // teacher's uid is in Config's id set. With price 10, has_pay 0, banners on and the
            // uid not in the set, this is false, so the player screen opens with ad = true.
            if ((courseInfo.price.toFloatOrNull() ?: 0.0f) > 0.0f && courseInfo.has_pay != 1 && (!Config.isAdBannerEnabled() || Config.getIdSet().contains(teacherInfo.uid))) {
                val item = CourseInfoBase(
                    courseInfo.id,
                    courseInfo.name,
                    courseInfo.photo_address,
                    courseInfo.price.toFloat(),
                    courseInfo.purchase_desc
                )
                MobclickAgent.onEvent(
                    applicationContext,
                    "onClickDetailSingleCourseBuy",
                    mapOf("ID" to courseInfo.id.toString(), "name" to courseInfo.name)
                )
                startActivityForResult(
                    Intent(
                        this@DetailSingleCourseActivity,
                        ConfirmOrderActivity::class.java
                    ).putExtra("info", item),
                    1
                )
            } else {
                // The "ad" extra is true only for an unpaid course with banners enabled and a
                // teacher outside the id set. A paid-for course always gets false.
                startActivity(
                    Intent(this@DetailSingleCourseActivity, SingleCoursePlayerActivity::class.java)
                        .putExtra("id", viewModel.selectedCommentId.value as Serializable?)
                        .putExtra(
                            "ad",
                            courseInfo.has_pay != 1 && Config.isAdBannerEnabled() && !Config.getIdSet().contains(
                                teacherInfo.uid
                            )
                        )
                )
            }
        }

        // Logs only when course info is loaded, but tries to play either way. playExample itself
        // returns early without info.
        forecast.setOnClickListener {
            viewModel.infoData.value?.let {
                MobclickAgent.onEvent(applicationContext, "onClickDetailSingleCourseForecast", mapOf("ID" to it.id.toString(), "name" to it.name))
            }
            playExample()
        }

        // Uses two spans. Relative rows take one span each so they sit in pairs, and every other
        // row, the footer included, takes both.
        val lm = GridLayoutManager(this, 2)
        lm.spanSizeLookup =
            object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val itemType = DetailSingleCourseViewModel.Type.Relative.ordinal
                    val adapter = recycler_view.adapter ?: return 2
                    return if (itemType == adapter.getItemViewType(position)) {
                        1
                    } else {
                        2
                    }
                }
            }

        recycler_view.layoutManager = lm
        // Relative rows with an even index get spacing_normal on the left and odd ones on the
        // right, so a pair gets outer padding but no inner gap. A missing index counts as 0, which
        // means left.
        recycler_view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val vh = parent.getChildViewHolder(view)
                if (vh is RelativeHolder) {
                    val offset = vh.binding?.item?.index ?: 0
                    val dimensionPixelSize =
                        resources.getDimensionPixelSize(R.dimen.spacing_normal)
                    if (offset % 2 == 0) {
                        outRect.set(dimensionPixelSize, 0, 0, 0)
                    } else {
                        outRect.set(0, 0, dimensionPixelSize, 0)
                    }
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }
        })

        share.setOnClickListener { showShareDialog() }
        share2.setOnClickListener { showShareDialog() }

        // The first ripple fires after 1.5 s and then every 3 s. handleIntent runs after all
        // wiring so its effects reach ready views and observers.
        timer.schedule(timerTask, 1500, 3000)
        handleIntent(intent)
    }

    /**
     * Requires login and a selected id. The course name may be null when info hasn't loaded.
     */
    private fun showShareDialog() {
        if (!AuthAccount.requireLogin(this@DetailSingleCourseActivity)) {
            return
        }
        val courseId = viewModel.selectedCommentId.value ?: return
        val courseName = viewModel.infoData.value?.name
        CourseSharePromoteDialog(courseId, courseName).show(
            supportFragmentManager,
            null
        )
    }

    /**
     * Initialised at construction, so it is ready before onCreate schedules timerTask on it.
     */
    private val timer = Timer()

    // Periodically plays a ripple on the forecast button to draw attention to it
    private val timerTask = object: TimerTask() {
        override fun run() {
            // TimerTask.run executes on the Timer's background thread. Launching in lifecycleScope
            // moves the ripple onto the main thread and drops it once the lifecycle is destroyed.
            lifecycleScope.launch {
                forecast.animateRipple(0.0f, 0.0f)
            }
        }
    }

    /**
     * Cancelling the task and the timer stops further ripple launches. The player is released only
     * if it was ever created.
     */
    override fun onDestroy() {
        super.onDestroy()
        timerTask.cancel()
        timer.cancel()
        player?.release()
    }

    // Shows or hides the player controls; shown controls hide again after three seconds
    private fun showController(show: Boolean) {
        // Every call cancels the previous hide job first. For example, a tap at 0 s followed by a
        // progress tick at 2 s hides the controls at 5 s, not at 3 s.
        controlJob?.cancel()
        controlJob = null
        findViewById<View>(R.id.toggle).visibility = if (show) View.VISIBLE else View.GONE
        findViewById<View>(R.id.bottom_controller).visibility = if (show) View.VISIBLE else View.GONE
        // The thin progress bar shows only while the full controls are hidden.
        progress.visibility =  if (show) View.GONE else View.VISIBLE
        if (show) {
            controlJob = lifecycleScope.launch {
                delay(3000)
                showController(false)
                controlJob = null
            }
        }
    }

    private fun toggleController() {
        // Toggles based on bottom_controller's current visibility, so a tap on hidden controls
        // shows them and starts the hide timer.
        showController(bottom_controller.visibility != View.VISIBLE)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent. handleIntent then updates the id and
        // the flags for the same activity instance.
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * This and the following lifecycle hooks forward to the player only when one exists.
     */
    override fun onPause() {
        super.onPause()
        player?.destroy()
    }

    override fun onResume() {
        super.onResume()
        player?.onResume()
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
        // Forwards window focus changes to the player when one exists.
        player?.onWindowFocusChanged(hasFocus)
    }
}
