/*
 * Supplies the two pages of a group screen, both built with the same type value: position 0 is a
 * GroupSingleFragment, any other an AlbumFragment.
 */
package cn.renneno.music.ui.group

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import cn.renneno.music.ui.group.album.AlbumFragment
import cn.renneno.music.ui.group.single.GroupSingleFragment

class GroupPagerAdapter(fm: FragmentManager, private val tabTitles: Array<String>, private val fragmentType: Int) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return if (position == 0) GroupSingleFragment.newInstance(fragmentType) else AlbumFragment.newInstance(fragmentType)
    }

    override fun getCount(): Int {
        // Fixed at two, so tabTitles needs at least two entries or getPageTitle fails on the
        // index.
        return 2
    }

    override fun getPageTitle(position: Int) = tabTitles[position]
}
