/*
 * Shows a two-tab list screen where a radio group and a ViewPager switch between pages, and each
 * page is a child fragment given its tab's query key. The pager adapter takes the key from the
 * second value of each pair in tabs. Page swipes check the matching radio button, and radio checks
 * move the pager, so each control keeps the other in step. The header text follows the view
 * model's pageCount.
 */
package cn.renneno.music.ui.ukulele

import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import cn.renneno.music.R
import cn.renneno.music.binding.TabPagerBinding

class UkuleleListActivity : AppCompatActivity() {
    companion object {
        /**
         * Any checked id other than tab_0 goes to page 1, so a third radio button would also land
         * on page 1.
         */
        private fun onTabChecked(binding: TabPagerBinding, group: RadioGroup, checkedId: Int) {
            val viewPager = binding.viewPager
            if (checkedId == R.id.tab_0) {
                viewPager.setCurrentItem(0, true)
            } else {
                viewPager.setCurrentItem(1, true)
            }
        }

        private fun onNavigationClick(activity: UkuleleListActivity, view: View) {
            activity.supportFinishAfterTransition()
        }
    }

    class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private var tabs: List<Pair<String, String>>? = null

        /**
         * Until setTabs runs, tabs is null and the fragment gets an empty key; getCount then
         * reports 1, so exactly one such page exists.
         */
        override fun getItem(position: Int): Fragment {
            var tab = ""
            tabs?.let { tab = it[position].second }
            return UkeleleChildFragment.newInstance(tab)
        }

        /**
         * notifyDataSetChanged makes the pager read getCount and the titles again after the list
         * is swapped.
         */
        fun setTabs(tabs: List<Pair<String, String>>) {
            this.tabs = tabs
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            return tabs?.size ?: 1
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return tabs?.get(position)?.first
        }
    }

    /**
     * The first value of each pair is the page title and the second is the key passed to the
     * fragment: page 0 gets "" and page 1 gets "new".
     */
    val tabs = arrayListOf("人气" to "", "最新" to "new")
    private lateinit var binding: TabPagerBinding
    private lateinit var viewModel: UkuleleListViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ukulele_list)
        // With an explicit key, the provider returns the same view model instance for this
        // activity while it is kept, including after recreation.
        viewModel = ViewModelProviders.of(this).get("UkuleleListViewModel-", UkuleleListViewModel::class.java)

        // A null or zero count leaves the header unchanged, so an empty or failed response keeps
        // the previous text.
        viewModel.pageCount.observe(this, Observer {
            if (it != null && it > 0) {
                binding.tabTitle.text = "尤克里里谱" + it + "份"
            }
        })

        val binding1 = binding
        binding1.viewPager.adapter = TabPagerAdapter(supportFragmentManager).apply {
            setTabs(tabs)
        }
        // Keep the radio tabs and the pager in sync
        binding1.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Checking the other id fires onTabChecked, which asks for the page already shown,
                // so the two listeners do not keep calling each other.
                binding1.tabGroup.check(if (position == 0) R.id.tab_0 else R.id.tab_1)
            }
        })
        binding1.tabGroup.setOnCheckedChangeListener { group, checkedId ->
            onTabChecked(binding1, group, checkedId)
        }
        binding1.tabLeftIcon.setNavigationOnClickListener { onNavigationClick(this, it) }
    }
}
