/*
 * Lists the shown user's works in a paged list. The chips set typeSelector, and the activity's
 * PersonalViewModel pageIndex is copied into userId, so both of the view model's inputs come from
 * outside its own code.
 */
package cn.renneno.music.ui.personal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.renneno.music.R
import cn.renneno.music.ui.base.bindPagedList

/**
 * The works page of a user's homepage: courses, scores or albums of the user the activity shows,
 * picked by the three chips.
 */
class PersonalWorksFragment : Fragment() {
    private val viewModel: PersonalWorksViewModel by viewModels()
    private val personalViewModel: PersonalViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_personal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.filter_options)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = PersonalItemAdapter()
        // bindTypeChips then clicks the first chip at once, so typeSelector starts at 1.
        viewModel.worksResult.bindPagedList(viewLifecycleOwner, list)
        // 1: courses, 2: scores, 3: albums
        bindTypeChips(view, listOf("课程", "曲谱", "专辑")) { viewModel.typeSelector.value = it }
        // Observed with the view lifecycle, so a recreated view receives the current pageIndex
        // again and copies it once more.
        personalViewModel.pageIndex.observe(viewLifecycleOwner) { viewModel.userId.value = it }
    }
}
