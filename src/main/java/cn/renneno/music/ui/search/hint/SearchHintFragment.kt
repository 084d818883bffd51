/*
 * Shows a paged list of search hints for the keyword that arrives in the fragment's arguments.
 * That keyword is written into the fragment's own SearchHintViewModel, which uses it to load the
 * hints. Each row marks where the keyword appears in the hint. Tapping a row stores the hint in
 * the activity-wide SearchViewModel, whose keyword SearchActivity copies into its field without
 * navigating, and then moves to the multiple-results destination.
 */
package cn.renneno.music.ui.search.hint

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.TitleBinding
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.KeyedListAdapter
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.base.trackPageView
import cn.renneno.music.ui.search.SearchViewModel

class SearchHintFragment : Fragment() {
    init {
        trackPageView("搜索提示页")
    }

    private val hintViewModel: SearchHintViewModel by viewModels()
    /**
     * Shared with SearchActivity, unlike hintViewModel, which is scoped to this fragment.
     */
    private val searchViewModel: SearchViewModel by activityViewModels()

    inner class SearchHintViewHolder(parent: ViewGroup) : BindingViewHolder<TitleBinding>(parent, R.layout.title_item) {
        init {
            binding?.root?.setOnClickListener { view: View ->
                onItemClicked(this@SearchHintFragment, view)
            }
        }

        // Setting the shared keyword before navigating lets the activity's observer show the
        // chosen hint in the field, with its watcher detached. This avoids a bounce back to the
        // hint destination.
        private fun onItemClicked(fragment: SearchHintFragment, view: View) {
            val keyword = binding?.title
            if (keyword != null) {
                fragment.searchViewModel.keyword.value = keyword
                val arg = SearchHintFragmentDirections.actionToSearchMultiple(keyword)
                fragment.findNavController().navigate(arg)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.search_hint_fragment, container, false)
    }

    inner class SearchHintAdapter : KeyedListAdapter<String>() {
        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SearchHintViewHolder(parent)
        }

        /**
         * Asks the paged results to load again after a failure.
         */
        override fun onRetry() {
            hintViewModel.results.retryPagedData()

        }

        /**
         * indexOf is case-sensitive and finds only the first match. For the hint "hello world" and
         * the keyword "world", start is 6 and the span colours characters 6 to 10.
         * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge uncoloured.
         */
        override fun onBindItem(holder: RecyclerView.ViewHolder, position: Int, item: KeyedItem<String>) {
            val viewHolder = holder as SearchHintViewHolder
            viewHolder.binding?.title = item.value
            val spannable = SpannableString(item.value)
            val keyword = hintViewModel.keyword.value
            if (keyword != null) {
                // Highlight the typed keyword inside the hint
                val start = item.value.indexOf(keyword!!)
                if (start != -1) {
                    spannable.setSpan(ForegroundColorSpan(resources.getColor(R.color.colorPrimary)), start, start + keyword!!.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                viewHolder.binding?.titleView?.setText(spannable)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // fromBundle throws if the bundle lacks a non-null "keyword", so a navigation must always
        // supply one.
        val arguments = this.arguments
        if (arguments != null) {
            val justArguments = SearchHintFragmentArgs.fromBundle(arguments)
            hintViewModel.keyword.value = justArguments.keyword
        }
        // The view is non-null here because onCreateView has already returned the inflated layout.
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recycler_view)
        // Binding to viewLifecycleOwner stops updates when the view is destroyed, even if the
        // fragment itself is kept.
        hintViewModel.results.bindPagedList(this.viewLifecycleOwner, recyclerView)
        val layoutManager = LinearLayoutManager(activity)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = SearchHintAdapter()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
