/*
 * Feeds a view pager exactly two pages, each a MoreSingleFragment built from its tab position and
 * titled from tabTitles at the same index.
 */
package cn.renneno.music.ui.more.single

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

// Behavior 1: only the current fragment is resumed
class MoreSingleTabAdapter(fm: FragmentManager, private val tabTitles: Array<String>) :
        FragmentPagerAdapter(fm, 1) {
    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return MoreSingleFragment.newInstance(position)
    }

    override fun getPageTitle(position: Int): CharSequence {
        // tabTitles needs at least two entries, or the lookup for the second title throws.
        return tabTitles[position]
    }
}
