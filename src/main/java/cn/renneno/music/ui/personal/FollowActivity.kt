/*
 * Shows a paged list of the users who follow, or are followed by, one user id. That id and the
 * fans flag come either from intent extras or from a VIEW link's host and path. applyIntent works
 * out the pair, sets the title and empty-state text, and parks the pair in pendingState. onResume
 * then hands it to FollowViewModel.filterState, whose paged result reaches the RecyclerView
 * through bindPagedList. Each row opens that user's profile on tap, and its follow button flips
 * the local follow flag before calling the add or remove follow API.
 */
package cn.renneno.music.ui.personal

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.renneno.music.R
import cn.renneno.music.api.Api
import cn.renneno.music.binding.UserItemBinding
import cn.renneno.music.network.bean.UserBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.KeyedListAdapter
import cn.renneno.music.ui.base.bindPagedList
import com.umeng.analytics.MobclickAgent

class FollowActivity : AppCompatActivity() {

    private val viewModel by viewModels<FollowViewModel>()


    //applied to the view model in onResume
    private var pendingState: Pair<Int, Boolean> = Pair(0, false)

    @SuppressLint("SetTextI18n")
    private fun applyIntent(intent: Intent) {
        // Extras are the defaults. A VIEW link below may override myself, fans and, depending on
        // its path, uid and count, but the nickname only ever comes from the extras.
        var uid = intent.getIntExtra("uid", 0)
        var myself = intent.getBooleanExtra("myself", false)
        var fans = intent.getBooleanExtra("fans", false)
        val nick = intent.getStringExtra("nickname")
        var count = intent.getIntExtra("count", 0)

        val intentAction = intent.action
        val intentData: Uri? = intent.data
        if (Intent.ACTION_VIEW == intentAction) {
            // myself is re-derived only when the link has at least one path segment; with none it
            // keeps the extra's value.
            if (intentData?.pathSegments?.size ?: 0 > 0) {
                myself = intentData?.host == "my"
            }
            fans = if (myself) {
                intentData?.lastPathSegment == "fans"
            } else {
                // For another user's link the second path segment decides, e.g. path /x/fans/42
                // gives fans = true.
                intentData?.pathSegments?.getOrNull(1) == "fans"
            }
            if (myself) {
                // For one's own lists the uid and count come from the logged-in account, and both
                // fall back to 0 while no account info is loaded.
                uid = AuthAccount.userInfoLiveData.value?.uid ?: 0
                count = if (fans) AuthAccount.userInfoLiveData.value?.num_fans ?:0
                        else AuthAccount.userInfoLiveData.value?.num_follow ?:0
            } else {
                // The uid is taken from the last segment only when there are more than two
                // segments, e.g. /x/fans/42 gives 42. A non-numeric last segment yields 0, and
                // shorter paths keep the extra's uid.
                if ((intentData?.pathSegments?.size ?: 0) > 2)
                    uid = intentData?.lastPathSegment?.toIntOrNull() ?: 0
            }
        }
        // Only the user's own lists show a count, e.g. "我的粉丝(12)". Other users' titles use the
        // nickname instead, "TA" when a link gives none.
        findViewById<AppCompatTextView>(R.id.actionbar_title).text =
            if (myself) ((if (fans) "我的粉丝(" else "我的关注(") + count + ')')
            else ((nick ?: "TA") + if (fans) "的粉丝" else "的关注")

        // The empty view gets a fans or follow icon, with a longer message on one's own lists.
        if (fans) {
            findViewById<TextView>(R.id.empty)
                .setCompoundDrawablesWithIntrinsicBounds(
                    0, R.drawable.app_vector_fans, 0, 0)
            findViewById<TextView>(R.id.empty)
                .setText(if (myself) "真遗憾，您还没有粉丝呢~" else "没有粉丝")

        } else {
            findViewById<TextView>(R.id.empty)
                .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.app_vector_follow, 0, 0)
            findViewById<TextView>(R.id.empty)
                .setText(if (myself) "还没有关注别的好友呢？\n赶紧加几个好友饱饱眼福吧~" else "没有关注别的好友")
        }

