/*
 * Shows a system course as a paged list of lesson, level and ad rows, and decides what each tap
 * does from login, lesson progress and unlock state. The activity gets
 * DetailSystemCourseViewModel, binds its paged results to the recycler, swipe refresh, loading and
 * retry views, and pushes the current level and unlock state into the data binding. Row taps read
 * the view model's lesson position, unlock state and access flag. From these they open
 * TeachActivity, show a locked dialog or start the purchase flow. Level taps write the chosen
 * level id into the view model's page value. Coming back from a lesson with request code 1 or 9999
 * invalidates the paged data so it reloads.
 */
package cn.renneno.music.ui.detail.systemcourse

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.renneno.music.R
import cn.renneno.music.api.Api
import cn.renneno.music.binding.AdBinding
import cn.renneno.music.binding.LevelBinding
import cn.renneno.music.binding.LevelListBinding
import cn.renneno.music.binding.RecyclerBinding2
import cn.renneno.music.binding.TodayLessonBinding
import cn.renneno.music.binding.TodayLevelBinding2
import cn.renneno.music.network.bean.TodayBean
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.h5score.H5ScoreRewardActivity
import cn.renneno.music.utils.UrlRouter
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.umeng.analytics.MobclickAgent

class DetailSystemCourseActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any observer, adapter or click listener can read it, so every
     * view holder below relies on onCreate having run.
     */
    private lateinit var viewModel: DetailSystemCourseViewModel

    private lateinit var binding: TodayLevelBinding2
    /**
     * Keeps the most recent level picker sheet so LevelItemViewHolder can dismiss it after a level
     * is chosen; replaced each time MySheet builds a new one.
     */
    private var bottomSheet: BottomSheetDialog? = null

    /**
     * Tells the paged list which rows are the same entity across reloads: lessons and levels match
     * by id and ads by advImage, so a changed lesson with the same id is updated in place rather
     * than removed and reinserted.
     */
    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Two items of different bean types never match here, and any other type falls back to
            // equals, as areContentsTheSame does.
            return when {
                oldItem is TodayBean.LessonBean && newItem is TodayBean.LessonBean ->
                    oldItem.id == newItem.id
                oldItem is TodayBean.LevelBean && newItem is TodayBean.LevelBean ->
                    oldItem.id == newItem.id
                oldItem is TodayBean.AdBean && newItem is TodayBean.AdBean ->
                    oldItem.advImage == newItem.advImage
                else -> oldItem == newItem
            }
        }
    }

    private val diffCallback = DiffCallback()
    inner class LessonViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val binding: TodayLessonBinding = TodayLessonBinding.bind(itemView)

        init {
            binding.root.setOnClickListener {
                // requireLogin returning false stops the tap; every other branch below runs only
                // for a logged-in user.
                if (!AuthAccount.requireLogin(this@DetailSystemCourseActivity)) {
                    return@setOnClickListener
                }
                binding.lesson?.also { lesson ->
                    // Lessons up to the current progress are open; later ones are locked
                    if (viewModel.getLessonPosition().value ?: 0 <= adapterPosition) {
                        if (viewModel.getLessonPosition().value ?: 0 == adapterPosition) {
                            // The row at the progress position opens when isFree() returns 0 or
                            // the unlock state is 1; otherwise the purchase prompt is shown.
                            if (lesson.isFree() == 0 || viewModel.getUnlockState().value == 1) {
                                // Request code 1 is the one onActivityResult matches to reload the
                                // list when this lesson screen returns.
                                startActivityForResult(
                                    Intent(
                                        this@DetailSystemCourseActivity,
                                        TeachActivity::class.java
                                    )
                                        .putExtra("id", lesson.id)
                                        .putExtra("ad", viewModel.getHasAccess().value),
                                    1
                                )
                            } else {
                                // OK starts the purchase only while the unlock state is not 1;
                                // cancel just closes the dialog.
                                AlertDialog.Builder(this@DetailSystemCourseActivity).setMessage("课程内容暂未解锁，请购买课程后，才能使用。")
                                    .setTitle("提示")
                                    .setNegativeButton(
                                        android.R.string.cancel
                                    ) { _, _ -> }
                                    .setPositiveButton(
                                        android.R.string.ok
                                    ) { _, _ ->
                                        if (viewModel.getUnlockState().value != 1) {
                                            startPurchase()
                                        }
                                    }.show()
                            }
                        } else {
                            // Rows past the progress position are locked. Unlock state 1 gets the
                            // "finish the previous chapter" message and no purchase, and anything
                            // else gets the purchase prompt.
                            AlertDialog.Builder(this@DetailSystemCourseActivity)
                                .setMessage(
                                    if (viewModel.getUnlockState().value == 1) "上个章节课程还没有学习完成哦，快去学习吧~" else "课程内容暂未解锁，请购买课程后，才能使用。"
                                )
                                .setTitle("提示")
                                .setNegativeButton(
                                    android.R.string.cancel
                                ) { _, _ -> }
                                .setPositiveButton(
                                    android.R.string.ok
                                ) { _, _ ->
                                    if (viewModel.getUnlockState().value != 1) {
                                        startPurchase()
                                    }
                                }.show()
                        }
                    } else {
                        // Rows before the progress position always open, whatever the free flag or
                        // unlock state.
                        startActivityForResult(
                            Intent(this@DetailSystemCourseActivity, TeachActivity::class.java)
                                .putExtra("id", lesson.id)
                                .putExtra("ad", viewModel.getHasAccess().value)
                            , 1
                        )
                    }
                }
            }
        }
    }

    inner class AdViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val binding = AdBinding.bind(itemView)

        init {
            binding.root.setOnClickListener {
                // Nothing happens until the binding holds an ad bean.
                binding.ad?.let {
                    // advStatus 1 opens the reward page; any other value only shows an
                    // informational dialog whose buttons do nothing.
                    if (it.advStatus == 1){
                        val intent = Intent(
                            this@DetailSystemCourseActivity,
                            H5ScoreRewardActivity::class.java
                        )
                        // With no current level loaded, "level" becomes 0, while "level_number" is
                        // built from the nullable id and so becomes the string "null".
                        val level = viewModel.getCurrentLevel().value?.id ?: 0
                        startActivity(intent.putExtra("level", level).putExtra("level_number",(viewModel.getCurrentLevel().value?.id).toString()))
                    }else{
                        AlertDialog.Builder(this@DetailSystemCourseActivity)
                            .setMessage(
                                "本Level的课程全部学习完才能打开哦~"
                            )
                            .setTitle("提示")
                            .setNegativeButton(android.R.string.cancel) { _, _ -> }
                            .setPositiveButton(android.R.string.ok) { _, _ -> }
                            .show()
                    }
                }

            }

        }
    }

    inner class LevelViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val binding = LevelBinding.bind(itemView)

        init {
            // The listener is on the row's button, not on the whole row as for lessons and ads.
            binding.button.setOnClickListener {
                binding.level?.also { level ->
                    if (level.state == 0) {
                        viewModel.getPage().value = level.id
                    } else {
                        AlertDialog.Builder(this@DetailSystemCourseActivity)
                            .setMessage(
                                if (viewModel.getUnlockState().value == 1) "本Level课程还没有学习完成哦，快去学习吧~" else "课程内容暂未解锁，请购买课程后，才能使用。"
                            )
                            .setTitle("提示")
                            .setNegativeButton(
                                android.R.string.cancel
                            ) { dialog, which -> }
                            .setPositiveButton(
                                android.R.string.ok
                            ) { _, _ ->
                                if (viewModel.getUnlockState().value != 1) {
                                    startPurchase()
                                }
                            }.show()
                    }
                }
            }
        }
    }

    /**
     * Pages through a mixed list of Any items and picks a row layout from the runtime bean type.
     * Types outside the three beans map to view type -1, which is shown as the network state
     * footer.
     */
    inner class MyAdapter :
        BaseLoadMoreAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

        // View type in the upper 32 bits, item key in the lower bits
        override fun getItemId(position: Int): Long {
            // Example: lesson id 42 gives 42, level id 7 gives (1 shl 32) + 7 = 4294967303, so a
            // lesson and a level with the same id still get different ids.
            val viewType = getItemViewType(position)
            return when (viewType) {
                0 -> (viewType.toLong() shl 32) + (getItem(position) as TodayBean.LessonBean).id
                1 -> (viewType.toLong() shl 32) + (getItem(position) as TodayBean.LevelBean).id
                // Ads have no numeric id, so the hash of advImage is used, and that hash can be
                // negative.
                2 -> (viewType.toLong() shl 32) + (getItem(position) as TodayBean.AdBean).advImage.hashCode()
                else -> viewType.toLong() shl 32
            }
        }

        override fun getItemViewType(position: Int): Int {
            return when (getItem(position)) {
                is TodayBean.LessonBean -> 0
                is TodayBean.LevelBean -> 1
                is TodayBean.AdBean -> 2
                else -> -1
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // View type 2 reaches the else branch, so any type other than 0, 1 or -1 is inflated
            // as an ad row.
            return when (viewType) {
                0 -> LessonViewHolder(
                    LayoutInflater.from(this@DetailSystemCourseActivity)
                        .inflate(R.layout.cell_today_lesson, parent, false)
                )
                1 -> LevelViewHolder(
                    LayoutInflater.from(this@DetailSystemCourseActivity)
                        .inflate(R.layout.cell_system_level, parent, false)
                )
                -1 -> NetworkStateViewHolder.create(parent) {
                    // The footer's retry button asks the paged results to load the failed page
                    // again.
                    viewModel.results.retryPagedData()
                }
                else -> AdViewHolder(
                    LayoutInflater.from(this@DetailSystemCourseActivity)
                        .inflate(R.layout.cell_ad, parent, false)
                )
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // The cast for each branch relies on onCreateViewHolder having built the matching
            // holder for the same view type.
            when (getItemViewType(position)) {
                0 -> (holder as LessonViewHolder).binding.also {
                    it.setLesson(getItem(position) as TodayBean.LessonBean)
                    // The progress value is read when the row is bound. A later change to lesson
                    // position shows up only after the row is bound again, for example after a
                    // reload.
                    it.setProgress(viewModel.getLessonPosition().value ?: 0)
                    it.setLessonIds(lessonIconIds)
                    it.setDoneIds(levelIds)
                    // The row's own adapter position is passed as total.
                    it.setTotal(position)
                }
                1 -> (holder as LevelViewHolder).binding.level = getItem(position) as TodayBean.LevelBean
                -1 -> (holder as NetworkStateViewHolder).bind(loadState)
                2 -> (holder as AdViewHolder).binding.ad = getItem(position) as TodayBean.AdBean
            }
        }

    }

    private fun refreshData() {
        // Invalidating the paged data source makes it reload from the first page, which is also
        // what request codes 1 and 9999 trigger.
        viewModel.results.invalidatePagedData()
    }

    private fun onCurrentLevelChanged(bean: TodayBean.CurrentLevelBean?) {
        binding.setLevel(bean)
    }

    private fun onLockStateChanged(integer: Int) {
        // Any positive unlock state, including 1, turns the loading flag on; 0 or a negative value
        // turns it off.
        binding.setLoading(integer > 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setContentView must come first, because every findViewById below looks up views from
        // this layout.
        binding = DataBindingUtil.setContentView(this, R.layout.main_today_activity)

        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            refreshData()
        }

        // The view model must exist before bindPagedList, the observers and the adapter, all of
        // which read it.
        viewModel = ViewModelProviders.of(this).get(DetailSystemCourseViewModel::class.java)

        viewModel.results.bindPagedList(
            this,
            findViewById(R.id.recycler_view),
            findViewById(R.id.loading),
            findViewById(R.id.swipe_refresh_layout),
            findViewById(R.id.retry)
        )

        viewModel.getCurrentLevel().observe(this) {
            onCurrentLevelChanged(it)
        }

        viewModel.getUnlockState().observe(this) {
            onLockStateChanged(it)
        }

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            supportFinishAfterTransition()
        }

        findViewById<RecyclerView>(R.id.recycler_view).also {
            // The adapter is attached here, after bindPagedList has been given the same recycler
            // view.
            it.adapter = MyAdapter()
            it.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Only the view for which getChildAdapterPosition returns 0 gets top padding. All others are
                    // explicitly given a zero offset.
                    if (parent.getChildAdapterPosition(view) == 0) {
                        outRect.set(
                            0,
                            resources.getDimensionPixelOffset(R.dimen.vertical_padding),
                            0,
                            0
                        )
                    } else {
                        // Views are recycled, so a view that once held the first row would
                        // otherwise keep its top padding.
                        outRect.set(0, 0, 0, 0)
                    }
                }
            })
        }

        findViewById<AppCompatImageView>(R.id.more).setOnClickListener {
            // Opens the level picker only when the level list has already loaded; see MySheet.
            MySheet()
        }

        findViewById<AppCompatImageView>(R.id.buy).setOnClickListener {
            startPurchase()
        }
    }

    override fun onResume() {
        super.onResume()
        // Page is set to 0 only when it has never been set. The first resume starts loading, and
        // later resumes keep the level the user picked.
        if (viewModel.getPage().value == null) {
            viewModel.getPage().value = 0
        }
    }

    private fun startPurchase() {
        // Without a login nothing is logged or opened.
        if (!AuthAccount.requireLogin(this)) {
            return
        }
        MobclickAgent.onEvent(
            applicationContext, "onClickBuySVip", mapOf(
                "from" to "systemcourse"
            )
        )
        // Api.vipUrl is appended as is, without URL encoding, to a route the app's URL router
        // handles.
        UrlRouter.handleUrl(this, "renrevel://web/site?translucentStatusBar=true&url=" + Api.vipUrl)
    }

    private fun MySheet() {
        // If the level list has not loaded yet, the tap is ignored and no sheet appears.
        viewModel.getLevelList().value?.also { levels ->
            val bind = RecyclerBinding2.inflate(LayoutInflater.from(this))
            bind.recyclerView.adapter = LevelAdapter(levels)
            // A new sheet is built on each call and replaces the stored reference, so only the
            // latest sheet can be dismissed from a level tap.
            bottomSheet = BottomSheetDialog(this)
            bottomSheet?.setContentView(bind.root)
            bottomSheet?.show()

        }
    }

    /**
     * Fixed, non-paged adapter over the level list captured when the sheet was opened; it does not
     * follow later changes to the view model's list.
     */
    inner class LevelAdapter(private val levels: List<TodayBean.LevelBean>) :
        RecyclerView.Adapter<LevelItemViewHolder>() {
        override fun onBindViewHolder(holder: LevelItemViewHolder, position: Int) {
            holder.binding.level = levels[position]
            // Each row gets its position and the shared five-entry color list, so the layout
            // binding can choose a color from them.
            holder.binding.setPosition(position)
            holder.binding.setLevelIds(levelColors)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelItemViewHolder {
            return LevelItemViewHolder(
                LayoutInflater.from(this@DetailSystemCourseActivity)
                    .inflate(R.layout.cell_system_level_list, parent, false)
            )
        }

        override fun getItemCount(): Int {
            return levels.size
        }
    }

    inner class LevelItemViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        val binding = LevelListBinding.bind(itemView)

        init {
            binding.root.setOnClickListener {
                binding.level?.also { level ->
                    if (level.state == 0) {
                        viewModel.getPage().value = level.id
                        bottomSheet?.dismiss()
                    } else {
                        AlertDialog.Builder(this@DetailSystemCourseActivity)
                            .setMessage(
                                if (viewModel.getUnlockState().value == 1) "上个Level课程还没有学习完成哦，快去学习吧~" else "课程内容暂未解锁，请购买课程后，才能使用。"
                            )
                            .setTitle("提示")
                            .setNegativeButton(
                                android.R.string.cancel
                            ) { dialog, which -> }
                            .setPositiveButton(
                                android.R.string.ok
                            ) { _, _ ->
                                if (viewModel.getUnlockState().value != 1) {
                                    startPurchase()
                                }
                            }.show()
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result code and data are ignored; coming back from request 1 (lessons) or 9999 always
        // reloads the list so progress and lock state are shown fresh.
        if (requestCode == 1 || requestCode == 9999) {
            viewModel.results.invalidatePagedData()
        }
    }

    companion object {
        /**
         * Nine lesson icons, passed to each lesson row as lessonIds.
         */
        val lessonIconIds = arrayListOf<Int>().apply {
            add(R.drawable.ic_course_01)
            add(R.drawable.ic_course_02)
            add(R.drawable.ic_course_03)
            add(R.drawable.ic_course_04)
            add(R.drawable.ic_course_05)
            add(R.drawable.ic_course_06)
            add(R.drawable.ic_course_07)
            add(R.drawable.ic_course_08)
            add(R.drawable.ic_course_09)
        }

        /**
         * Nine drawables, passed to each lesson row as doneIds.
         */
        val levelIds = arrayListOf<Int>().apply {
            add(R.drawable.ic_course_yuanchuang)
            add(R.drawable.ic_course_feijiaote)
            add(R.drawable.ic_course_qin)
            add(R.drawable.ic_course_zhiban)
            add(R.drawable.ic_course_changbanmanya)
            add(R.drawable.ic_course_chuisi)
            add(R.drawable.ic_course_biaoyan)
            add(R.drawable.ic_course_jiazou)
            add(R.drawable.ic_course_fuhe)
        }

        /**
         * Color literals above Int.MAX_VALUE are written as Long and narrowed with toInt(), which
         * keeps the same 32 bits as a signed Int.
         */
        val levelColors = arrayListOf<Int>().apply {
            add(0xFFFEB00F.toInt())
            add(0xFFFB3964.toInt())
            add(0xFF50D392.toInt())
            add(0xFF00A4FE.toInt())
            add(0xFF5E1AFC.toInt())
        }
    }
}
