/*
 * Plays a lesson video and shows the lesson's details, score images, technique clips and related
 * lessons in tabbed pages below it. An incoming intent, either a VIEW link or plain extras, is
 * turned into a (unit id, id, from) triple written to the view model's trigger. The activity then
 * reacts to two LiveData streams: a URL, which creates the player once and starts playback, and a
 * lesson result, which decides which sections and tabs exist. Player callbacks drive the
 * controller overlay, seek bar, buffering prompt and completion result. Lifecycle events are
 * forwarded to the player whenever one exists.
 */
package cn.renneno.music.ui.player

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Rect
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import cn.renneno.music.R
import cn.renneno.music.binding.KnowledgeBinding
import cn.renneno.music.binding.LessonDetailBinding
import cn.renneno.music.binding.RecyclerListBinding3
import cn.renneno.music.binding.RelativeKnowledgeItemBinding
import cn.renneno.music.binding.RoundImageBinding
import cn.renneno.music.network.bean.LessonDetailBean
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.detail.single.ScoreFullscreenActivity

import com.google.android.material.tabs.TabLayout

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlin.math.max
import kotlin.math.min

class TeachPlayerActivity : AppCompatActivity() {

    /**
     * Stays null until the first URL arrives, so every lifecycle forward below uses a safe call
     * and does nothing before then.
     */
    private var player: Player? = null
    private lateinit var viewModel: TeachPlayerViewModel

    /**
     * Wires the on-screen controller used for remote playback only; it runs once, because
     * initPlayer returns early after the first player is created.
     */
    private fun bindControls() {
        findViewById<AppCompatImageView>(R.id.toggle).setOnClickListener {
            player?.apply {
                when {
                    isPlaying() -> pause()
                    else -> start()
                }
            }
        }
        findViewById<AppCompatImageButton>(R.id.player_exit).setOnClickListener {
            onBackPressed()
        }
        findViewById<SeekBar>(R.id.mediacontroller_seekbar).setOnSeekBarChangeListener(seekBarListener)
        findViewById<TextView>(R.id.mediacontroller_time_total).text = "--:--"
        findViewById<TextView>(R.id.mediacontroller_time_current).text = "--:--"
        findViewById<View>(R.id.player_control_layout).setOnClickListener {
            toggleController()
        }
        findViewById<AppCompatImageButton>(R.id.mediacontroller_fullscreen).setOnClickListener {
            // The second argument is true while the activity is not locked to sensor landscape, so
            // the button asks to enter full screen from portrait and to leave it otherwise.
            player?.handleFullScreen(this, requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        }
    }

    /**
     * In landscape the render area takes the longer window side as width and the shorter as
     * height, e.g. a 1080x2340 decor view gives 2340 wide by 1080 high; otherwise both are set to
     * 0.
     */
    private fun resizeRenderLayout(landscape: Boolean) {
        findViewById<FrameLayout>(R.id.render_layout).layoutParams.let {
            it.width = if (landscape) max(window.decorView.width, window.decorView.height) else 0
            it.height = if (landscape) min(window.decorView.width, window.decorView.height) else 0
            // The modified params are assigned back so the view applies the new size.
            findViewById<FrameLayout>(R.id.render_layout).layoutParams = it
        }
    }

    /**
     * playLocal picks both the render target and whether controls are shown: local playback
     * renders into render_layout with the controller hidden, remote playback renders into the
     * SurfaceView with the controller bound.
     */
    private fun initPlayer(playLocal: Boolean) {

        // 已初始化，不再重复初始化
        if (player != null) return
        // 初始化播放器
        player = Player.Companion.create(playLocal)
        // 播放器初始化后再获取UI内容
        findViewById<View>(R.id.player_control_layout).visibility = if (playLocal) View.GONE else View.VISIBLE
        if (!playLocal) bindControls()
        // 绑定到生命钩子
        player?.also {
            // Both listeners must already be assigned here, which holds because onCreate sets them
            // before registering the URL observer that leads to this call.
            it.bindActivity(this)
            // 设置数据源
            it.setDataSource(if (playLocal) findViewById<FrameLayout>(R.id.render_layout) else findViewById<SurfaceView>(R.id.surface))
            // 注册监听器
            it.setPlayerListener(playerListener)
        }
    }

    /**
     * Assigned in onCreate; must be set before bindControls attaches it to the seek bar.
     */
    private lateinit var seekBarListener: SeekBar.OnSeekBarChangeListener
    private lateinit var playerListener: Player.PlayerListener

    /**
     * The pending auto-hide coroutine; at most one exists, because each showController call
     * cancels the previous one first.
     */
    private var controllerJob: Job? = null

    /**
     * The spinning progress indicator is shown exactly when the controller is hidden, and the
     * share button is hidden in both states.
     */
    private fun showController(visible: Boolean) {
        // Cancelling first means a fresh show restarts the full 3 second countdown instead of
        // letting an older timer hide the controller early.
        controllerJob?.cancel()

        controllerJob = null
        findViewById<AppCompatImageView>(R.id.toggle).visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.bottom_controller).visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<AppCompatImageButton>(R.id.player_share).visibility = View.GONE
        findViewById<TextView>(R.id.player_title).visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<ProgressBar>(R.id.progress).visibility = if (visible) View.GONE else View.VISIBLE

        if (visible) {
            controllerJob = lifecycleScope.launch {
                // After 3 seconds the controller hides itself; the inner call cancels this very
                // job, but no suspension point follows, so the rest of the block still runs.
                delay(3000L)
                showController(false)
                controllerJob = null
            }
        }
    }