        // The pair is not pushed to the view model here. onResume does that, so a link delivered
        // through onNewIntent takes effect on the resume that follows.
        pendingState = Pair(uid, fans)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_follow)
        // bindPagedList ties the paged state to the recycler, loading, refresh, retry and empty
        // views. The request itself is keyed on filterState, which is set in onResume.
        viewModel.result.bindPagedList(this,
            findViewById(R.id.recycler_view),
            findViewById(R.id.loading),
            findViewById(R.id.swipe_refresh_layout),
            findViewById(R.id.retry),
            findViewById(R.id.empty)
        )
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = FollowAdapter()
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .setOnRefreshListener {
                // Pull to refresh invalidates the paged data held by the view model.
                viewModel.result.invalidatePagedData()
            }
        findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener {
                supportFinishAfterTransition()
            }
        // applyIntent must run after setContentView, because it writes to the title and empty
        // views.
        applyIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent() in step with the link now shown.
        setIntent(intent)
        applyIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        // setValue notifies observers on every resume, even when the pair equals the previous one.
        viewModel.filterState.value = pendingState
    }

    inner class FollowAdapter : KeyedListAdapter<UserBean>() {
        override fun createItemViewHolder(root: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemHolder(root)
        }

        override fun onRetry() {
            viewModel.result.retryPagedData()
        }

        override fun onBindItem(
            holder: RecyclerView.ViewHolder,
            position: Int,
            item: KeyedItem<UserBean>
        ) {
            val itemHolder = holder as ItemHolder
            itemHolder.binding?.user = item.value
            // setPosition receives the logged-in uid, or 0 when signed out, rather than the row
            // position.
            itemHolder.binding?.setPosition(AuthAccount.userInfoLiveData.value?.uid ?: 0)
        }
    }

    inner class ItemHolder(root: ViewGroup) : BindingViewHolder<UserItemBinding>(root, R.layout.recycler_item_user) {
        init {
            // Tapping a row opens that user's profile by uid; a row with no bound user ignores the
            // tap.
            binding?.root?.setOnClickListener {
                val u = binding.user
                if (u != null) {
                    startActivity(
                        Intent(this@FollowActivity, PersonalActivity::class.java)
                            .putExtra("uid", u.uid)
                    )
                }
            }
            binding?.followButton?.setOnClickListener {
                val user = binding.user

                if (user != null) {
                    // If requireLogin returns false, the toggle stops before the follow flag is
                    // touched.
                    if (!AuthAccount.requireLogin(this@FollowActivity)) {
                        return@setOnClickListener
                    }

                    //0 means the user is not followed yet
                    if (user.getIsFollow() == 0) {
                        // The flag is flipped before the request is sent, so the row can show the
                        // new state at once. The failure callback only shows a toast, and only
                        // when a message is given.
                        user.setIsFollow(1)
                        Api.apiService.addFollow(user.uid).doRequest({
                            Toast.makeText(this@FollowActivity, "关注成功", Toast.LENGTH_SHORT).show()
                            // The analytics event records the followed user's id and nickname.
                            MobclickAgent.onEvent(this@FollowActivity.applicationContext,
                                "onActionUserFollow",
                                mapOf(
                                    "id" to "${user.uid}",
                                    "name" to user.usernick,
                                    "from" to "用户粉丝列表"
                                )
                            )
                        },
                            { _, _, msg ->
                                if (msg != null) Toast.makeText(this@FollowActivity, msg, Toast.LENGTH_SHORT).show()
                            }
                        )
                    }else {
                        user.setIsFollow(0)
                        Api.apiService.removeFollow(user.uid).doRequest({
                            Toast.makeText(this@FollowActivity, "取消关注成功", Toast.LENGTH_SHORT).show()
                        },
                            { _, _, msg ->
                                if (msg != null) Toast.makeText(this@FollowActivity, msg, Toast.LENGTH_SHORT).show()
                            }
                        )
                    }
                    binding.user = user
                    // Re-setting the user and notifying this adapter position redraws the row with
                    // the new flag.
                    this@FollowActivity.findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyItemChanged(adapterPosition)
                }
            }
        }
    }
}
