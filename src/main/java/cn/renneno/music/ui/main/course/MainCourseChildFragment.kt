/*
 * Shows one course tab's paged list in a RecyclerView, backed by an activity-scoped
 * MainCustomizedViewModel keyed by the tab id, so each tab keeps its own instance across page
 * swaps. The fragment binds the list with loading, retry and empty views and wires pull-to-refresh
 * to invalidation. On resume it pushes its tab id into the model's pageNumber.
 */
package cn.renneno.music.ui.main.course

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import cn.renneno.music.R
import cn.renneno.music.repository.invalidatePagedData
import cn.renneno.music.repository.retryPagedData
import cn.renneno.music.ui.base.bindPagedList
import cn.renneno.music.ui.main.customized.CustomizedAdapter
import cn.renneno.music.ui.main.customized.MainCustomizedViewModel
import kotlinx.android.synthetic.main.main_course_child_fragment.*

class MainCourseChildFragment : Fragment() {
    private lateinit var viewModel: MainCustomizedViewModel
    private var tabId: Int? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.main_course_child_fragment, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Falls back to 1 only when arguments are absent; a bundle without the key yields 0 from
        // getInt.
        tabId = (arguments?.getInt(ID) ?: 1)
        viewModel = ViewModelProviders.of(requireActivity()).get("MainCustomizedViewModel-$tabId", MainCustomizedViewModel::class.java)

        recycler_view.layoutManager = LinearLayoutManager(context)
        recycler_view.adapter = CustomizedAdapter(this, retry = { viewModel.result.retryPagedData() })
        recycler_view.clipToPadding = false
        swipe_refresh_layout.setOnRefreshListener { refreshData() }

        viewModel.result.bindPagedList(viewLifecycleOwner, recycler_view, loading, swipe_refresh_layout, retry, empty)
    }

    override fun onDestroyView() {
        player?.release()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // The comparison avoids re-setting an equal value, which would notify pageNumber observers
        // again.
        if (viewModel.pageNumber.value != tabId) {
            viewModel.pageNumber.value = tabId
        }
    }

    private fun refreshData() {
        viewModel.result.invalidatePagedData()
    }

    companion object {
        private const val ID = "id"

        /**
         * The id travels in arguments, which the framework restores when it recreates the
         * fragment.
         */
        fun newInstance(id: Int) = MainCourseChildFragment().apply {
            arguments = Bundle().apply {
                putInt(ID, id)
            }
        }
    }
}
