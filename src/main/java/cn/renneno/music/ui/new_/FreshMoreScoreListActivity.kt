/*
 * Shows the score list in two swipeable tabs, each a FreshMoreScoreChildFragment built from the
 * key in the tabs list. The pager and the radio group are kept in step both ways: a swipe checks
 * the matching radio button, and checking a button scrolls the pager to its page.
 */
package cn.renneno.music.ui.new_

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.renneno.music.R
import cn.renneno.music.binding.MainTabsBinding

class FreshMoreScoreListActivity: AppCompatActivity() {

    /**
     * Each pair holds the tab title and the key passed to the child fragment. The order matters,
     * because page 0 is tied to R.id.tab_recommend and every other page to R.id.tab_new.
     */
    val tabs=arrayListOf("全网首发" to "near_opern","最新" to "new")

    private lateinit var binding: MainTabsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding=DataBindingUtil.setContentView(this, R.layout.activity_more_score_list)
        val adapter= FreshMoreScoreTabsAdapter(
            supportFragmentManager
        ).apply {
            setTabs(tabs)
        }
        binding.viewPager.adapter=adapter
        // Pager to tabs: a swipe updates the checked radio button, and the listener below handles
        // the other direction.
        binding.viewPager.addOnPageChangeListener(PageSelectedListener(binding))
        binding.tabGroup.setOnCheckedChangeListener { group, checkedId ->
            onTabCheckedChanged(binding,group, checkedId)
        }
        binding.toolbar.setNavigationOnClickListener {
            onNavigationClick(it)
        }
    }

    private class PageSelectedListener(private val binding: MainTabsBinding): ViewPager.SimpleOnPageChangeListener(){
        override fun onPageSelected(position: Int) {
            // Any position other than 0 checks tab_new, so a third tab would share its button.
            binding.tabGroup.check(if (position==0) R.id.tab_recommend else R.id.tab_new)
        }
    }

    // behavior 1: only the current fragment is resumed
    class FreshMoreScoreTabsAdapter(fm: FragmentManager): FragmentPagerAdapter(fm, 1) {
        private var tabs:List<Pair<String,String>>?=null

        // Creates the fragment for the given page
        override fun getItem(position: Int): Fragment {
            // With no tabs set, or a null entry, the fragment gets an empty key.
            return FreshMoreScoreChildFragment.newInstance(tabs?.get(position)?.second?:"")
        }

        /**
         * Until setTabs runs, the pager reports one page.
         */
        override fun getCount()= tabs?.size?: 1

        fun setTabs(tabs: List<Pair<String,String>>){
            this.tabs=tabs
            // Makes the pager read getCount again and match the new tab list.
            notifyDataSetChanged()
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabs?.get(position)?.first
        }
    }

    private fun onTabCheckedChanged(binding: MainTabsBinding, group: RadioGroup, checkedId: Int){
            // Any id other than tab_recommend goes to page 1, with a smooth scroll.
            binding.viewPager.setCurrentItem(if (checkedId == R.id.tab_recommend ) 0 else 1,true)

    }

    private fun onNavigationClick(view: View){
        // Finishes the activity and plays its exit transition if it has one.
        supportFinishAfterTransition()
    }
}
