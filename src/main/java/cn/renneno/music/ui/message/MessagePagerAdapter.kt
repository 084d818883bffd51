package cn.renneno.music.ui.message

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

// Behavior 1: only the current fragment is resumed
class MessagePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {

    /**
     * Position 0 is the message list, and any other position is NotificationFragment.
     */
    override fun getItem(i: Int): Fragment = if (i == 0) MessageFragment() else NotificationFragment()

    /**
     * There are exactly two pages.
     */
    override fun getCount(): Int = 2
}
