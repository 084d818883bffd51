/*
 * Shows one paged list of scores for a level passed in as a fragment argument. newInstance stores
 * the level, onActivityCreated reads it back and binds the view model's paged result to the list,
 * loading, swipe-refresh and retry views, and onResume hands the level to the view model.
 * Pull-to-refresh invalidates the paged data, while the adapter's retry row asks for it again.
 */
package cn.renneno.music.ui.group.single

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
import kotlinx.android.synthetic.main.fragment_group_single.*

internal class GroupSingleFragment : Fragment() {

    companion object {

        /**
         * Builds a fragment with the level stored under the "type" argument key, which
         * onActivityCreated reads back; when the argument is absent the level falls back to 0.
         */
        fun newInstance(type: Int) : GroupSingleFragment{
            val args = Bundle()
            args.putInt("type", type)
            val fragment = GroupSingleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: GroupSingleViewModel by viewModels()
    private var type:Int = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_group_single, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        type = arguments?.getInt("type", 0)?:0
        val result = viewModel.result
        result.bindPagedList(
            viewLifecycleOwner,
            recycler_view, loading, swipe_refresh_layout, retry
        )
        val lm = LinearLayoutManager(activity)
        recycler_view.layoutManager = lm
        recycler_view.adapter = ScoreAdapter()
        swipe_refresh_layout.setOnRefreshListener {
            viewModel.result.invalidatePagedData()
        }
    }

    override fun onResume() {
        super.onResume()
        // The level is written only when it is still null, so a view model that kept its level
        // across a configuration change or an earlier resume does not receive the same value
        // again.
        if(viewModel.getLevel().value == null){
            viewModel.getLevel().value = type
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    internal inner class ScoreViewHolder(parent: ViewGroup) :
        BindingViewHolder<ScoreDetailBinding2>(parent, R.layout.score_detail2)

    inner class ScoreAdapter : KeyedListAdapter<ScoreBean>() {


        override fun createItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ScoreViewHolder(parent)
        }

        override fun onRetry() {
            viewModel.result.retryPagedData()
        }

        override fun onBindItem(
            holder: RecyclerView.ViewHolder,
            position: Int,
            item: KeyedItem<ScoreBean>
        ) {
            // Every holder made by createItemViewHolder is a ScoreViewHolder, so the cast holds
            // for item rows; when the binding is null the row is simply left unbound.
            val binding = (holder as ScoreViewHolder).binding
            binding?.setScore(item.value)
        }
    }
}
