/*
 * Shows one seek in a vertical list: a detail card, then a heading bar and related scores when
 * there are any, all drawn from the paged result of SeekDetailViewModel. handleIntent reads the
 * seek id from a view link or from an "id" extra and publishes it to the view model's
 * seekIdLiveData, which drives loading. onNewIntent does the same when the activity is reused.
 * Inside the detail card, a nested twelve-column grid shows up to eighteen liker avatars, an
 * optional extra cell and the like count, and each of these opens the collector list for the seek.
 * Following a seek sends a request, invalidates the list on success and shows a toast.
 */
package cn.renneno.music.ui.seek

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.EmptyBinding2
import cn.renneno.music.binding.IndexBinding
import cn.renneno.music.binding.ScoreDetailBinding2
import cn.renneno.music.binding.SeekDetailBinding2
import cn.renneno.music.binding.SingleTextBinding5
import cn.renneno.music.binding.TextValueBinding
import cn.renneno.music.network.bean.SeekBean
import cn.renneno.music.network.utils.ListItem
import cn.renneno.music.repository.Status
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.StableIdListAdapter
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.seek.SeekDetailViewModel.DetailItem
import cn.renneno.music.ui.seek.SeekDetailViewModel.ScoreItem
import cn.renneno.music.utils.UrlRouter
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.seek_detail_activity.*

class SeekDetailActivity : AppCompatActivity() {
    // Scoped to this activity, so the same view model and its loaded list survive configuration
    // changes.
    private val viewModel: SeekDetailViewModel by viewModels()

    // Holder for the detail card; its nested grid and follow button are set up once per holder,
    // and MultiTypeAdapter later binds the seek and liker data into it.
    inner class DetailHolder(parent: ViewGroup) : BindingViewHolder<SeekDetailBinding2>(parent, R.layout.seek_detail_item) {
        init {
            val layoutManager = GridLayoutManager(this@SeekDetailActivity, 12)
            // The count cell takes four of the twelve columns, every liker avatar one
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The span comes from the nested adapter's view type: type 2 is the count
                    // cell, so it fills 4 of the 12 columns.
                    val adapterType = binding?.recyclerView?.adapter?.getItemViewType(position)
                    return if (adapterType == 2) 4 else 1
                }
            }
            binding?.recyclerView?.layoutManager = layoutManager
            binding?.recyclerView?.adapter = LikeListAdapter()
            binding?.recyclerView?.suppressLayout(true)

