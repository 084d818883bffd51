/*
 * Shows a paged list of seek entries, each with a grid of liker avatars and a button that adds the
 * current user's like. onCreate connects the layout, pull-to-refresh, the two sort tabs and the
 * paging views to SeekListViewModel. The view model's queryType ("new" or "hot") is the key for
 * the list request, and invalidating result loads it again. MyAdapter renders each SeekBean
 * through HeaderViewHolder, which owns a nested LikesAdapter that is refilled on every bind. A
 * successful like edits the bound SeekBean in place and rebinds that row, so the count and avatars
 * change without reloading the list.
 */
package cn.renneno.music.ui.seek

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.renneno.music.R
import cn.renneno.music.binding.EmptyBinding2
import cn.renneno.music.binding.IndexBinding
import cn.renneno.music.binding.ListScreenBinding
import cn.renneno.music.binding.SeekBinding
import cn.renneno.music.binding.TextValueBinding
import cn.renneno.music.network.bean.SeekBean
import cn.renneno.music.repository.Status
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.BaseLoadMoreAdapter
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.NetworkStateViewHolder
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.utils.UrlRouter
import com.umeng.analytics.MobclickAgent
import kotlin.math.min

/**@description:点播征集列表
 */
class SeekListActivity : AppCompatActivity() {

    /**
     * Obtained through viewModels(), so the paged result and sort key outlive configuration
     * changes of this activity.
     */
    private val viewModel: SeekListViewModel by viewModels()

    private fun onNavigateBack(v: View) {
        supportFinishAfterTransition()
    }

    /**
     * Used by pull-to-refresh; invalidates the paged result so it is loaded again with the current
     * queryType.
     */
    private fun reloadData() {
        viewModel.result.invalidatePagedData()
    }

    private fun selectNewest(v: View) {
        // Writes only when the value differs, so tapping the tab that is already selected does not
        // re-emit to queryType's observers.
        if (viewModel.queryType.value != "new") {
            viewModel.queryType.value = "new"
        }
    }

    private fun selectHottest(v: View) {
        if (viewModel.queryType.value != "hot") {
            viewModel.queryType.value = "hot"
        }
    }

