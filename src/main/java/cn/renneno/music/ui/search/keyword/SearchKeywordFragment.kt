/*
 * Shows the search keyword page as a two-column grid fed by SearchKeywordViewModel. The view
 * model's items LiveData emits a list of ListItem, and MainAdapter diffs it and picks a holder for
 * each row by view type. Rank rows take one column and every other row spans both. A history row
 * holds a nested list with its own HistoryAdapter. Tapping a rank or history entry writes the
 * keyword into the activity-scoped SearchViewModel, then navigates to the multi-result search and
 * logs an analytics event.
 */
package cn.renneno.music.ui.search.keyword

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.HeaderTextBinding
import cn.renneno.music.binding.ImageButtonBinding
import cn.renneno.music.binding.RecordBinding
import cn.renneno.music.binding.RecyclerBinding3
import cn.renneno.music.binding.SearchKeywordBinding
import cn.renneno.music.db.AppDatabase
import cn.renneno.music.db.searchhistory.SearchHistory
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.trackPageView
import cn.renneno.music.ui.search.SearchViewModel
import cn.renneno.music.utils.hideKeyboard
import cn.renneno.music.utils.toggleKeyboardFor
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchKeywordFragment : Fragment() {

    init {
        // Runs once per fragment instance, at construction, before any view exists.
        trackPageView("搜索关键词页")
    }

    private val itemDiffCallback = ItemDiffCallback()
    private val historyDiffCallback = HistoryDiffCallback()

    /**
     * Scoped to this fragment, so it lives only as long as this page.
     */
    private lateinit var viewModel: SearchKeywordViewModel
    /**
     * Scoped to the activity, so the keyword written here is shared with the search destination
     * reached by navigation.
     */
    private lateinit var keywordModel: SearchViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both models are looked up here because onActivityCreated runs after onCreateView, when
        // requireView is usable.
        viewModel = ViewModelProviders.of(this).get(SearchKeywordViewModel::class.java)
        keywordModel = ViewModelProviders.of(requireActivity()).get(SearchViewModel::class.java)

        // 准备列表
        val layoutManager = GridLayoutManager(context, 2)
        // Resolved on every layout pass. For example, a list of bar, history list, bar, rank, rank
        // gives spans 2, 2, 2, 1, 1, so the two rank rows share one line.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // 排行项占一列，其余项占满两列
            override fun getSpanSize(position: Int): Int {
                // Looks the adapter up through the view on each call instead of capturing it. A
                // null adapter makes the comparison false, so the row spans both columns.
                val adapter = requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter
                return if (adapter?.getItemViewType(position) == SearchKeywordViewModel.ItemType.Rank.ordinal) {
                    1
                } else {
                    2
                }
            }
        }

        val recyclerView = view?.findViewById<RecyclerView>(R.id.recycler_view)
        if (recyclerView != null) {
            recyclerView.setHasFixedSize(true)
            // With no item animator, resubmitted lists swap rows in place without change
            // animations.
            recyclerView.itemAnimator = null
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = MainAdapter()

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Reacts only when a drag or fling starts. The keyboard is hidden only if
                    // toggleKeyboardFor returns true for this view.
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                        if (toggleKeyboardFor(requireContext(), recyclerView)) {
                            // 滚动时隐藏键盘
                            hideKeyboard(requireContext(), recyclerView)
                        }
                    }
                }
            })
        }

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and are not
        // delivered to a stale RecyclerView.
        viewModel.items.observe(viewLifecycleOwner, Observer {
            val rv = requireView().findViewById<RecyclerView>(R.id.recycler_view)
            // Guards the cast. Lists arriving before the adapter is set are dropped.
            if (rv.adapter is MainAdapter) {
                (rv.adapter as MainAdapter).submitList(it)
            }
        })

        // Writes to the trigger only after the observer above is attached.
        viewModel.trigger.value = 1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.map_view_fragment_search_keyword, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Diffing for the outer list. Row identity comes from getItemId, so those ids must also be
     * unique for the stable-id adapter below.
     */
    private class ItemDiffCallback : DiffUtil.ItemCallback<SearchKeywordViewModel.ListItem>() {

        override fun areItemsTheSame(
            oldItem: SearchKeywordViewModel.ListItem,
            newItem: SearchKeywordViewModel.ListItem
        ): Boolean {
            return oldItem.getItemId() == newItem.getItemId()
        }

        override fun areContentsTheSame(
            oldItem: SearchKeywordViewModel.ListItem,
            newItem: SearchKeywordViewModel.ListItem
        ): Boolean {
            // Uses equals. Two items with the same id but unequal contents are rebound in place
            // rather than removed and reinserted.
            return oldItem == newItem
        }
    }

    private class HistoryDiffCallback : DiffUtil.ItemCallback<SearchHistory>() {

        override fun areItemsTheSame(oldItem: SearchHistory, newItem: SearchHistory): Boolean {
            // Two records with the same keyword count as the same row, even if other fields
            // differ.
            return oldItem.keyword == newItem.keyword
        }

        override fun areContentsTheSame(
            oldItem: SearchHistory,
            newItem: SearchHistory
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class MainAdapter :
        ListAdapter<SearchKeywordViewModel.ListItem, RecyclerView.ViewHolder>(itemDiffCallback) {

        init {
            // Stable ids let the RecyclerView keep holders matched to rows across updates, which
            // relies on getItemId being unique per row.
            setHasStableIds(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // View types are ItemType ordinals. Reordering the enum changes them, and any ordinal
            // not listed here throws.
            return if (viewType == SearchKeywordViewModel.ItemType.BarHistory.ordinal) {
                BarHistoryHolder(parent)
            } else if (viewType == SearchKeywordViewModel.ItemType.BarHot.ordinal) {
                BarHotHolder(parent)
            } else if (viewType == SearchKeywordViewModel.ItemType.HistoryList.ordinal) {
                HistoryListHolder(parent)
            } else if (viewType == SearchKeywordViewModel.ItemType.Rank.ordinal) {
                RankHolder(parent)
            } else {
                throw Exception("not supported")
            }
        }

        override fun getItemId(position: Int) = getItem(position).getItemId()

        override fun getItemViewType(position: Int): Int {
            return getItem(position).getViewType()
        }

        /**
         * Only rank and history-list rows carry data. The two bar rows are static layouts with
         * nothing to bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewType = getItemViewType(position)
            if (viewType == SearchKeywordViewModel.ItemType.Rank.ordinal) {
                (holder as RankHolder).binding?.item =
                    getItem(position) as SearchKeywordViewModel.RankItem
            } else if (viewType == SearchKeywordViewModel.ItemType.HistoryList.ordinal) {
                // The nested adapter is created once in HistoryListHolder's init. Binding only
                // submits a fresh history list to it, so the inner RecyclerView is reused.
                val adapter = (holder as HistoryListHolder).binding?.recyclerView?.adapter
                if (adapter is HistoryAdapter) {
                    adapter.submitList((getItem(position) as SearchKeywordViewModel.HistoryListItem).history)
                }
            }
        }
    }

    inner class BarHistoryHolder(parent: ViewGroup) :
        BindingViewHolder<ImageButtonBinding>(parent, R.layout.item_search_keyword_bar_history) {

        init {
            binding?.button?.setOnClickListener {
                handleClearHistory(this@SearchKeywordFragment, it)
            }
        }

        private fun handleClearHistory(
            fragment: SearchKeywordFragment,
            view: View
        ) {
            // Runs off the main thread on Dispatchers.IO. Because it is tied to the fragment's
            // lifecycleScope, it is cancelled if the fragment is destroyed first.
            fragment.lifecycleScope.launch(Dispatchers.IO) {
                AppDatabase.getInstance().getAiPlayerCacheDao().clear()
            }
        }
    }

    /**
     * Header row with no click handling or bound data.
     */
    inner class BarHotHolder(parent: ViewGroup) :
        BindingViewHolder<HeaderTextBinding>(parent, R.layout.item_search_keyword_bar_hot)

    inner class HistoryListHolder(parent: ViewGroup) :
        BindingViewHolder<RecyclerBinding3>(parent, R.layout.item_recycler_3) {

        init {
            // The decoration and adapter are attached once per holder. Adding them in
            // onBindViewHolder would stack a new decoration on every rebind.
            binding?.recyclerView?.addItemDecoration(SpacingItemDecoration(this@SearchKeywordFragment))
            binding?.recyclerView?.adapter = HistoryAdapter()
        }

        inner class SpacingItemDecoration(private val fragment: SearchKeywordFragment) :
            RecyclerView.ItemDecoration() {

            /**
             * Pads only the outer ends of the row. With grid_1 at 8px and three items, position 0
             * gets 8px on the left, position 2 gets 8px on the right, and position 1 gets nothing.
             */
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {

                val spacing = fragment.resources.getDimensionPixelSize(R.dimen.grid_1)
                val position = parent.getChildAdapterPosition(view)

                // With a single item, position 0 matches this branch first, so it gets only the
                // left padding.
                if (position == 0) {
                    outRect.set(spacing, 0, 0, 0)
                } else if (position == (parent.adapter?.itemCount ?: 0) - 1) {
                    outRect.set(0, 0, spacing, 0)
                } else {
                    outRect.set(0, 0, 0, 0)
                }
            }
        }
    }

    inner class RankHolder(parent: ViewGroup) :
        BindingViewHolder<SearchKeywordBinding>(parent, R.layout.item_search_keyword_rank) {

        init {
            binding?.root?.setOnClickListener {
                handleHotKeyClick(this, this@SearchKeywordFragment, it)
            }
        }

        private fun handleHotKeyClick(holder: RankHolder, fragment: SearchKeywordFragment, view: View) {
            // Each step returns silently on null: no bound item, no hot key, or no search key
            // means nothing happens.
            val item = holder.binding?.item ?: return
            val hotKey = item.hotKey ?: return
            val key = hotKey.getSearchKey() ?: return
            // The shared keyword is set before navigating, so the destination can read it from the
            // activity-scoped model.
            fragment.keywordModel.keyword.value = key
            val controller = NavHostFragment.findNavController(fragment)
            // Navigates only while this page is still current. A quick double tap would otherwise
            // fire the action from the next destination, where Navigation rejects it with an
            // exception.
            if (controller.currentDestination?.id == R.id.search_keyword_fragment) {
                val directions =
                    SearchKeywordFragmentDirections.toSearchMultiple(key)
                NavHostFragment.findNavController(fragment).navigate(directions)
                // 友盟跟踪事件
                MobclickAgent.onEvent(
                    fragment.requireContext(),
                    "onClickSearchHot",
                    mapOf(
                        "key" to key
                    )
                )
            }
        }
    }

    /**
     * Inner list of past searches, with its own diffing by keyword.
     */
    inner class HistoryAdapter :
        ListAdapter<SearchHistory, HistoryHolder>(historyDiffCallback) {

        init {
            setHasStableIds(true)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            HistoryHolder(parent)

        override fun onBindViewHolder(holder: HistoryHolder, position: Int) {
            holder.binding?.record = getItem(position)
        }

        /**
         * The id is the record's hashCode widened to Long. Stable ids depend on distinct records
         * giving distinct hashes.
         */
        override fun getItemId(position: Int) = getItem(position).hashCode().toLong()
    }

    inner class HistoryHolder(parent: ViewGroup) :
        BindingViewHolder<RecordBinding>(parent, R.layout.item_record) {

        init {
            binding?.root?.setOnClickListener {
                handleHistoryClick(this, this@SearchKeywordFragment, it)
            }
        }

        private fun handleHistoryClick(
            holder: HistoryHolder,
            fragment: SearchKeywordFragment,
            view: View
        ) {
            // Same flow as a hot-key tap: return on a missing record or keyword, set the shared
            // keyword, then navigate only from this destination.
            val record = holder.binding?.record ?: return
            val key = record.keyword ?: return
            fragment.keywordModel.keyword.value = key
            val controller = NavHostFragment.findNavController(fragment)
            if (controller.currentDestination?.id == R.id.search_keyword_fragment) {
                val directions =
                    SearchKeywordFragmentDirections.toSearchMultiple(key)
                NavHostFragment.findNavController(fragment).navigate(directions)
                // 友盟跟踪事件
                MobclickAgent.onEvent(
                    fragment.requireContext(),
                    "onClickSearchHistory",
                    mapOf(
                        "key" to key
                    )
                )
            }
        }
    }
}
