/*
 * Shows a paged list of users for a given id, with pull-to-refresh, retry and follow toggling. The
 * activity reads the id from a deep-link path or an "id" extra and pushes it into the view model's
 * userIdSignal, which drives the paged users data. bindPagedList connects that data to the list,
 * loading, error and empty views. MyAdapter renders user rows through ItemHolder, plus a
 * network-state row whose retry calls back into the paged data. ItemHolder opens the user's
 * homepage on a row tap; on a follow tap it flips the follow flag, calls the follow API and
 * redraws the row.
 */
package cn.renneno.music.ui.seek

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.renneno.music.R
import cn.renneno.music.api.Api
import cn.renneno.music.binding.UserItemBinding
import cn.renneno.music.network.bean.UserBean
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.utils.UrlRouter
import com.umeng.analytics.MobclickAgent

class SeekUserActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before handleIntent or any adapter callback reads it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SeekUserViewModel
    /**
     * Shared with the adapter so list diffs match rows by uid.
     */
    private val diffCallback = UserDiffCallback()

    /**
     * Picks the id from the intent and writes it to userIdSignal, which the view model's paged
     * list is triggered by.
     */
    private fun handleIntent(intent: Intent) {
        val action = intent.action
        val data = intent.data
        // Deep links carry the user id as the last path segment
        if (action == Intent.ACTION_VIEW && data != null) {
            // toIntOrNull sends a non-numeric or missing segment on to the extra: a path ending in
            // /15 yields 15, while one ending in /abc falls through.
            val id = data.lastPathSegment?.toIntOrNull()
            if (id != null) {
                viewModel.userIdSignal.value = id
                return
            }
        }
        // Without an "id" extra this sends 0; only this path logs the enter event, since a numeric
        // deep link returns before it.
        val id = intent.getIntExtra("id", 0)
        viewModel.userIdSignal.value = id
        MobclickAgent.onEvent(applicationContext, "onEnterSeekFans")
    }

    class UserDiffCallback : DiffUtil.ItemCallback<UserBean>() {
        override fun areItemsTheSame(oldItem: UserBean, newItem: UserBean): Boolean {
            // Identity is the uid alone, so a reloaded user with changed fields keeps its row and
            // is only rebound.
            return oldItem.uid == newItem.uid
        }

        override fun areContentsTheSame(oldItem: UserBean, newItem: UserBean): Boolean {
            // Relies on UserBean's equals to decide whether the row must be redrawn.
            return oldItem == newItem
        }
    }

    private fun refreshData() {
        // Invalidates the paged data so it reloads from the start; called from swipe-to-refresh.
        viewModel.users.invalidatePagedData()
    }

    private fun finishWithTransition(view: View) {
        supportFinishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content_user_list)
        // ViewModelProviders returns the same instance across configuration changes, so loaded
        // pages survive rotation.
        viewModel = ViewModelProviders.of(this).get(SeekUserViewModel::class.java)
        // Gives the paged data the list and the state views so it can switch between loading,
        // error and empty displays.
        viewModel.users.bindPagedList(
                this,
                rv = findViewById(R.id.recycler_view),
                progress = findViewById(R.id.loading),
                refreshLayout = findViewById(R.id.swipe_refresh_layout),
                errorView = findViewById(R.id.retry),
                emptyView = findViewById(R.id.empty)
        )
        findViewById<AppCompatTextView>(R.id.actionbar_title).text = "求谱粉丝"
        findViewById<RecyclerView>(R.id.recycler_view).adapter = MyAdapter()
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener { refreshData() }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { finishWithTransition(it); }
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent current; handleIntent then pushes the new id into the signal.
        setIntent(intent)
        handleIntent(intent)
    }

    inner class MyAdapter : BaseLoadMoreAdapter<UserBean, RecyclerView.ViewHolder>(
        diffCallback
    ) {
        // View type 0 is a user row, -1 is the network state row
        override fun getItemId(position: Int): Long {
            // User rows use the uid as a stable id (uid 42 gives 42); the state row returns its
            // view type, -1.
            val viewType = getItemViewType(position)
            if (viewType == 0) {
                return (getItem(position) as UserBean).uid.toLong()
            }
            return viewType.toLong()
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewType = getItemViewType(position)
            // The state row shows the adapter's current loadState.
            if (viewType == -1) {
                (holder as NetworkStateViewHolder).bind(loadState)
            } else {
                val bean = getItem(position)
                holder as ItemHolder
                holder.binding?.setUser(bean)
                // Passes the logged-in user's uid, or 0 when no user info is loaded.
                holder.binding?.setPosition(AuthAccount.userInfoLiveData.value?.uid ?: 0)
                // Every row is bound as followed, whatever the user's own follow flag holds.
                holder.binding?.setFollowed(true)
            }
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == -1) {
                // The retry callback re-requests the failed load through the view model's paged
                // data.
                return NetworkStateViewHolder.create(parent) {
                    viewModel.users.retryPagedData()
                }
            }
            return ItemHolder(parent)
        }
    }

    /**
     * Inner class so the click handlers can reach the activity and its views.
     */
    inner class ItemHolder(parent: ViewGroup) : BindingViewHolder<UserItemBinding>(parent, R.layout.item_user_list) {
        init {
            binding?.root?.setOnClickListener {
                openHomepage(this@ItemHolder, this@SeekUserActivity, it)
            }
            binding?.followButton?.setOnClickListener {
                toggleFollow(this@ItemHolder, this@SeekUserActivity, it)
            }
        }

        private fun openHomepage(holder: ItemHolder, activity: SeekUserActivity, view: View) {
            // Reads the user from the binding, so a row that was never bound does nothing.
            val user = holder.binding?.user ?: return
            UrlRouter.handleUrl(activity, "renrevel://user/homepage/${user.uid}")
        }

        private fun toggleFollow(holder: ItemHolder, activity: SeekUserActivity, view: View) {
            val user = holder.binding?.user ?: return
            // Stops here when requireLogin returns false.
            if (!AuthAccount.requireLogin(activity)) {
                return
            }
            // 0 means not followed: set 1 and add the follow; otherwise set 0 and remove it. The
            // flag changes before the request returns, so the row shows the new state at once.
            if (user.getIsFollow() == 0) {
                user.setIsFollow(1)
                Api.apiService.addFollow(user.uid).doRequest(
                        { data ->
                            Toast.makeText(activity, "关注成功", Toast.LENGTH_SHORT).show()
                            // Records the followed user's uid, nick and the list it came from.
                            MobclickAgent.onEvent(activity.applicationContext, "onActionUserFollow", mapOf("id" to user.uid.toString(), "name" to user.usernick, "from" to "求谱粉丝列表"))
                        },
                        { _, _, msg ->
                            msg?.let {
                                // A failure toast appears only when the error carries a message.
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                )
            } else {
                user.setIsFollow(0)
                Api.apiService.removeFollow(user.uid).doRequest(
                        { data ->
                            Toast.makeText(activity, "取消关注成功", Toast.LENGTH_SHORT).show()
                        },
                        { _, _, msg ->
                            msg?.let {
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                            }
                        }
                )
            }
            // Rebinding and notifyItemChanged redraw this row with the flipped flag at the
            // holder's current adapter position.
            holder.binding?.setUser(user)
            activity.findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyItemChanged(holder.adapterPosition)
        }
    }
}
