/*
 * Shows CourseListViewModel's paged course list in a RecyclerView, with the toolbar title
 * following titleLiveData. The vtype and tag_id parameters are read from the launching intent, and
 * again from any later intent, then written into the view model's filterParamsLiveData, which
 * drives the list query. A swipe refresh invalidates the paged data, and the retry button in the
 * load-state footer retries it. The lateinit viewModel is assigned in onCreate before handleIntent
 * and the adapter can touch it.
 */
package cn.renneno.music.ui.list

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.renneno.music.R
import cn.renneno.music.databinding.RefreshableListToolbarLightBinding
import cn.renneno.music.databinding.SingleCourseBinding
import cn.renneno.music.network.bean.SingleCourseBean
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.base.inflate

class CourseListActivity : AppCompatActivity() {
    /**
     * Created with the activity so the inner adapter can pass it to its superclass constructor.
     */
    private val diffCallback: CoursesDiffCallback = CoursesDiffCallback()

    private lateinit var viewModel: CourseListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: RefreshableListToolbarLightBinding = RefreshableListToolbarLightBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must happen before handleIntent at the end of onCreate and before any footer retry,
        // because reading the lateinit field earlier throws.
        viewModel = ViewModelProviders.of(this).get(CourseListViewModel::class.java)

        // bindPagedList is passed the recycler, loading, swipe refresh, retry and empty views that
        // show the list's states.
        viewModel.courseList.bindPagedList(
            this,
            findViewById(R.id.recycler_view),
            findViewById(R.id.loading),
            findViewById(R.id.swipe_refresh_layout),
            findViewById(R.id.retry),
            findViewById(R.id.empty)
        )

        viewModel.titleLiveData.observe(this) { title -> this.setToolbarTitle(title) }

        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener { this.refreshList() })

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(View.OnClickListener { view: View? ->
            this.navigateBack(
                view
            )
        })

        val adapter: MyAdapter = MyAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        this.handleIntent(getIntent())
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that getIntent returns this newer one instead of the
        // launch intent.
        this.setIntent(intent)
        this.handleIntent(intent)
    }

    /**
     * A VIEW action reads tag_id and vtype from the URI query; any other action reads them from
     * string extras. Missing values become null. Example: a deep link with only vtype=2 yields
     * Pair("2", null).
     */
    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val data: Uri? = intent.data

        val tagId: String?
        val vtype: String?

        // 从 Intent 中提取参数
        if (Intent.ACTION_VIEW == action) {
            // 从 Deep Link 中提取参数
            tagId = data?.getQueryParameter("tag_id")
            vtype = data?.getQueryParameter("vtype")
        } else {
            tagId = intent.getStringExtra("tag_id")
            vtype = intent.getStringExtra("vtype")
        }

        // The pair order is (vtype, tagId), matching how the view model uses first and second. A
        // new Pair is set on every call, even when the values are unchanged.
        viewModel.filterParamsLiveData.value = Pair(vtype, tagId)
    }

    private fun setToolbarTitle(title: String?) {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = title
    }

    private fun navigateBack(view: View?) {
        supportFinishAfterTransition()
    }

    private fun refreshList() {
        viewModel.courseList.invalidatePagedData()
    }

    // View types: -1 is the load state footer, 0 is a course item
    inner class MyAdapter : BaseLoadMoreAdapter<SingleCourseBean, RecyclerView.ViewHolder>(diffCallback) {
        /**
         * Footer rows get -1 and course rows get the course id. A null course gets 0, and any
         * other view type returns the type itself.
         */
        override fun getItemId(position: Int): Long {
            val viewType = getItemViewType(position)
            if (viewType == -1) {
                return -1L
            } else if (viewType == 0) {
                val course = getItem(position)
                return if (course == null) 0L else course.id.toLong()
            }
            return viewType.toLong()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Only types 0 and -1 are handled; any other view type throws.
            when (viewType) {
                0 -> {
                    val v: View = parent.inflate(R.layout.single_course)
                    return CourseViewHolder(v)
                }

                -1 -> return NetworkStateViewHolder.create(parent) {
                    viewModel.courseList.retryPagedData()
                }

                else -> throw Exception()
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The footer is bound to the adapter's current loadState rather than to an item.
            if (getItemViewType(position) == -1) {
                (holder as NetworkStateViewHolder).bind(loadState)
                return
            }

            val item = getItem(position)
            val courseViewHolder = holder as CourseViewHolder
            // The item can be null, in which case the binding receives null.
            courseViewHolder.binding.course = item
        }

    }

    inner class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: SingleCourseBinding = SingleCourseBinding.bind(itemView)
    }

    class CoursesDiffCallback : DiffUtil.ItemCallback<SingleCourseBean>() {
        /**
         * This relies on SingleCourseBean's equals to decide whether a row must be rebound.
         */
        override fun areContentsTheSame(oldItem: SingleCourseBean, newItem: SingleCourseBean): Boolean {
            return oldItem == newItem
        }

        /**
         * Beans with the same id count as the same row, so changed content with an unchanged id
         * updates that row in place.
         */
        override fun areItemsTheSame(oldItem: SingleCourseBean, newItem: SingleCourseBean): Boolean {
            return oldItem.id == newItem.id
        }
    }
}
