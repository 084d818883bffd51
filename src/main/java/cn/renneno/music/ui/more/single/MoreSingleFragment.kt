/*
 * Shows one tab's list of score cards in a vertical RecyclerView. The tab index comes from the
 * fragment arguments set in newInstance. The view model's paged result is bound to the list, the
 * loading view and the swipe-refresh layout. The index is written to pageRequest in onResume, but
 * only while pageRequest is still unset. Refresh and retry go through the same paged result.
 */
package cn.renneno.music.ui.more.single

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.binding.ScoreDetailBinding2
import cn.renneno.music.network.bean.ScoreBean
import cn.renneno.music.network.utils.KeyedItem
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.BindingViewHolder
import cn.renneno.music.ui.base.KeyedListAdapter
import cn.renneno.music.ui.base.bindPagedList
import kotlinx.android.synthetic.main.more_single_fragment.*

class MoreSingleFragment : Fragment() {

    // viewModels() scopes the view model to this fragment, so each tab has its own result and
    // pageRequest.
    private val viewModel: MoreSingleViewModel by viewModels()

    private fun refreshData() {
        viewModel.result.invalidatePagedData()
    }

    // The index goes into the arguments so it can be read back in onResume.
    companion object Factory {
        fun newInstance(index: Int): MoreSingleFragment {
            val bundle = Bundle()
            bundle.putInt("index", index)
            return MoreSingleFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.more_single_fragment, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loading.visibility = View.VISIBLE

        // Uses viewLifecycleOwner so the observers end when the view is destroyed, while the view
        // model and its data are kept.
        viewModel.result.bindPagedList(viewLifecycleOwner, recycler_view, loading, swipe_refresh_layout)
        val layoutManager = LinearLayoutManager(activity)
        recycler_view.layoutManager = layoutManager
        recycler_view.adapter = MoreSingleAdapter()
        swipe_refresh_layout.setOnRefreshListener {
            refreshData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // pageRequest is set only while it is still null, so resuming the fragment again does not
        // request the first page again. An index missing from the arguments becomes 0.
        if (viewModel.pageRequest.value == null) {
            viewModel.pageRequest.value = arguments?.getInt("index", 0) ?: 0
        }
    }

    // Holds only the binding and has no click handling.
    inner class MoreSingleViewHolder(parent: ViewGroup) :
        BindingViewHolder<ScoreDetailBinding2>(parent, R.layout.item_card_single)

    inner class MoreSingleAdapter : KeyedListAdapter<ScoreBean>() {

        override fun createItemViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return MoreSingleViewHolder(
                parent
            )
        }

        override fun onRetry() {
            viewModel.result.retryPagedData()
        }

        override fun onBindItem(
            holder: RecyclerView.ViewHolder,
            position: Int,
            item: KeyedItem<ScoreBean>
        ) {
            (holder as MoreSingleViewHolder).binding?.setScore(item.value)
        }
    }
}
