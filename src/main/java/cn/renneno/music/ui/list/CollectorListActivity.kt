/*
 * Shows a paged list of the users tied to a numeric id taken from the launching intent. The view
 * model's pagedList feeds the RecyclerView through bindPagedList; swipe-to-refresh invalidates it
 * and the load-state row retries it. handleIntent writes the id into collectorId, both on creation
 * and on every new intent. It runs at the end of onCreate, so the lateinit viewModel is already
 * assigned.
 */
package cn.renneno.music.ui.list

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.renneno.music.R
import cn.renneno.music.binding.UserInfoBinding
import cn.renneno.music.network.bean.SimpleUserBean
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.base.bindPagedList

class CollectorListActivity : AppCompatActivity() {
    /**
     * Rows count as the same user when ids match, and need no rebind when the beans are equal
     * under ==.
     */
    class CollectorDiffCallback : DiffUtil.ItemCallback<SimpleUserBean>() {
        override fun areItemsTheSame(oldItem: SimpleUserBean, newItem: SimpleUserBean): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: SimpleUserBean, newItem: SimpleUserBean): Boolean =
            oldItem == newItem
    }

    /**
     * Inner so the retry callback can reach the activity's viewModel; it is created in onCreate,
     * after diffCallback has been initialized.
     */
    inner class MyAdapter : BaseLoadMoreAdapter<SimpleUserBean, RecyclerView.ViewHolder>(diffCallback) {
        // view type -1 is the load-state row
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = if (viewType == -1) {
            // The load-state row's retry action re-requests the failed page instead of reloading
            // the whole list.
            NetworkStateViewHolder.create(parent) {
                viewModel.pagedList.retryPagedData()
            }
        } else {
            UserViewHolder(parent)
        }

        /**
         * A user row returns the user's id, so id 42 gives 42. Any other row returns its view
         * type, so the load-state row gives -1.
         */
        override fun getItemId(position: Int): Long {
            val type = getItemViewType(position)
            if (type == 0) {
                val item = getItem(position) as SimpleUserBean
                return item.id.toLong()
            }
            return type.toLong()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The load-state row is bound to the adapter's current loadState; every other type is
            // treated as a user row.
            if (getItemViewType(position) == -1) {
                (holder as NetworkStateViewHolder).bind(loadState)
            } else {
                // binding is nullable, so a holder without a binding is left unbound.
                val c = getItem(position)
                (holder as UserViewHolder).binding?.setUser(c)
            }
        }
    }

    inner class UserViewHolder(parent: ViewGroup) :
        BindingViewHolder<UserInfoBinding>(parent, R.layout.user_info)

    private val diffCallback = CollectorDiffCallback()

    /**
     * Assigned in onCreate. The adapter, the refresh listener and handleIntent all read it, so
     * none may run earlier.
     */
    private lateinit var viewModel: CollectorViewModel

    /**
     * A VIEW intent whose URI ends in a numeric segment, such as ".../123", yields 123. Otherwise,
     * including when that segment is not a number, the "id" int extra is used, defaulting to 0.
     */
    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data ?: null
        val idx = data?.lastPathSegment?.toIntOrNull()
        val id = if (Intent.ACTION_VIEW == action && idx != null) {
            idx
        } else {
            intent.getIntExtra("id", 0)
        }

        // Changing collectorId is what makes the view model load the list for this id.
        viewModel.collectorId.value = id
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collector_list)
        viewModel = ViewModelProviders.of(this).get(CollectorViewModel::class.java)

        viewModel.pagedList.bindPagedList(
            lifecycle = this,
            rv = findViewById(R.id.recycler_view),
            progress = findViewById(R.id.loading),
            refreshLayout = findViewById(R.id.swipe_refresh_layout),
            errorView = findViewById(R.id. retry),
            emptyView = findViewById(R.id.empty)
        )

        findViewById<AppCompatTextView>(R.id.actionbar_title).text = "收藏者"
        // Offsets the list content by actionbar_height so the first row starts below the bar.
        findViewById<RecyclerView>(R.id.recycler_view).setPadding(
            0,
            resources.getDimensionPixelSize(R.dimen.actionbar_height),
            0,
            0
        )
        findViewById<RecyclerView>(R.id.recycler_view).adapter = MyAdapter()
        // A pull-to-refresh discards the loaded pages so the list loads again from scratch.
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            viewModel.pagedList.invalidatePagedData()
        }


        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            supportFinishAfterTransition()
        }

        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        // refresh intent
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the newest one.
        setIntent(intent)
        handleIntent(intent)
    }
}
