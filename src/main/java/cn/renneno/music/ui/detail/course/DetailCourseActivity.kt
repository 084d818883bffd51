/*
 * Shows one course's detail page: a collapsing header that can play a preview video, a bottom bar
 * of actions, and a two-column list of detail sections followed by paged related courses. The
 * course id comes from the launching intent or a deep link and is written into the view model's
 * selectedPosition. The activity observes the view model's LiveData to fill the binding and the
 * list, and to flip the collected flag after the collect or uncollect request loads. A Player is
 * created only when the preview is first tapped. From then on, the lifecycle callbacks, the back
 * key and the fullscreen button are forwarded to it, and its listener drives the custom controller
 * and the fullscreen layout.
 */
package cn.renneno.music.ui.detail.course

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.SeekBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.renneno.music.R
import cn.renneno.music.binding.ButtonListBinding
import cn.renneno.music.binding.CourseDetailBinding
import cn.renneno.music.binding.CoursePromoteBinding
import cn.renneno.music.binding.CourseSimpleItemBinding
import cn.renneno.music.binding.DualTextBinding
import cn.renneno.music.binding.FragmentListBinding
import cn.renneno.music.binding.LessonBinding
import cn.renneno.music.binding.SingleTextBinding
import cn.renneno.music.binding.SimpleTextBinding2
import cn.renneno.music.binding.TeacherInfoBinding
import cn.renneno.music.binding.TextItemBinding3
import cn.renneno.music.binding.ToggleListBinding
import cn.renneno.music.network.bean.CourseInfoBase
import cn.renneno.music.network.bean.CourseSimpleBean
import cn.renneno.music.network.bean.DetailCourseBean
import cn.renneno.music.repository.Status
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.base.addScrimVisibilityListener
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.pay.ConfirmOrderActivity
import cn.renneno.music.ui.player.CoursePlayerActivity
import cn.renneno.music.ui.player.Player
import cn.renneno.music.utils.GlideImageGetter
import cn.renneno.music.utils.UrlRouter
import cn.renneno.music.utils.setLightStatusBar
import cn.renneno.music.utils.setTransparentStatusBar

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout

import kotlinx.android.synthetic.main.activity_detail_course.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.max
import kotlin.math.min

/**
 * Drives the header, tabs, bottom bar and preview player around one course, and builds every list
 * row through the inner holders and adapters below.
 */
class DetailCourseActivity : AppCompatActivity() {

    private lateinit var viewModel: DetailCourseViewModel

    private lateinit var binding: CourseDetailBinding

    /**
     * Stays null until the preview button is tapped, so every lifecycle forwarding call below uses
     * a safe call and does nothing before then.
     */
    private var player: Player? = null

