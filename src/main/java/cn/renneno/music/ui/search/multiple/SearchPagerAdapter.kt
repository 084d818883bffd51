/*
 * Supplies four result pages for one keyword. Each page is a SearchMultipleFragment whose
 * arguments hold the keyword and its page index 0 to 3, and only the visible page is resumed.
 */
package cn.renneno.music.ui.search.multiple

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

class SearchPagerAdapter(private val keyword: String, fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return 4;
    }

    override fun getItem(position: Int): Fragment {

        val bundle = Bundle()
        bundle.putString("keyword", keyword)
        bundle.putInt("position", position)
        val searchMultipleFragment = SearchMultipleFragment()
        searchMultipleFragment.arguments = bundle

        return searchMultipleFragment
    }
}