    /**
     * Called on every queryType change and puts the raw sort key into the layout binding's title
     * variable.
     */
    private fun bindSortType(binding: ListScreenBinding, value: String?) {
        binding.setTitle(value)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads the list only when the activity started with request code 9999 returns
        // RESULT_OK; other codes and cancelled results leave the list unchanged.
        if (requestCode == 9999) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.result.invalidatePagedData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding: ListScreenBinding =
            DataBindingUtil.setContentView(this, R.layout.activity_seek_list)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onNavigateBack(
                it
            )
        }
        findViewById<RecyclerView>(R.id.recycler_view).adapter = MyAdapter()
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            reloadData()
        }
        findViewById<AppCompatCheckedTextView>(R.id.newest).setOnClickListener {
            selectNewest(it)
        }
        findViewById<AppCompatCheckedTextView>(R.id.hottest).setOnClickListener {
            selectHottest(it)
        }
        // Hands the list, loading indicator, refresh layout, retry view and empty view to the
        // shared paging helper, which drives them from result for this activity's lifecycle.
        viewModel.result.bindPagedList(
            lifecycle = this,
            rv = findViewById(R.id.recycler_view),
            progress = findViewById(R.id.loading),
            refreshLayout = findViewById(R.id.swipe_refresh_layout),
            errorView = findViewById(R.id.retry),
            emptyView = findViewById(R.id.empty)
        )
        viewModel.queryType.observe(this) {
            bindSortType(binding, it)
        }
        // Set after the observers are attached, so the first value reaches the title binding;
        // every creation of the activity starts on "hot".
        viewModel.queryType.value = "hot"
        MobclickAgent.onEvent(this,"onEnterSeekList")
    }

    /**
     * Rows are the same entry when their ids match, and unchanged only when the two beans are
     * equal under ==.
     */
    class DiffCallback : DiffUtil.ItemCallback<SeekBean>() {

        override fun areContentsTheSame(oldItem: SeekBean, newItem: SeekBean): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: SeekBean, newItem:
            SeekBean
        ): Boolean {
            return oldItem.id == newItem.id
        }
    }

    inner class MyAdapter : BaseLoadMoreAdapter<SeekBean, RecyclerView.ViewHolder>(DiffCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // View type -1 is the load-more footer, and its retry asks the paged result to repeat
            // the failed load; every other type gets a seek row.
            return if (viewType == -1) {
                NetworkStateViewHolder.create(
                    parent
                ) {
                    viewModel.result.retryPagedData()
                }
            } else {
                HeaderViewHolder(parent)
            }
        }

        override fun getItemId(position: Int): Long {
            // Seek rows (type 0) use the bean id as their item id, and other types use their view
            // type. For example, a row with id 42 gets 42 and the footer gets -1.
            return when (val viewType = getItemViewType(position)) {
                0 -> {
                    (getItem(position) as SeekBean).id.toLong()
                }
                else -> {
                    viewType.toLong()
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A row first receives the bean, and then its avatar grid is refilled from the same
            // bean, so a rebind after a like shows the new count and avatar.
            if (getItemViewType(position) != -1) {
                getItem(position)?.let { seek->
                    (holder as HeaderViewHolder).binding?.seek = seek
                    (((holder as HeaderViewHolder)).binding?.list?.adapter as? LikesAdapter)?.updateLikes(seek.id,seek.total_liker,seek.list_likers)
                }
            } else {
                (holder as NetworkStateViewHolder).bind(loadState)
            }
        }

    }

    inner class HeaderViewHolder(parent: ViewGroup) :
        BindingViewHolder<SeekBinding>(
            parent,
            R.layout.item_seek
        ) {
        init {
            // The grid has 12 spans. Avatars and the view-all cell take 1 span each, and the count
            // cell (type 2) takes 4, so 18 avatars fill one and a half rows.
            val layoutManager = GridLayoutManager(this@SeekListActivity, 12)
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = binding?.list?.adapter?.getItemViewType(position)
                    return if (viewType == 2) {
                        4
                    } else {
                        1
                    }
                }
            })
            binding?.list?.layoutManager=layoutManager
            binding?.list?.adapter = LikesAdapter()
            // Suppresses layout and scroll calls on the inner grid while it sits inside the outer
            // list.
            binding?.list?.suppressLayout(true)
            // Acts only when requireLogin passes and the seek is not yet liked. The analytics
            // event is still sent when no user info is available, even though no request is made.
            binding?.shareButton?.setOnClickListener { v->
                if (AuthAccount.requireLogin(this@SeekListActivity)) {
                    // The bean is null before the first bind, and then the tap is ignored.
                    val seek=binding?.seek?:return@setOnClickListener
                    if(seek.has_add_like==0){
                        AuthAccount.userInfoLiveData.value?.let { userInfo ->
                            viewModel.followUser(seek.id).observe(this@SeekListActivity) {
                                val msg:String?
                                when(it.dataState.status) {
                                    // An error without a message shows no toast. Statuses other
                                    // than ERROR and LOADED return early, so only a final result
                                    // shows a toast.
                                    Status.ERROR -> {
                                        msg=it.dataState.msg?:return@observe
                                    }
                                    Status.LOADED ->{
                                        // On success the bean changes in place: it is marked
                                        // liked, its count rises by one, and the user's avatar is
                                        // put first, using 0 and an empty photo for missing
                                        // fields. For example, 20 likers with 18 shown becomes 21,
                                        // and the rebind shows the first 18 of the 19 in the list.
                                        seek.has_add_like=1
                                        seek.total_liker=seek.total_liker+1
                                        seek.list_likers.add(0,SeekBean.LikeBean(userInfo.uid?:0,userInfo.user_photo?:""))
                                        // Rebinding the outer row makes MyAdapter call updateLikes
                                        // with the edited bean.
                                        findViewById<RecyclerView>(R.id.recycler_view).adapter?.notifyItemChanged(adapterPosition)
                                        msg="求谱记录已提交，一起让更多的人参与吧"
                                    }
                                    else->{
                                        return@observe
                                    }
                                }
                                val toast =
                                    Toast.makeText(this@SeekListActivity, msg, Toast.LENGTH_SHORT)
                                toast.show()
                            }
                        }
                        MobclickAgent.onEvent(applicationContext,"onClickSeekListFollow", mapOf("id" to seek.id.toString(),"name" to seek.name))
                    }
                }
            }
        }
    }


    /**
     * Holds only what the last updateLikes call supplied, so every bind of the outer row replaces
     * its state.
     */
    inner class LikesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var likes: List<SeekBean.LikeBean>? = null
        private var totalCount = 0
        private var seekId=0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> AvatarHolder(parent)
                1 -> ViewAllHolder(parent)
                else -> MoreHolder(parent)
            }
        }

        fun updateLikes(seekId:Int,totalCount: Int, likeList: List<SeekBean.LikeBean>) {
            // Keeps at most the first 18 likers. Rebinding takes a new sublist of the bean's
            // current list.
            likes = likeList.subList(0, min(likeList.size, 18))
            this.totalCount = totalCount
            this.seekId=seekId
            notifyDataSetChanged()
        }


        override fun getItemCount(): Int {
            // Gives one cell per shown avatar, plus a view-all cell when totalCount exceeds the
            // avatars shown, plus one final count cell. With 18 shown of 25 there are 20 cells;
            // with 5 of 5 there are 6.
            return (likes?.size ?: 0).let {
                if (totalCount > it) it + 2 else it + 1
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Type 0 covers the avatar positions. Type 1 goes only at the first slot after the
            // avatars, and only when more likers exist. Type 2 is the last cell.
            if (position < (likes?.size ?: 0)) {
                return 0
            }
            if (position == (likes?.size ?: 0)) {
                if (totalCount > (likes?.size ?: 0)) {
                    return 1
                }
            }
            return 2
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The view-all cell (type 1) has nothing to bind, and the count cell shows totalCount.
            when (getItemViewType(position)) {
                0 -> {
                    (holder as AvatarHolder).binding?.setText(likes?.get(position)?.author_photo)
                }
                2 -> {
                    (holder as MoreHolder).binding?.setIndex(totalCount)
                }
            }
        }

        inner class AvatarHolder(parent: ViewGroup) :
            BindingViewHolder<TextValueBinding>(
                parent,
                R.layout.item_avatar
            ) {
            init {
                // All three holder types open the same collector route. seekId is read at click
                // time, so a recycled holder uses the seek most recently passed to updateLikes.
                binding?.root?.setOnClickListener { v->
                    UrlRouter.handleUrl(this@SeekListActivity,"renrevel://list/collector/seek/${this@LikesAdapter.seekId}")
                }
            }
        }

        inner class ViewAllHolder(parent: ViewGroup) :
            BindingViewHolder<EmptyBinding2>(
                parent,
                R.layout.item_view_all_avatar
            ) {
            init {
                binding?.root?.setOnClickListener { v->
                    UrlRouter.handleUrl(this@SeekListActivity,"renrevel://list/collector/seek/${this@LikesAdapter.seekId}")
                }
            }
        }

        inner class MoreHolder(parent: ViewGroup) :
            BindingViewHolder<IndexBinding>(
                parent,
                R.layout.item_more_avatar
            ) {
            init {
                binding?.root?.setOnClickListener { v->
                    UrlRouter.handleUrl(this@SeekListActivity,"renrevel://list/collector/seek/${this@LikesAdapter.seekId}")
                }
            }

        }

    }

}
