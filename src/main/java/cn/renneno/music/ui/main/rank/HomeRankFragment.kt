/*
 * Shows a paged rank list on the home screen, backed by a RankCustomizedViewModel held by the
 * activity. The view is inflated in onCreateView and data-bound in onViewCreated, then wired up in
 * onActivityCreated. There, the view model's list result drives the recycler, loading, retry and
 * empty views, and the adapter and swipe layout send retries, tab choices and refreshes back to
 * the view model. onResume pushes the fragment's id into the view model's params.
 */
package cn.renneno.music.ui.main.rank

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.renneno.music.R
import cn.renneno.music.player.ui.PlayMusicWidget
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.main.MainViewModel
import cn.renneno.music.ui.main.customized.CustomizedAdapter
import cn.renneno.music.ui.main.customized.CustomizedViewModel
import cn.renneno.music.ui.main.customized.LabelProvider

class HomeRankFragment : Fragment() {
    /**
     * Assigned in onActivityCreated; onResume reads it and runs only after that assignment in the
     * fragment lifecycle.
     */
    private lateinit var viewModel: RankCustomizedViewModel

    private val mainViewModel: MainViewModel by activityViewModels()

    // The observer only keeps the paged list active.
    private fun onPagedListChanged(it: PagedList<CustomizedViewModel.Item>?) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Stored under a fixed key in the activity's store, so the same instance outlives view
        // recreation and is shared with any other caller using that key.
        viewModel = ViewModelProviders.of(requireActivity()).get("RankCustomizedViewModel", RankCustomizedViewModel::class.java)

        // switchMap leaves the old result's data and follows the new one each time listResult
        // emits; the observation ends with the view's lifecycle.
        Transformations.switchMap(viewModel.listResult) { it.data }.observe(viewLifecycleOwner) { onPagedListChanged(it) }
        requireView().run {
            // bindPagedList drives the recycler, loading, swipe, retry and empty views from
            // listResult while the view lives.
            viewModel.listResult.bindPagedList(
                viewLifecycleOwner,
                findViewById(R.id.recycler_view),
                findViewById(R.id.loading),
                findViewById(R.id.swipe_refresh_layout),
                findViewById(R.id.retry),
                findViewById(R.id.empty),
            )
        }

        requireView().findViewById<RecyclerView>(R.id.recycler_view).let {
            // The lambda retries a failed page load, and the label provider reads and changes the
            // selected tab through the view model.
            it.adapter = CustomizedAdapter(this) {
                viewModel.listResult.retryPagedData()
            }.apply {
                tabListener = object : LabelProvider {
                    override fun getLabel(): String = viewModel.tabId

                    override fun setLabel(id: String) {
                        viewModel.selectTab(id)
                    }
                }
            }
            // Lets rows draw into the padding area while scrolling.
            it.setClipToPadding(false)
        }

        // A pull-to-refresh discards the loaded pages so paging starts over.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener {
            viewModel.listResult.invalidatePagedData()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.main_home_rank, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // The id is posted only when it differs, so resuming the same fragment does not re-send
        // it; postValue is deferred, so a check made before it lands still sees the old value.
        if (viewModel.params.getValue() != this.id) {
            viewModel.params.postValue(this.id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        DataBindingUtil.bind<ViewDataBinding>(view)

    }

    override fun onDestroyView() {
        // The view is gone by onDestroy, so the player widget is released here.
        val employees = view?.findViewById<PlayMusicWidget>(R.id.player)
        employees?.release()
        super.onDestroyView()
    }

}
