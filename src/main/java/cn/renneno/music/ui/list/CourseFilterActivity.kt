/*
 * Lists courses for a filter made of a level index, a type and a vtype, all held together in
 * filterLiveData as a Triple. handleIntent fills the Triple from query parameters for VIEW
 * intents, or from string extras otherwise. An observer turns the level into a label and passes
 * the type on as the sort order. The level popup writes a new Triple that clears the type and
 * keeps the vtype. courseResult is bound to the list views, and the swipe and retry actions
 * refresh it.
 */
package cn.renneno.music.ui.list

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.renneno.music.R
import cn.renneno.music.binding.CourseFilterBinding
import cn.renneno.music.binding.SingleCourseBinding3
import cn.renneno.music.network.bean.SingleCourseBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.KeyedListAdapter
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.utils.UrlRouter

import com.umeng.analytics.MobclickAgent

class CourseFilterActivity : AppCompatActivity() {
    companion object {
        /**
         * The level number is an index here, so only 0..3 are valid. A parsed level outside that
         * range shows an empty keyword in the filter observer.
         */
        private val LEVELS = arrayOf(
            "零基础",
            "初级",
            "进阶",
            "精通"
        )
    }

    /**
     * Supplies only the course rows and the retry action; each KeyedItem's value holds the course
     * bound into the row.
     */
    inner class CourseAdapter : KeyedListAdapter<SingleCourseBean>() {
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = CourseViewHolder(parent)

        override fun onRetry() {
            viewModel.courseResult.retryPagedData()
        }

        override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, itemData: KeyedItem<SingleCourseBean>) {
            (holder as CourseViewHolder).binding?.setCourse(itemData.value)
        }
    }

    inner class CourseViewHolder(parent: ViewGroup) : BindingViewHolder<SingleCourseBinding3>(parent, R.layout.single_course3)

    private lateinit var binding: CourseFilterBinding
    /**
     * The viewModels() delegate creates the view model on first access, scoped to this activity.
     */
    private val viewModel: CourseFilterViewModel by viewModels()

    /**
     * For "...?level=2&type=x" this yields Triple(2, "x", null). A missing or non-numeric level
     * becomes null.
     */
    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data ?: null
        val level: String?
        val type: String?
        val vtype: String?
        if (Intent.ACTION_VIEW == action) {
            level = data?.getQueryParameter("level")
            type = data?.getQueryParameter("type")
            vtype = data?.getQueryParameter("vtype")
        } else {
            level = intent.getStringExtra("level")
            type = intent.getStringExtra("type")
            vtype = intent.getStringExtra("vtype")
        }

        // The value is set on the main thread, so an active observer runs with the new filter
        // right away.
        viewModel.filterLiveData.value = Triple(level?.toIntOrNull(), type, vtype)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_course_filter)

        // Logs an analytics event on every creation, including recreation.
        MobclickAgent.onEvent(applicationContext, "onEnterSingleCourseFilter")

        viewModel.courseResult.bindPagedList(
            lifecycle = this,
            rv = findViewById(R.id.recycler_view),
            progress = findViewById(R.id.loading),
            refreshLayout = findViewById(R.id.swipe_refresh_layout),
            errorView = findViewById(R.id. retry),
            emptyView = findViewById(R.id.empty)
        )
        viewModel.filterLiveData.observe(this) {
            // A null level shows an empty label. Level 1 shows LEVELS[1]. Level 7 is out of range,
            // so getOrNull returns null and the label is empty.
            val keyword = if (it?.first == null) { "" } else { LEVELS.getOrNull(it.first as Int) ?: "" }
            binding.setKeyword(keyword)
            // The type string, the second field, is what the binding receives as the sort order.
            binding.setSortOrder(it?.second)
        }
        binding.setFilterViewModel(viewModel)
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            viewModel.courseResult.invalidatePagedData()
        }
        findViewById<RecyclerView>(R.id.recycler_view).adapter = CourseAdapter()
        // A new popup is built on every click, so it always reflects the current filter.
        findViewById<AppCompatCheckedTextView>(R.id.levels).setOnClickListener { _ ->
            val listPopupWindow = ListPopupWindow(this)
            listPopupWindow.anchorView = findViewById<LinearLayout>(R.id.filter)
            listPopupWindow.setDropDownGravity(Gravity.BOTTOM)
            listPopupWindow.setAdapter(ArrayAdapter<String>(this, R.layout.simple_spinner_item, LEVELS))
            listPopupWindow.isModal = true
            // Rows come from LEVELS, so position is the level index; picking level 2 gives
            // Triple(2, null, current vtype).
            listPopupWindow.setOnItemClickListener { parent, view, position, id ->
                val vtype = viewModel.filterLiveData.value?.third
                viewModel.filterLiveData.value = Triple(position, null, vtype)
                listPopupWindow.dismiss()
            }
            listPopupWindow.setOnDismissListener {
                findViewById<View>(R.id.mask).animate().alpha(0.0f).start()
            }
            listPopupWindow.show()
            findViewById<View>(R.id.mask).animate().alpha(1.0f).start()
            // The current level is highlighted only once the popup is showing, and only if a level
            // is set.
            viewModel.filterLiveData.value?.first?.let {
               listPopupWindow.setSelection(it)
            }
        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            supportFinishAfterTransition()
        }
        // Returns true for every menu item; only the search item acts, by routing to the search
        // page through UrlRouter.
        findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener{
            if (it.itemId == R.id.search) {
                UrlRouter.handleUrl(this, "renrevel://search/")
            }
            true
        }

        // Runs after the observer is registered, so the first filter value already updates the
        // header.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        // refresh intent
        super.onNewIntent(intent)
        // Stores the new intent so getIntent returns it before its filter is applied.
        setIntent(intent)
        handleIntent(intent)
    }
}