            // Goes on only when AuthAccount.requireLogin returns true and the seek has not been
            // liked yet (has_add_like == 0); otherwise the click does nothing.
            binding?.actionButton?.setOnClickListener { v ->
                if (AuthAccount.requireLogin(this@SeekDetailActivity)) {
                    val seek = this.binding!!.seek
                    if (seek != null && seek.has_add_like == 0) {
                        // Each click observes a fresh LiveData; the observer shows a toast only
                        // for a loaded result or for an error that carries a message, and ignores
                        // all other states.
                        viewModel.followSeek(seek.id).observe(this@SeekDetailActivity, Observer {
                            val errorMsg = when(it.dataState.status) {
                                Status.LOADED -> {
                                    // Invalidates the paged result, as pull to refresh also does,
                                    // so the card can show the new like state.
                                    viewModel.result.invalidatePagedData()
                                    "求谱记录已提交，一起让更多的人参与吧"
                                }
                                Status.ERROR -> {
                                    it.dataState.msg ?: return@Observer
                                }
                                else -> {
                                    return@Observer
                                }
                            }
                            Toast.makeText(this@SeekDetailActivity, errorMsg, Toast.LENGTH_SHORT).show()
                        })
                        // The analytics event is sent as soon as the request starts, whatever its
                        // outcome.
                        val map = mapOf("id" to seek.id.toString(), "name" to seek.name)
                        MobclickAgent.onEvent(applicationContext, "onClickSeekDetailFollow", map)
                    }
                }
            }
        }
    }

    inner class BarHolder(parent: ViewGroup) : BindingViewHolder<SingleTextBinding5>(parent, R.layout.empty_text_holder)

    inner class ScoreHolder(parent: ViewGroup) : BindingViewHolder<ScoreDetailBinding2>(parent, R.layout.score_detail_sub_item)

    // Adapter for the nested liker grid: view type 0 is an avatar, 1 is an extra cell shown when
    // not all likers fit, and 2 is the like-count cell, which is always last.
    inner class LikeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var likes: List<SeekBean.LikeBean>? = null
        private var likeTotal = 0
        private var seekId = 0

        fun setData(id: Int, total: Int, list: List<SeekBean.LikeBean>) {
            seekId = id
            likeTotal = total
            // At most 18 likers are kept; for example, a list of 25 keeps its first 18.
            likes = list.subList(0, Math.min(list.size, 18))
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when(viewType) {
                0 -> LikeItemHolder(parent)
                1 -> CollectorHolder(parent)
                else -> CountHolder(parent)
            }
        }

        override fun getItemViewType(position: Int): Int {
            val size = likes?.size ?: 0
            return when {
                position < size -> 0
                // Example: with 18 shown and likeTotal 25, positions 0–17 are type 0, 18 is type 1
                // and 19 is type 2; with likeTotal 5 and 5 shown, position 5 is already the count.
                position == size && likeTotal > size -> 1
                else -> 2
            }
        }

        // Likers, then an extra cell when there are more likers than shown, then the count
        override fun getItemCount(): Int {
            val size = likes?.size ?: 0
            return if (likeTotal > size) size + 2 else size + 1
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Type 1 has nothing to bind; its holder only reacts to clicks.
            when(getItemViewType(position)) {
                0 -> {
                    val h = holder as LikeItemHolder
                    h.binding?.setText(likes?.get(position)?.author_photo)
                }
                2 -> {
                    val h = holder as CountHolder
                    h.binding?.setIndex(likeTotal)
                }
            }
        }

        inner class LikeItemHolder(parent: ViewGroup) : BindingViewHolder<TextValueBinding>(parent, R.layout.single_text_holder) {
            init {
                binding?.root?.setOnClickListener { v ->
                    onCollectorClick(this@SeekDetailActivity, this@LikeListAdapter, v)
                }
            }
        }

        inner class CountHolder(parent: ViewGroup) : BindingViewHolder<IndexBinding>(parent, R.layout.big_digit_holder) {
            init {
                binding?.root?.setOnClickListener { v ->
                    onCollectorClick(this@SeekDetailActivity, this@LikeListAdapter, v)
                }
            }
        }

        inner class CollectorHolder(parent: ViewGroup) : BindingViewHolder<EmptyBinding2>(parent, R.layout.empty_holder) {
            init {
                binding?.root?.setOnClickListener { v ->
                    onCollectorClick(this@SeekDetailActivity, this@LikeListAdapter, v)
                }
            }
        }

        /**
         * Every cell of the grid routes here; seekId comes from the last setData call and stays 0
         * before any data is set.
         */
        private fun onCollectorClick(activity: SeekDetailActivity, adapter: LikeListAdapter, v: View) {
            UrlRouter.handleUrl(activity, "renrevel://list/collector/seek/" + adapter.seekId)
        }
    }

    // Adapter for the outer list; view types 0, 1 and anything else match the ordinals of Detail,
    // Bar and Score in SeekDetailViewModel.ItemType, which onBindItem compares against.
    inner class MultiTypeAdapter : StableIdListAdapter() {
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> DetailHolder(parent)
                1 -> BarHolder(parent)
                else -> ScoreHolder(parent)
            }
        }

        override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: ListItem) {
            when (getItemViewType(position)) {
                SeekDetailViewModel.ItemType.Detail.ordinal -> {
                    val h = holder as DetailHolder
                    val d = item as DetailItem
                    h.binding?.seek = d.seek
                    // The nested adapter created in DetailHolder is refilled with this seek's id,
                    // total liker count and liker list.
                    val adapter = h.binding?.recyclerView?.adapter
                    (adapter as? LikeListAdapter)?.setData(d.seek.id, d.seek.total_liker, d.seek.list_likers)
                }
                SeekDetailViewModel.ItemType.Bar.ordinal -> {
                    val h = holder as BarHolder
                    h.binding?.textView?.text = "相关推荐"
                }
                SeekDetailViewModel.ItemType.Score.ordinal -> {
                    val h = holder as ScoreHolder
                    val s = (item as ScoreItem).score
                    h.binding?.setScore(s)
                    // The score binding receives an analytics event name and a JSON object, built
                    // by hand, holding the score's learning id and name.
                    h.binding?.setTitle("onClickSeekDetailRecommend")
                    h.binding?.setSubtitle("{\"ID\":\"${s.getLearningId()}\",\"name\":\"${s.getLearningName()}\"}")
                }
            }
        }

        /**
         * Retry after a load error is handed back to the paged result.
         */
        override fun onRetry() {
            viewModel.result.retryPagedData()
        }
    }

    // A view link supplies the id as its last path segment: a path ending in /seek/42 gives 42,
    // and a non-numeric segment gives null. Any other intent uses the "id" extra, which defaults
    // to 0.
    private fun handleIntent(intent: Intent) {
        val id = when(intent.action) {
            Intent.ACTION_VIEW -> intent.data?.lastPathSegment?.toIntOrNull()
            else -> intent.getIntExtra("id", 0)
        }
        // Publishing the id is what starts loading, since seekIdLiveData is the trigger of the
        // view model's list builder.
        viewModel.seekIdLiveData.value = id
        MobclickAgent.onEvent(this, "onEnterSeekDetail", mapOf("id" to id.toString()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.seek_detail_activity)
        toolbar.setNavigationOnClickListener(this::onNavigationClick)
        recycler_view.adapter = MultiTypeAdapter()
        swipe_refresh_layout.setOnRefreshListener(this::onRefresh)

        // Wires the paged result to the list, loading indicator, refresh layout, retry and empty
        // views before any id is set.
        viewModel.result.bindPagedList(this, recycler_view, loading, swipe_refresh_layout, retry, empty)

        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent so getIntent returns it, then loads the seek it names into this
        // reused activity.
        setIntent(intent)
        handleIntent(intent)
    }

    private fun onNavigationClick(view: View) {
        supportFinishAfterTransition()
    }

    // Pull to refresh invalidates the paged result rather than reloading anything locally.
    private fun onRefresh() {
        viewModel.result.invalidatePagedData()
    }
}
