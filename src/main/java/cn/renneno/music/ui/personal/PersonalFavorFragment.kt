/*
 * Lists a user's favourites in a paged RecyclerView. The chips set the view model's type, and the
 * activity's PersonalViewModel supplies its page, so the list follows both the chosen type and the
 * user being shown.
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
 * The favourites page of a user's homepage: collected scores, albums or posts of the user the
 * activity shows, picked by the three chips.
 */
class PersonalFavorFragment : Fragment() {
    private val viewModel: PersonalFavorViewModel by viewModels()
    /**
     * Scoped to the activity, so every homepage fragment reads the same pageIndex.
     */
    private val personalViewModel: PersonalViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_personal, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val list = view.findViewById<RecyclerView>(R.id.filter_options)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = PersonalItemAdapter()
        // bindTypeChips clicks the first chip straight away, so type is already 1 before the user
        // touches a chip.
        viewModel.result.bindPagedList(viewLifecycleOwner, list)
        // 1: scores, 2: albums, 3: posts
        bindTypeChips(view, listOf("曲谱", "专辑", "帖子")) { viewModel.type.value = it }
        // The page trigger carries the uid whose favourites are listed.
        personalViewModel.pageIndex.observe(viewLifecycleOwner) { viewModel.page.value = it }
    }
}
