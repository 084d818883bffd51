/*
 * Shows search results for a keyword read from the fragment arguments. It saves the keyword, with
 * the current time, to search history on an IO coroutine. It fills the ViewPager with
 * SearchPagerAdapter pages, and listeners in both directions keep the pager and the TabLayout in
 * step.
 */
package cn.renneno.music.ui.search.multiple

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import cn.renneno.music.R
import cn.renneno.music.db.AppDatabase
import cn.renneno.music.db.searchhistory.SearchHistory
import cn.renneno.music.ui.base.trackPageView
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.activity_search_result.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SearchResultFragment : Fragment(){


    init {
        trackPageView("搜索结果")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.activity_search_result, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without arguments no history is written and neither the pager nor the tabs are set up;
        // only the ad container is hidden.
        arguments?.let {
            val args = SearchResultFragmentArgs.fromBundle(it)

            // The database write runs on Dispatchers.IO inside the lifecycle scope, so it is
            // cancelled if the fragment is destroyed before it finishes.
            lifecycleScope.launch(Dispatchers.IO) {
                AppDatabase.getInstance().getAiPlayerCacheDao()
                    .insert(SearchHistory(args.keyword, System.currentTimeMillis()))

            }



            // Synthetic view properties look up the inflated layout, so they can only be used
            // after onCreateView.
            val viewPager = viewpager
            viewPager.adapter = SearchPagerAdapter(args.keyword,childFragmentManager)



            viewPager.addOnPageChangeListener(object :ViewPager.SimpleOnPageChangeListener(){
                override fun onPageSelected(position: Int) {
                    tablayout.getTabAt(position)?.select()
                }
            })

            val tabLayout = tablayout
            tabLayout.addOnTabSelectedListener(
                object : TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        val viewPager = viewpager
                        // The check skips setting the page when the tab change came from
                        // onPageSelected above, where the pager is already on that page.
                        if (viewPager.currentItem != tab.position) {
                            viewPager.currentItem = tab.position
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab) {}
                    override fun onTabReselected(tab: TabLayout.Tab) {}
                })

        }
        ad_container.visibility = View.GONE


    }

    override fun onDestroyView() {

        super.onDestroyView()

    }
}