    /**
     * Holds the pending auto-hide timer for the video controller, so that a new show cancels the
     * old timer instead of stacking timers.
     */
    private var controllerJob: Job? = null
    /**
     * Read by the app bar's drag callback to block dragging, and written only by
     * setFullscreenLayout.
     */
    private var fullscreen = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTransparentStatusBar()

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_course)

        viewModel = ViewModelProviders.of(this).get(DetailCourseViewModel::class.java)

        // Binds the paged list from the view model to recycler_view; it is invalidated again after
        // a successful payment and by the footer's retry.
        viewModel.resultLiveData.bindPagedList(this, recycler_view)

        viewModel.infoLiveData.observe(this, { binding.courseInfo = it })

        // Result of the collect request. On success the same course object is marked collected and
        // written back to infoLiveData, so its observers run again and the favor state updates.
        viewModel.primaryResult.observe(this) {
            when (it.dataState.status) {
                Status.LOADED -> {
                    viewModel.infoLiveData.value?.let { course ->
                        course.has_collect = 1
                        viewModel.infoLiveData.value = course
                    }
                    Toast.makeText(this, 2131886167, Toast.LENGTH_SHORT).show()
                }
                Status.ERROR -> {
                    Toast.makeText(this, it.dataState.msg, Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }
        }

        // Result of the uncollect request, the mirror of the observer above: it clears has_collect
        // before re-posting the course.
        viewModel.secondaryResult.observe(this) {
            when (it.dataState.status) {
                Status.LOADED -> {
                    viewModel.infoLiveData.value?.let { course ->
                        course.has_collect = 0
                        viewModel.infoLiveData.value = course
                    }
                    Toast.makeText(this, 2131886175, Toast.LENGTH_SHORT).show()
                }
                Status.ERROR -> {
                    Toast.makeText(this, it.dataState.msg, Toast.LENGTH_SHORT).show()
                }
                else -> {}
            }
        }

        // Grid of two spans: course rows (type 0) take one span each and sit side by side. Every
        // other type, including the footer (-1) and the case where no adapter is attached yet,
        // takes both spans and so the full width.
        recycler_view.layoutManager = GridLayoutManager(this, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val kind = recycler_view.adapter?.getItemViewType(position)
                    return if (kind == 0) 1 else 2
                }
            }
        }

        // Gives the two-column course cells equal outer and inner gaps; full-width rows get no
        // offset.
        recycler_view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val pos = parent.getChildAdapterPosition(view)
                // A view that is being removed has no adapter position (NO_POSITION) and is
                // skipped.
                if (pos == -1) return
                val kind = parent.adapter?.getItemViewType(pos)
                if (kind == 0) {
                    val padding = resources.getDimensionPixelSize(R.dimen.padding_linear)
                    // The column comes from viewModel.toItemIndex(pos), not from the raw adapter
                    // position. With padding p, an even index gets left 2p and right p, and an odd
                    // one gets left p and right 2p. That gives 2p at both screen edges and p + p =
                    // 2p between the two columns.
                    val offset = viewModel.toItemIndex(pos) % 2
                    outRect.set(
                        (2 - offset) * padding,
                        padding,
                        (1 + offset) * padding,
                        0
                    )
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }
        })
        recycler_view.adapter = MyAdapter()

        // Keeps the tabs in step with scrolling. Once the first visible position is 3 or more, tab
        // 1 is selected; otherwise tab 0. The early returns avoid reselecting a tab that is
        // already selected on every scroll step.
        fun allowScrollingToCollectionListener(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The cast holds because GridLayoutManager extends LinearLayoutManager.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            if (layoutManager.findFirstVisibleItemPosition() >= 3) {
                if (tablayout.selectedTabPosition == 1) return
                tablayout.selectTab(tablayout.getTabAt(1))
            } else {
                if (tablayout.selectedTabPosition == 0) return
                tablayout.selectTab(tablayout.getTabAt(0))
            }
        }

        recycler_view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                allowScrollingToCollectionListener(recyclerView, dx, dy)
            }
        })

        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tabs selected by the scroll listener arrive while the list is still moving.
                // Ignoring them unless the list is idle stops a scroll-driven tab change from
                // yanking the list back to position 0 or 3.
                if (recycler_view.scrollState != RecyclerView.SCROLL_STATE_IDLE) return
                if (tab?.position == 1) {
                    (recycler_view.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(3, 0)
                } else {
                    (recycler_view.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
                }
            }

            override fun onTabReselected(p0: TabLayout.Tab?) {}

            override fun onTabUnselected(p0: TabLayout.Tab?) {}
        })

        // Called with the collapsing toolbar's scrim state. With the scrim shown, the tabs and
        // share button appear, the white back arrow is used, and the status bar is switched to
        // light; without the scrim, they are hidden and the other arrow is used.
        fun toggleCollectionListener(show: Boolean) {
            if (show) {
                tablayout.visibility = View.VISIBLE
                share.visibility = View.VISIBLE
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white)
            } else {
                tablayout.visibility = View.INVISIBLE
                share.visibility = View.INVISIBLE
                toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
            }
            setLightStatusBar(show)
        }
        toolbar_layout.addScrimVisibilityListener(::toggleCollectionListener)

        // Sizes the app bar once, after the first layout, when the decor view has a measured
        // width. The listener removes itself first so that changing the layout params does not
        // trigger it again.
        app_bar.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                app_bar.viewTreeObserver.removeOnGlobalLayoutListener(this)

                app_bar.layoutParams.let {
                    it.width = window.decorView.measuredWidth
                    // Makes the header 16:9 with the screen's width; for example, a width of 1080
                    // gives 1080 * 9 / 16 = 607 after integer division.
                    it.height = window.decorView.measuredWidth * 9 / 16
                    if ((it as CoordinatorLayout.LayoutParams).behavior == null) {
                        // A behavior is installed when the layout has none, so that the drag
                        // callback below always has a Behavior to attach to.
                        it.behavior = AppBarLayout.Behavior()
                    }
                    val behavior = it.behavior
                    if (behavior is AppBarLayout.Behavior) {
                        // the app bar must not be dragged while the video is fullscreen
                        behavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                            override fun canDrag(appBarLayout: AppBarLayout): Boolean = !fullscreen
                        })
                    }
                    app_bar.layoutParams = it
                }
            }
        })

        toolbar.setNavigationOnClickListener { onBackPressed() }

        // Needs a logged-in user. It sends the uncollect request when the course is already
        // collected (has_collect > 0), otherwise the collect request; nothing happens before the
        // course info has loaded.
        favor.setOnClickListener {
            if (!AuthAccount.requireLogin(this)) return@setOnClickListener
            viewModel.infoLiveData.value?.let {
                if (it.has_collect > 0) {
                    viewModel.fetchSecondary(it.id)
                } else {
                    viewModel.fetchPrimary(it.id)
                }
            }
        }

        // Opens the player activity with the current course id; the trial button below does the
        // same.
        start.setOnClickListener {
            startActivity(
                Intent(this, CoursePlayerActivity::class.java).putExtra(
                    "id",
                    viewModel.selectedPosition.value
                )
            )
        }

        // Passes the course's summary fields to the order screen with request code 1, which
        // onActivityResult checks to refresh the list after payment.
        enroll.setOnClickListener {
            viewModel.infoLiveData.value?.let {
                val info = CourseInfoBase(
                    it.id,
                    it.name,
                    it.photo_address,
                    it.price,
                    it.purchase_desc
                )
                startActivityForResult(
                    Intent(this, ConfirmOrderActivity::class.java)
                        .putExtra("info", info), 1
                )
            }
        }

        trial.setOnClickListener {
            startActivity(
                Intent(this, CoursePlayerActivity::class.java).putExtra(
                    "id",
                    viewModel.selectedPosition.value
                )
            )
        }

        // Plays the course's example video in place of the header image. A null or blank path does
        // nothing.
        forecast.setOnClickListener {
            binding.courseInfo?.let { info ->
                val path = info.example_video
                if (path == null || path.isBlank()) return@let

                background.visibility = View.GONE
                forecast.visibility = View.GONE
                player_layout.visibility = View.VISIBLE

                // A path that starts with "http" or "/" is played as non-local; any other value is
                // treated as local. The flag is used only for the first tap, because initPlayer
                // returns early once a player exists.
                initPlayer((path.startsWith("http") || path.startsWith("/")).not())
                player?.playUrl(this, path, null)
            }
        }

        share.setOnClickListener { showShareDialog() }

        // Reads the course id from the launching intent; onNewIntent repeats this when the
        // activity is reused.
        handleIntent(intent)
    }

    /**
     * Opens the share and promote dialog for the current course after the login check. Nothing
     * opens while no id is selected.
     */
    private fun showShareDialog() {
        if (!AuthAccount.requireLogin(this)) return
        viewModel.selectedPosition.value?.let { id ->
            val name = viewModel.infoLiveData.value?.name
            CourseSharePromoteDialog(id, name, "vip").show(supportFragmentManager, null)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        player?.onConfigurationChanged(this, newConfig)
    }

    override fun onBackPressed() {
        // While the player reports that it consumed the back press by leaving fullscreen, the
        // activity stays open.
        if (player?.handleFullScreen(this, false) == true) return

        // Otherwise it routes back to the main screen before finishing.
        UrlRouter.returnToMain(this)
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() in step with the newest intent.
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * A VIEW intent with the "renrevel" scheme takes the id from the last path segment. Any other
     * action takes the "id" extra, which falls back to 0 when it is missing.
     */
    private fun handleIntent(intent: Intent) {
        when (intent.action) {
            Intent.ACTION_VIEW -> {
                val data: Uri? = intent.data
                // deep links carry the course id as the last path segment
                when (data?.scheme) {
                    "renrevel" -> {
                        // A non-numeric last segment is ignored and the previously selected id is
                        // kept. Schemes other than "renrevel" are ignored as well.
                        data.lastPathSegment?.toIntOrNull()?.let {
                            viewModel.selectedPosition.value = it
                        }
                    }
                }
            }
            else -> {
                viewModel.selectedPosition.value = intent.getIntExtra("id", 0)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        player?.onWindowFocusChanged(hasFocus)
    }

    override fun onResume() {
        super.onResume()
        player?.onResume()
    }

    override fun onPause() {
        super.onPause()
        player?.destroy()
    }

    override fun onStart() {
        super.onStart()
        player?.onStart()
    }

    override fun onStop() {
        super.onStop()
        player?.prepare()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // refresh after having paid
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // Reloads the paged list so that the purchased state is shown.
                viewModel.resultLiveData.invalidatePagedData()
            }
        }
    }

    /**
     * Wires the custom controller used only for non-local playback. initPlayer calls it just once,
     * when the player is created.
     */
    private fun setupPlayerControls() {
        toggle.setOnClickListener {
            player?.run {
                // One button toggles between pause and start according to the player's current
                // state.
                if (isPlaying()) {
                    pause()
                } else {
                    start()
                }
            }
        }

        play_toolbar.visibility = View.GONE

        player_exit.setOnClickListener { onBackPressed() }

        mediacontroller_seekbar.setOnSeekBarChangeListener(seekListener)
        // init the progress text to "--:--"
        mediacontroller_time_total.text = "--:--"
        mediacontroller_time_current.text = "--:--"

        player_control_layout.setOnClickListener {
            toggleController()
        }

        mediacontroller_fullscreen.setOnClickListener {
            // The flag is true unless the activity is already in sensor-landscape orientation, so
            // the same button enters and leaves fullscreen.
            val player = player ?: return@setOnClickListener
            val fullscreen = requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            player.handleFullScreen(this, fullscreen)
        }

        player_share.visibility = View.GONE
    }

    /**
     * Resizes the video area and the header for fullscreen or inline display, and records the mode
     * for the app bar's drag callback.
     */
    private fun setFullscreenLayout(fullscreen: Boolean) {
        this.fullscreen = fullscreen
        val layoutParams = render_layout.layoutParams
        if (fullscreen) {
            // Landscape size whatever the current orientation: a decor view of 1080 x 2340 gives
            // 2340 wide by 1080 high.
            layoutParams.width = max(window.decorView.width, window.decorView.height)
            layoutParams.height = min(window.decorView.width, window.decorView.height)
            bottombar.visibility = View.GONE

            app_bar.layoutParams.let {
                it.width = max(window.decorView.width, window.decorView.height)
                it.height = min(window.decorView.width, window.decorView.height)
                app_bar.layoutParams = it
                val behavior = ((it as? CoordinatorLayout.LayoutParams)?.behavior
                        as? AppBarLayout.Behavior)
                // Resets the app bar offset to 0 so that the header is fully expanded and the
                // video is not partly scrolled away.
                behavior?.setTopAndBottomOffset(0)
            }
        } else {
            // The render area is set back to zero width and height in inline mode.
            layoutParams.width = 0
            layoutParams.height = 0
            bottombar.visibility = View.VISIBLE

            app_bar.layoutParams.let {
                // The header returns to 16:9 of the shorter screen side, so the result is the same
                // whichever orientation the decor view is in.
                it.width = min(window.decorView.width, window.decorView.height)
                it.height = it.width * 9 / 16
                app_bar.layoutParams = it
            }
        }
        render_layout.layoutParams = layoutParams
        // Asks the root to apply the system window insets again after the sizes change.
        root.requestFitSystemWindows()
    }

    /**
     * Creates the player only once. Local sources render into render_layout without the custom
     * controller; other sources render into surface and get the controller.
     */
    private fun initPlayer(isLocal: Boolean) {
        if (player != null) return

        player = Player.Companion.create(isLocal)

        player_control_layout.visibility = if (isLocal) View.GONE else View.VISIBLE
        if (!isLocal) {
            // setup the player controller
            setupPlayerControls()
        }
        player?.bindActivity(this)
        player?.setDataSource(if (isLocal) render_layout else surface)
        player?.setPlayerListener(playerListener)
    }

    /**
     * Shows or hides the play button and the bottom controller together, and shows the thin
     * progress bar only while the controller is hidden. Any pending hide timer is cancelled first.
     */
    private fun showController(show: Boolean) {
        controllerJob?.cancel()
        controllerJob = null

        toggle.visibility = if (show) View.VISIBLE else View.GONE
        bottom_controller.visibility = if (show) View.VISIBLE else View.GONE
        progress.visibility = if (show) View.GONE else View.VISIBLE

        if (show) {
            // hide the controller again after three seconds
            controllerJob = lifecycleScope.launch {
                delay(3000)
                showController(false)
                controllerJob = null
            }
        }
    }

    private fun toggleController() {
        // Shows the controller when the bottom controller is not currently visible, otherwise
        // hides it.
        val show = bottom_controller.visibility != View.VISIBLE
        showController(show)
    }

    /**
     * Receives player events and maps them onto the controller, the buffering prompt and the
     * layout.
     */
    private val playerListener = object : Player.PlayerListener {
        override fun onVideoSizeChanged(width: Int, height: Int) {
            // Both bars get the ratio width / height scaled to their max; for example, 30 and 120
            // with a max of 1000 give 1000 * 30 / 120 = 250. The check on height guards against
            // dividing by zero.
            if (height > 0) {
                mediacontroller_seekbar.progress =
                    (mediacontroller_seekbar.max * width
                            / height)

                progress.progress = (progress.max * width
                        / height)
            }

            val length = height
            if (length > 0) {
                // Both values are formatted as milliseconds; a height of 0 or less shows "--:--"
                // for the total.
                mediacontroller_time_total.text = formatDuration(height.toLong())
            } else {
                mediacontroller_time_total.text = "--:--"
            }
            mediacontroller_time_current.text = formatDuration(width.toLong())
        }

        override fun onPlayingChanged(isPlaying: Boolean) {
            // The playing state is passed straight to setFullscreenLayout.
            setFullscreenLayout(isPlaying)
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            toggle.isSelected = isLoading
        }

        override fun onLoadingEnd() {
            buffering_prompt.visibility = View.GONE
        }

        override fun onLoadingBegin() {
            buffering_prompt.visibility = View.VISIBLE
        }

        override fun onBufferUpdate(progress: Int) {
            // Buffer progress arrives as a percentage and is scaled to the seek bar's range; 40
            // with a max of 1000 gives 400.
            mediacontroller_seekbar.secondaryProgress =
                (progress * mediacontroller_seekbar.max / 100)
        }

        override fun onProgress(progress: Long) {
            // Every progress callback shows the controller and restarts its three-second hide
            // timer.
            showController(true)
        }

        override fun onRenderingStart() {

        }

        // Puts the header image and the preview button back, and asks the player to leave
        // fullscreen.
        override fun onCompletion() {
            background.visibility = View.VISIBLE
            forecast.visibility = View.VISIBLE

            player_layout.visibility = View.INVISIBLE

            player?.handleFullScreen(this@DetailCourseActivity, false)
        }

        override fun onError(what: Int) {
            buffering_prompt.visibility = View.INVISIBLE
        }
    }

    /**
     * Stops the player while the thumb is dragged, then seeks to progress / max; for example, 250
     * of 1000 seeks to 0.25 of the video.
     */
    private val seekListener = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
            player?.stop()
        }

        override fun onStopTrackingTouch(seekBar: SeekBar) {
            player?.seekToFraction(seekBar.progress.toFloat() / seekBar.max)
        }
    }

    /**
     * Items of different classes are never the same. Pair rows match on their first element, which
     * is the view type, so each section row keeps its identity across reloads. Course beans match
     * by equality, and all other items, as well as every content check, compare by hashCode.
     */
    private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            if (oldItem.javaClass != newItem.javaClass) return false
            return if (oldItem is Pair<*, *>) {
                oldItem.first == (newItem as Pair<*, *>).first
            } else if (oldItem is CourseSimpleBean) {
                oldItem == newItem
            } else oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }

    /**
     * A related-course cell; tapping it opens another detail page for that course's id.
     */
    inner class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = CourseSimpleItemBinding.bind(itemView)

        init {
            binding.root.setOnClickListener {
                val course = binding.course ?: return@setOnClickListener
                startActivity(
                    Intent(this@DetailCourseActivity, DetailCourseActivity::class.java)
                        .putExtra("id", course.id)
                )
            }
        }
    }

    /**
     * The promote row; its share text opens the same dialog as the toolbar share button.
     */
    inner class PromoteHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = CoursePromoteBinding.bind(itemView)

        init {
            binding.shareText.setOnClickListener {
                showShareDialog()
            }
        }
    }

    /**
     * Shows the service titles in an inner list that does not lay out again, so it does not scroll
     * on its own. Tapping the row opens a bottom sheet with the titles and their content.
     */
    inner class ServiceHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = FragmentListBinding.bind(itemView)

        init {
            binding.recyclerView.adapter = ServiceNameAdapter()
            binding.recyclerView.suppressLayout(true)
            binding.root.setOnClickListener { showServiceDialog() }
        }

        private fun showServiceDialog() {
            val dialog = BottomSheetDialog(this@DetailCourseActivity)
            val view = ButtonListBinding.inflate(LayoutInflater.from(this@DetailCourseActivity)).apply {
                // The sheet reuses the services already set on the inline adapter; when none are
                // set, the list in the sheet is empty.
                itemList.adapter = ServiceDialogAdapter((binding.recyclerView.adapter as? ServiceNameAdapter)?.services)
                materialButton.setOnClickListener { dialog.cancel() }
            }
            dialog.setContentView(view.root)
            dialog.show()
        }
    }

    inner class ServiceNameAdapter : RecyclerView.Adapter<ServiceNameHolder>() {
        /**
         * Assigning a new array refreshes the whole list; null shows no rows.
         */
        var services: Array<DetailCourseBean.Detail.ServiceBean>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: ServiceNameHolder, position: Int) {
            holder.binding.label.text = services?.get(position)?.title
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceNameHolder {
            return ServiceNameHolder(LayoutInflater.from(this@DetailCourseActivity).inflate(R.layout.list_item_service, parent, false))
        }

        override fun getItemCount(): Int {
            return services?.size ?: 0
        }
    }

    /**
     * Each row shows a service's title and content; a null array gives no rows.
     */
    inner class ServiceDialogAdapter(private val services: Array<DetailCourseBean.Detail.ServiceBean>?) : RecyclerView.Adapter<ServiceDialogHolder>() {
        override fun onBindViewHolder(holder: ServiceDialogHolder, position: Int) {
            holder.binding.subtitleText.text = services?.get(position)?.title
            holder.binding.titleText.text = services?.get(position)?.content
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ServiceDialogHolder {
            return ServiceDialogHolder(LayoutInflater.from(this@DetailCourseActivity).inflate(R.layout.list_item_dual_text, parent, false))
        }

        override fun getItemCount(): Int {
            return services?.size ?: 0
        }
    }

    inner class ServiceDialogHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = DualTextBinding.bindView(itemView)
    }

    inner class ServiceNameHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = TextItemBinding3.inflate(itemView)
    }

    /**
     * Teacher card whose tag list is filled by setTags in MyAdapter's bind step and does not lay
     * out again.
     */
    inner class TeacherHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = TeacherInfoBinding.bind(itemView)

        init {
            binding.courseList.adapter = TeacherTagAdapter()
            binding.courseList.suppressLayout(true)
        }
    }

    /**
     * Shows the teacher's title strings as tags; the list is empty until setTags is called.
     */
    inner class TeacherTagAdapter : RecyclerView.Adapter<TeacherTagHolder>() {
        private var tags: Array<String>? = null

        override fun onBindViewHolder(holder: TeacherTagHolder, position: Int) {
            holder.binding.textView.text = tags?.get(position)
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): TeacherTagHolder = TeacherTagHolder(
            LayoutInflater.from(this@DetailCourseActivity)
                .inflate(R.layout.list_simple_text_item, parent, false)
        )

        fun setTags(tags: Array<String>) {
            this.tags = tags
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return tags?.size ?: 0
        }
    }

    inner class TeacherTagHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = SimpleTextBinding2.bind(itemView)
            .apply { setIsRecyclable(false) }
    }

    /**
     * A lesson section with a toggle. The button's checked state decides whether the inner list
     * shows every lesson or only the first five.
     */
    inner class LessonGroupHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ToggleListBinding.bind(itemView).apply {
            setIsRecyclable(false)

            list.adapter = LessonAdapter()
            list.suppressLayout(true)

            toggleButton.setOnClickListener {
                (list.adapter as? LessonAdapter)
                    ?.setExpanded(toggleButton.isChecked)
            }
        }
    }

    inner class LessonAdapter : RecyclerView.Adapter<LessonHolder>() {
        private var lessons: Array<DetailCourseBean.Detail.LessonBean>? = null
        private var expanded: Boolean = false

        override fun onBindViewHolder(holder: LessonHolder, position: Int) {
            holder.binding.setLesson(lessons?.get(position))
            holder.binding.setPosition(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LessonHolder = LessonHolder(
            LayoutInflater.from(this@DetailCourseActivity)
                .inflate(R.layout.list_lesson_item, parent, false)
        )

        fun setExpanded(expanded: Boolean) {
            this.expanded = expanded
            notifyDataSetChanged()
        }

        fun setLessons(lessons: Array<DetailCourseBean.Detail.LessonBean>) {
            this.lessons = lessons
            notifyDataSetChanged()
        }

        /**
         * For example, 8 lessons show 5 rows while collapsed and 8 while expanded; 3 lessons show
         * 3 either way.
         */
        override fun getItemCount(): Int = lessons.let {
            val count = it?.size ?: 0
            // display at most 5 items in compact view
            if (expanded) {
                count
            } else {
                min(5, count)
            }
        }
    }

    inner class LessonHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: LessonBinding = LessonBinding.bind(itemView)
    }

    /**
     * Renders the HTML course brief. textHelper loads the inline images into this TextView and is
     * released when the view is detached.
     */
    inner class IntroHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = SingleTextBinding.bind(itemView)
        val textHelper = GlideImageGetter(applicationContext, binding.text)

        init {
            binding.text.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {}
                override fun onViewDetachedFromWindow(view: View) {
                    textHelper.release()
                }
            })
        }
    }

    inner class EmptyHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Adapter for the main list. Detail sections arrive as Pair(viewType, data) or as a bare Int
     * type, related courses as CourseSimpleBean rows, and a load-state footer comes last.
     */
    inner class MyAdapter : BaseLoadMoreAdapter<Any, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

        override fun getItemViewType(position: Int): Int {
            // The load-more footer always uses type -1.
            if (isFooterPosition(position)) return -1

            return when (val item = getItem(position)) {
                is Pair<*, *> -> item.first as Int
                is Int -> item
                is CourseSimpleBean -> 0
                else -> -1
            }
        }

        /**
         * Unknown types throw. Type -1 builds the footer, whose retry invalidates the current
         * paged list.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                -1 -> NetworkStateViewHolder.create(parent) {
                    viewModel.resultLiveData.value?.invalidate()
                }
                0 -> CourseViewHolder(
                    LayoutInflater.from(this@DetailCourseActivity).inflate(
                        R.layout.list_course_item_simple,
                        parent,
                        false
                    )
                )
                1 -> PromoteHolder(
                    LayoutInflater.from(this@DetailCourseActivity).inflate(
                        2131493119,
                        parent,
                        false
                    )
                )
                2 -> ServiceHolder(
                    LayoutInflater.from(this@DetailCourseActivity).inflate(
                        R.layout.fragment_list,
                        parent,
                        false
                    )
                )
                3 -> TeacherHolder(
                    LayoutInflater.from(this@DetailCourseActivity).inflate(
                        R.layout.activity_teach_teacher_info,
                        parent,
                        false
                    )
                )
                4 -> LessonGroupHolder(
                    LayoutInflater.from(this@DetailCourseActivity).inflate(
                        R.layout.list_lesson_item_container,
                        parent,
                        false
                    )
                )
                5 -> IntroHolder(
                    LayoutInflater.from(this@DetailCourseActivity).inflate(
                        R.layout.list_simple_text,
                        parent,
                        false
                    )
                )
                6 -> EmptyHolder(
                    LayoutInflater.from(this@DetailCourseActivity).inflate(
                        R.layout.list_empty_divider,
                        parent,
                        false
                    )
                )
                else -> throw IllegalStateException("something is wrong")
            }

        /**
         * Puts the view type in the upper 32 bits. Course rows add their id, so type 0 with id 42
         * gives 42, while type 3 gives 3 shl 32 = 12884901888. Rows of any other type share one id
         * per type.
         */
        override fun getItemId(position: Int): Long {
            val type = getItemViewType(position).toLong()
            return if (type == 0L) {
                (type shl 32) + (getItem(position) as CourseSimpleBean).id
            } else {
                (type shl 32)
            }
        }

        /**
         * Binds each holder from its row's data. Type 6 has nothing to bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                -1 -> (holder as NetworkStateViewHolder).bind(loadState)
                0 -> (holder as CourseViewHolder).binding.setCourse(
                    getItem(position) as CourseSimpleBean)
                1 -> (holder as PromoteHolder).binding.setInfo((getItem(position) as Pair<*, *>).second
                        as DetailCourseBean.Detail.InfoBean)
                2 -> {
                    (holder as ServiceHolder).binding.recyclerView.adapter.let {
                        if (it is ServiceNameAdapter) {
                            it.services = ((getItem(position) as Pair<*, *>).second
                                    as Array<DetailCourseBean.Detail.ServiceBean>)
                        }
                    }
                }
                3 -> {
                    val teacher = (getItem(position) as Pair<*, *>).second as DetailCourseBean.Detail.TeacherBean
                    (holder as TeacherHolder).binding.setTeacher(teacher)
                    // Tags are set only when the teacher has a title array; otherwise the tag list
                    // keeps its earlier contents.
                    teacher.title?.let {
                        ((holder.binding.courseList.adapter) as? TeacherTagAdapter)?.setTags(it)
                    }
                }
                4 -> {
                    val simpleLessons =  (getItem(position) as Pair<*, *>).second
                                    as Array<DetailCourseBean.Detail.LessonBean>
                    (holder as LessonGroupHolder).binding.run {
                        // The lesson count is bound along with the lessons themselves.
                        setPosition(simpleLessons.size)
                        (list.adapter as? LessonAdapter)?.setLessons(simpleLessons)
                    }
                }
                5 -> {
                    (holder as IntroHolder).binding.run {
                        val brief = (getItem(position) as Pair<*, *>).second as String
                        // The first pass turns escaped markup back into tags, e.g. "&lt;b&gt;"
                        // into "<b>". The second pass parses those tags and loads images through
                        // textHelper.
                        text.text = HtmlCompat.fromHtml(
                            HtmlCompat.fromHtml(brief, HtmlCompat.FROM_HTML_MODE_COMPACT).toString(),
                            HtmlCompat.FROM_HTML_MODE_COMPACT,
                            holder.textHelper,
                            null
                        )
                    }
                }
            }
        }
    }

    /**
     * formatDuration is used by the player listener for the controller's time labels.
     */
    companion object {
        // formats milliseconds as mm:ss, rounded to the nearest second
        private fun formatDuration(duration: Long): String {
            // Adding 0.5 before truncating rounds to the nearest second; 61,500 ms gives 62 s,
            // shown as "01:02". Minutes are not capped at 60, so 3,700,000 ms shows as "61:40".
            val totalSeconds = (duration / 1000.0 + 0.5).toInt()
            val second = totalSeconds % 60
            val minute = totalSeconds / 60
            return String.format("%02d:%02d", minute, second)
        }
    }
}
