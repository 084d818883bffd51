/*
 * Shows a paged list of evaluations, each followed by its replies, for an id taken from the
 * launching intent. handleIntent puts that id into the view model's idData, which drives the paged
 * result. The result is bound to the list, loading, swipe-refresh, retry and empty views. The
 * adapter sorts rows into three view types: load-state footer (-1), evaluation (0) and reply (1).
 * The count reported by the view model is shown in the toolbar title.
 */
package cn.renneno.music.ui.evaluate

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.renneno.music.R
import cn.renneno.music.binding.EvaluateItemBinding
import cn.renneno.music.binding.ReplyBinding
import cn.renneno.music.network.bean.EvaluateBean
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.base.bindPagedList

class EvaluateListActivity : AppCompatActivity() {

    /**
     * Scoped to this activity, so the id and loaded pages survive a configuration change.
     */
    private val viewModel: EvaluateListViewModel by viewModels()

    /**
     * Passed to MyAdapter so list updates are diffed by the rules in DiffCallback.
     */
    private val diffCallback = DiffCallback()

    /**
     * Both branches fall back to id 0 when no usable id is present. Setting idData is what starts
     * loading, because the view model uses it as its trigger.
     */
    private fun handleIntent(intent: Intent) {
        if (Intent.ACTION_VIEW == intent.action) {
            // Uses the last path segment of a view URI: ".../42" gives 42, while ".../abc" or no
            // data gives 0.
            val id = (intent.data
                ?.lastPathSegment)
                ?.toIntOrNull() ?: 0
            viewModel.idData.value = id
        } else {
            // Any other action reads the int extra "id", defaulting to 0.
            val id = intent.getIntExtra("id", 0)
            viewModel.idData.value = id
        }
    }

    private fun onNavigationClick(v: View) {
        supportFinishAfterTransition()
    }

    private fun onRefresh(){
        // Invalidates the paged result so the list reloads from the first page when the user pulls
        // to refresh.
        viewModel.result.invalidatePagedData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_course_list)

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        // The adapter reads viewModel and diffCallback, so the activity's fields must be
        // initialised before this runs.
        findViewById<RecyclerView>(R.id.recycler_view).adapter = MyAdapter()
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(this::onNavigationClick)
        findViewById<AppCompatTextView>(R.id.actionbar_title).text = "查看评价"
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(this::onRefresh)

        // Passes the paged result to bindPagedList together with the list and its loading,
        // swipe-refresh, retry and empty views.
        viewModel.result.bindPagedList(
            this,
            findViewById(R.id.recycler_view),
            findViewById(R.id.loading),
            findViewById(R.id.swipe_refresh_layout),
            findViewById(R.id.retry),
            findViewById(R.id.empty)
        )
        viewModel.countData.observe(this) {
            updateTitle(it)
        }

        // Runs last, after the list binding and count observer exist, so the first load starts
        // with the UI already wired.
        handleIntent(intent)
    }

    private fun updateTitle(it: Int?) {
        // A count of 12 shows "查看评价(12条)".
        findViewById<AppCompatTextView>(R.id.actionbar_title).text = "查看评价(${it}条)"
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later calls to getIntent return this newer one.
        setIntent(intent)
        handleIntent(intent)
    }

    inner class MyAdapter : BaseLoadMoreAdapter<Any, ViewHolder>(diffCallback) {

        // The view type goes into the upper 32 bits so ids of evaluations and replies don't clash
        override fun getItemId(position: Int): Long {
            // Evaluation id 7 gives (0 shl 32) + 7 = 7, and reply id 7 gives (1 shl 32) + 7 =
            // 4294967303, so the two never collide. Footer rows get -1. A failed cast falls back
            // to id 0.
            return when (val t = getItemViewType(position)) {
                -1 -> -1
                0 -> {
                    t.toLong().shl(32) + ((getItem(position) as? EvaluateBean)?.id ?: 0)
                }
                1 -> {
                    t.toLong().shl(32) + ((getItem(position) as? EvaluateBean.ReplyBean)?.id ?: 0)
                }
                else -> {
                    t.toLong()
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            // The footer check comes first, so the load-state row never reaches getItem.
            return if (isFooterPosition(position)) {
                -1
            } else {
                // Items that are neither an evaluation nor a reply also map to -1 and get the
                // load-state holder.
                when (getItem(position)) {
                    is EvaluateBean -> {
                        0
                    }
                    is EvaluateBean.ReplyBean -> {
                        1
                    }
                    else -> {
                        -1
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return when (viewType) {
                -1 -> {
                    // The footer's retry action re-requests the failed page through
                    // retryPagedData.
                    NetworkStateViewHolder.create(parent) { viewModel.result.retryPagedData() }
                }
                0 -> {
                    EvaluateBeanHolder(parent)
                }
                1 -> {
                    ReplyBeanHolder(parent)
                }
                else -> {
                    throw Exception()
                }
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            when (getItemViewType(position)) {
                -1 -> (holder as NetworkStateViewHolder).bind(loadState)
                // The safe call skips binding when the holder has no binding.
                0 -> (holder as EvaluateBeanHolder).binding?.setEvaluate(getItem(position) as EvaluateBean)
                1->(holder as ReplyBeanHolder).binding?.setReply(getItem(position) as EvaluateBean.ReplyBean)
            }
        }
    }

    /**
     * Inflates the evaluation layout and exposes its data binding to onBindViewHolder.
     */
    inner class EvaluateBeanHolder(parent: ViewGroup) :
        BindingViewHolder<EvaluateItemBinding>(parent, R.layout.light_gary_evaluate_item)

    inner class ReplyBeanHolder(parent: ViewGroup) :
        BindingViewHolder<ReplyBinding>(parent, R.layout.light_gary_reply_item)

    class DiffCallback : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Identity uses full equality, so an item whose fields changed counts as a new item.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            // Contents of two evaluations, or two replies, match when their ids match. Mixed types
            // fall back to equality.
            return if (oldItem is EvaluateBean && newItem is EvaluateBean) {
                oldItem.id == newItem.id
            } else if (oldItem is EvaluateBean.ReplyBean && newItem is EvaluateBean.ReplyBean) {
                oldItem.id == newItem.id
            } else {
                oldItem == newItem
            }
        }
    }

}