    private fun toggleController() {
        // The bottom controller's visibility serves as the shown/hidden state, so a tap flips
        // whatever is on screen.
        showController(findViewById<LinearLayout>(R.id.bottom_controller).visibility != View.VISIBLE)
    }

    private fun stopHideTimer() {
    }

    private fun startHideTimer() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teach_player)
        // Keeps the display awake while this window is visible during playback.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        seekBarListener = object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, i: Int, b: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                player?.stop()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Seeks by fraction of the bar, e.g. progress 250 on a max of 1000 seeks to 0.25
                // of the media.
                player?.seekToFraction(seekBar.progress.toFloat() / seekBar.max)
            }
        }

        playerListener = object : Player.PlayerListener {
            override fun onLoadingChanged(loading: Boolean) {
                // The toggle image's selected state follows the loading flag, letting its drawable
                // show a different state while loading.
                findViewById<AppCompatImageView>(R.id.toggle).isSelected = loading
                if (loading) {
                    startHideTimer()
                } else {
                    stopHideTimer()
                }
            }

            override fun onVideoSizeChanged(width: Int, height: Int) {
                if (height > 0) {
                    // Here width is treated as the elapsed time and height as the total, both in
                    // milliseconds: with max 1000, width 30000 and height 120000 the bar is set to
                    // 250. The height check avoids division by zero.
                    findViewById<SeekBar>(R.id.mediacontroller_seekbar).progress = findViewById<SeekBar>(R.id.mediacontroller_seekbar).max * width / height
                    findViewById<ProgressBar>(R.id.progress).progress = findViewById<ProgressBar>(R.id.progress).max * width / height
                }
                // A zero total shows the placeholder "--:--" instead of a formatted time.
                if (height > 0) findViewById<TextView>(R.id.mediacontroller_time_total).text = formatMillis(height.toLong()) else findViewById<TextView>(R.id.mediacontroller_time_total).text = "--:--"
                findViewById<TextView>(R.id.mediacontroller_time_current).text = formatMillis(width.toLong())
            }

            override fun onRenderingStart() {
            }

            override fun onPlayingChanged(landscape: Boolean) {
                // The render area is resized to match whether the player reports landscape.
                resizeRenderLayout(landscape)
            }

            override fun onLoadingEnd() {
                findViewById<LinearLayout>(R.id.buffering_prompt).visibility = View.GONE
            }

            override fun onLoadingBegin() {
                findViewById<LinearLayout>(R.id.buffering_prompt).visibility = View.VISIBLE
            }

            override fun onProgress(position: Long) {
                // Each progress report shows the controller again, which also restarts its 3
                // second auto-hide.
                showController(true)
                startHideTimer()
            }

            override fun onCompletion() {
                // Returns the current unit id and lesson id to the caller, read from the trigger
                // triple's first and second values, before reporting progress.
                setResult(Activity.RESULT_OK, Intent().putExtra("unit_id", viewModel.trigger.value?.first).putExtra("id", viewModel.trigger.value?.second))
                viewModel.submitProgress()
            }

            override fun onError(err: Int) {
                // Buffering prompt is hidden and the numeric error code is shown in a short toast.
                findViewById<LinearLayout>(R.id.buffering_prompt).visibility = View.INVISIBLE
                val prompt = "播放错误,错误码：$err"
                Toast.makeText(this@TeachPlayerActivity, prompt, Toast.LENGTH_SHORT).show()
                stopHideTimer()
            }

            override fun onBufferUpdate(percent: Int) {
                // Buffered percent is scaled to the bar's range, e.g. 45 percent on a max of 1000
                // gives a secondary progress of 450.
                findViewById<SeekBar>(R.id.mediacontroller_seekbar).secondaryProgress = findViewById<SeekBar>(R.id.mediacontroller_seekbar).max * percent / 100
            }
        }

        // Created before any observer is registered and before handleIntent writes the trigger.
        viewModel = ViewModelProviders.of(this).get(TeachPlayerViewModel::class.java)

        viewModel.result.observe(this, { resultRes ->
            if (resultRes.dataState.status == Status.LOADED) resultRes.let { result ->
                findViewById<TextView>(R.id.teach_title).text = result.data?.info?.name
                // Section ids double as the adapter's view types and as indexes into tabTitles.
                // Section 0 (lesson info) is always present, and 1, 2 and 3 are added only for
                // non-empty score images, knowledges and previous knowledges, e.g. images plus
                // previous knowledges gives [0, 1, 3].
                val list = arrayListOf(0)
                if (result.data?.opern_images?.isNotEmpty() == true) {
                    list.add(1)
                }
                if (result.data?.knowledges?.isNotEmpty() == true) {
                    list.add(2)
                }
                if (result.data?.prev_knowledges?.isNotEmpty() == true) {
                    list.add(3)
                }
                (findViewById<ViewPager2>(R.id.viewpager).adapter as? SectionAdapter)?.setSections(list)
                // Tabs are rebuilt from scratch on each loaded result, so repeated results do not
                // stack duplicate tabs.
                findViewById<TabLayout>(R.id.tablayout).removeAllTabs()
                list.forEach {
                    findViewById<TabLayout>(R.id.tablayout).addTab(findViewById<TabLayout>(R.id.tablayout).newTab().apply {
                        text = tabTitles[it]
                    })
                }
                // With only the info section the indicator height is set to 0, so no selection bar
                // is drawn under the single tab.
                if (list.size <= 1) {
                    findViewById<TabLayout>(R.id.tablayout).tabMode = TabLayout.MODE_SCROLLABLE
                    findViewById<TabLayout>(R.id.tablayout).setSelectedTabIndicatorHeight(0)
                } else {
                    findViewById<TabLayout>(R.id.tablayout).tabMode = TabLayout.MODE_AUTO
                    findViewById<TabLayout>(R.id.tablayout).setSelectedTabIndicatorHeight(LinearLayout.LayoutParams.MATCH_PARENT)
                }
            }
        })

        viewModel.url.observe(this, { url ->
            initPlayer(!(url.contains("http") || url.contains("/")))
            player?.playUrl(this, url, null)
        })

        findViewById<ViewPager2>(R.id.viewpager).adapter = SectionAdapter()

        // The pager and the tab bar each update the other, so swiping and tapping stay in sync.
        findViewById<ViewPager2>(R.id.viewpager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(pos: Int) {
                findViewById<TabLayout>(R.id.tablayout).getTabAt(pos)?.select()
            }
        })

        findViewById<TabLayout>(R.id.tablayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {}
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Guarded so a tab selection caused by a swipe does not set the pager's current
                // item to the page it is already on.
                if (findViewById<ViewPager2>(R.id.viewpager).currentItem != tab.position) findViewById<ViewPager2>(R.id.viewpager).currentItem = tab.position
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })

        val intent = intent
        // Runs last, so the trigger is written only after the observers, adapter and listeners are
        // in place.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the new one, then reloads from
        // it.
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * A VIEW link wins only when it yields both ids; otherwise the ids come from extras,
     * defaulting to 0, and in that case from defaults to 0 rather than null.
     */
    fun handleIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data
        if (Intent.ACTION_VIEW == action) {
            var id = 0
            var unitId = 0
            var from: Int? = null
            data?.pathSegments?.apply {
                // Walks path segments from the end: the first nonzero integer becomes id and the
                // next becomes unitId, and non-numeric or "0" segments are skipped. For example
                // /lesson/12/34 gives unitId 12 and id 34, and /5/a/7 gives unitId 5 and id 7.
                for (i in lastIndex downTo 0) {
                    val item = this[i]
                    if (id == 0) {
                        id = item.toIntOrNull() ?: 0
                    } else if (unitId == 0) {
                        unitId = item.toIntOrNull() ?: 0
                    }
                }
            }
            from = data?.getQueryParameter("from")?.toIntOrNull()
            if (unitId != 0 && id != 0) {
                viewModel.trigger.value = Triple(unitId, id, from)
                return
            }
        }
        viewModel.trigger.value = Triple(intent.getIntExtra("unit_id", 0), intent.getIntExtra("id", 0), intent.getIntExtra("from", 0))
    }

    override fun onBackPressed() {
        // The player gets first chance at handling Back for full screen; the activity closes only
        // when that call does not return true, including when no player exists.
        if (player?.handleFullScreen(this, false) != true) super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        player?.onConfigurationChanged(this, newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    override fun onPause() {
        super.onPause()
        // Playback is reported to WatchReport only if the player was still playing when the
        // activity was paused.
        if (player?.isPlaying() == true) {
            stopHideTimer()
            WatchReport.reportNext()
        }
        player?.destroy()
    }

    override fun onResume() {
        super.onResume()
        player?.onResume()
        if (player?.isPlaying() == true) {
            startHideTimer()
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
     * Pages are keyed by section id. Only the info page is bound here, and the other page holders
     * load their own data by observing the result themselves.
     */
    inner class SectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var sections: List<Int>? = null

        fun setSections(value: List<Int>) {
            sections = value
            // A full refresh is needed because the page set and view types can change entirely
            // between results.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            return if (type == 0) {
                InfoHolder(LayoutInflater.from(this@TeachPlayerActivity).inflate(R.layout.lesson_detail, parent, false))
            } else {
                val view = LayoutInflater.from(this@TeachPlayerActivity).inflate(R.layout.recycler_list2, parent, false)
                when (type) {
                    1 -> {
                        ImageSectionHolder(view)
                    }
                    2 -> {
                        KnowledgeSectionHolder(view)
                    }
                    3 -> {
                        RelatedSectionHolder(view)
                    }
                    else -> {
                        // Only section ids 0 to 3 are valid view types; anything else fails
                        // immediately.
                        throw Exception("unknown viewType!")
                    }
                }
            }
        }

        override fun getItemCount(): Int = sections?.size ?: 0
        /**
         * An unset section list reports 0 items, so this fallback is not reached by RecyclerView.
         */
        override fun getItemViewType(position: Int): Int = sections?.get(position) ?: 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (this.getItemViewType(position)) {
                // Binds whatever result the view model holds at bind time, which may be null
                // before loading finishes.
                0 -> (holder as InfoHolder).binding.setLessonDetail(viewModel.result.value?.data)
            }
        }
    }

    inner class InfoHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        val binding = LessonDetailBinding.bind(containerView)
    }

    inner class ImageSectionHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        private val binding = RecyclerListBinding3.bind(containerView).also {
            it.recyclerView.layoutManager = LinearLayoutManager(this@TeachPlayerActivity)
            it.recyclerView.adapter = ImageAdapter()
        }

        /**
         * Each new holder registers an observer tied to the activity's lifecycle; LiveData
         * delivers the latest value to it at once, so a page created after loading still fills in.
         */
        init {
            viewModel.result.observe(this@TeachPlayerActivity, { k ->
                if (k.dataState.status == Status.LOADED) k.let { dataState ->
                    (binding.recyclerView.adapter as? ImageAdapter)?.setImages(dataState.data?.opern_images)
                }
            })
        }
    }

    inner class KnowledgeSectionHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        private val binding = RecyclerListBinding3.bind(containerView).also {
            resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin).let { offset ->
                it.recyclerView.setPadding(offset, 0, offset, 0)
            }
            // Knowledge items are laid out three per row, with horizontal padding equal to the
            // activity margin.
            it.recyclerView.layoutManager = GridLayoutManager(this@TeachPlayerActivity, 3)
            it.recyclerView.addItemDecoration(GridSpacingDecoration())
            it.recyclerView.adapter = KnowledgeAdapter()
        }

        inner class GridSpacingDecoration : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val spacing = resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin)
                // The value from getChildAdapterPosition divided by 3 is treated as the row index, matching the
                // 3-column grid.
                val rowIndex = parent.getChildAdapterPosition(view) / 3 //row index
                // Only the first row gets top spacing and only the last row gets bottom spacing.
                // With 7 items the last row is (7 - 1) / 3 = 2. With 3 or fewer items the single
                // row matches 0 first, so it gets top spacing only. NO_POSITION (-1) also divides
                // to row 0.
                when (rowIndex) {
                    0 -> {
                        outRect.set(0, spacing, 0, 0)
                    }
                    else -> {
                        when {
                            parent.adapter?.itemCount ?: 0 > 0 && rowIndex == ((parent.adapter?.itemCount ?: 0) - 1) / 3 -> {
                                outRect.set(0, 0, 0, spacing)
                            }
                        }
                    }
                }
            }
        }

        init {
            viewModel.result.observe(this@TeachPlayerActivity, { k ->
                if (k.dataState.status == Status.LOADED) k.let { dataState ->
                    (binding.recyclerView.adapter as? KnowledgeAdapter)?.setKnowledge(dataState.data?.knowledges)
                }
            })
        }
    }

    inner class RelatedSectionHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        private val binding = RecyclerListBinding3.bind(containerView).also {
            it.recyclerView.layoutManager = LinearLayoutManager(this@TeachPlayerActivity)
            it.recyclerView.addItemDecoration(ListSpacingDecoration())
            it.recyclerView.adapter = RelatedAdapter()
        }

        inner class ListSpacingDecoration : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val spacing = resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin)
                // Same top/bottom rule as the grid decoration, but per item: the first item gets
                // top spacing and the last gets bottom spacing; a single item gets only top
                // spacing, since the 0 branch is checked first.
                when (val columnIndex = parent.getChildAdapterPosition(view)) {
                    0 -> {
                        outRect.set(0, spacing, 0, 0)
                    }
                    else -> {
                        when {
                            columnIndex == (parent.adapter?.itemCount ?: 0) - 1 -> {
                                outRect.set(0, 0, 0, spacing)
                            }
                        }
                    }
                }
            }
        }

        init {
            viewModel.result.observe(this@TeachPlayerActivity, { k ->
                if (k.dataState.status == Status.LOADED) k.let { dataState ->
                    (binding.recyclerView.adapter as? RelatedAdapter)?.setRelated(dataState.data?.prev_knowledges)
                }
            })
        }
    }

    inner class ImageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var images: List<String>? = null

        fun setImages(value: List<String>?) {
            images = value
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
            // Every score image uses the same round image layout, bound to the image string at its
            // position.
            return ImageHolder(LayoutInflater.from(this@TeachPlayerActivity).inflate(R.layout.round_image, parent, false))
        }

        override fun getItemCount(): Int = images?.size ?: 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ImageHolder).binding.setTitle(images?.get(position))
        }
    }

    inner class ImageHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        val binding = RoundImageBinding.inflate(containerView).also {
            it.root.setOnClickListener { _ ->
                viewModel.result.value?.data?.opern_images?.apply {
                    startActivity(Intent(this@TeachPlayerActivity, ScoreFullscreenActivity::class.java)
                            .putExtra("images", ArrayList(this))
                            .putExtra("position", adapterPosition))
                }
            }
        }
    }

    inner class KnowledgeAdapter : RecyclerView.Adapter<KnowledgeHolder>() {
        private var knowledge: List<LessonDetailBean.KnowledgeBean>? = null

        fun setKnowledge(value: List<LessonDetailBean.KnowledgeBean>?) {
            knowledge = value
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: KnowledgeHolder, position: Int) {
            // A null list never reaches here because getItemCount is then 0.
            holder.binding.knowledge = knowledge?.get(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): KnowledgeHolder {
            return KnowledgeHolder(LayoutInflater.from(this@TeachPlayerActivity).inflate(R.layout.knowledge, parent, false))
        }

        override fun getItemCount(): Int = knowledge?.size ?: 0
    }

    inner class KnowledgeHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        val binding = KnowledgeBinding.bind(containerView).also {
            // A tap reads whatever knowledge item is currently bound to this recycled holder and
            // opens its clip with its url and name.
            it.root.setOnClickListener { _ ->
                it.knowledge?.apply {
                    startActivity(Intent(this@TeachPlayerActivity, FullscreenPlayerActivity::class.java)
                            .putExtra("url", url)
                            .putExtra("title", name))
                }
            }
        }
    }

    inner class RelatedAdapter : RecyclerView.Adapter<RelatedHolder>() {
        private var related: List<LessonDetailBean.RelativeKnowledgeBean>? = null

        fun setRelated(value: List<LessonDetailBean.RelativeKnowledgeBean>?) {
            related = value
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: RelatedHolder, position: Int) {
            holder.binding.knowledge = related?.get(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, type: Int): RelatedHolder {
            return RelatedHolder(LayoutInflater.from(this@TeachPlayerActivity).inflate(R.layout.relative_knowledge_item, parent, false))
        }

        override fun getItemCount(): Int = related?.size ?: 0
    }

    inner class RelatedHolder(containerView: View) : RecyclerView.ViewHolder(containerView) {
        val binding = RelativeKnowledgeItemBinding.bind(containerView).also {
            it.root.setOnClickListener { _ ->
                it.knowledge?.apply {
                    // Opens a lesson through plain extras without a VIEW action, so handleIntent
                    // reads unit_id and id from extras in the target activity.
                    startActivity(Intent(this@TeachPlayerActivity, TeachPlayerActivity::class.java)
                            .putExtra("unit_id", unit_id)
                            .putExtra("id", id))
                }
            }
        }
    }

    companion object {
        /**
         * Indexed by section id 0 to 3, in the same order the result observer uses.
         */
        private val tabTitles = arrayOf("课程详情", "练习曲谱", "技术讲解", "关联知识")

        private fun formatMillis(millis: Long): String {
            var ret: String
            // Rounds to the nearest whole second before splitting: 59500 ms gives 60 s, shown as
            // "01:00", and 61499 ms gives 61 s, shown as "01:01". Minutes are not wrapped into
            // hours, so 3600000 ms shows as "60:00".
            val sec = (millis.toDouble() / 1000 + 0.5).toInt()
            ret = String.format("%02d:%02d", sec / 60, sec % 60)
            return ret
        }
    }
}
