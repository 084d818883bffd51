/*
 * Hosts two ViewPager2 pages, collected scores at position 0 and collected albums at 1, under a
 * TabLayout kept in step with the pager in both directions. The activity owns activity-scoped
 * MyScoreViewModel and MyAlbumViewModel instances and observes their totals to put counts in the
 * tab titles. MyAlbumFragment reads the same MyAlbumViewModel, so the count its first page posts
 * reaches the album tab.
 */
package cn.renneno.music.ui.my.favor

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.renneno.music.R
import com.google.android.material.tabs.TabLayout

class MyFavorActivity : AppCompatActivity() {
    private val albumViewModel: MyAlbumViewModel by viewModels()
    private val scoreViewModel: MyScoreViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_favor)
        findViewById<TabLayout>(R.id.tablayout)
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The check skips setCurrentItem when the tab was selected by onPageSelected
                    // below, so a swipe doesn't move the pager a second time.
                    if (tab.position != findViewById<ViewPager2>(R.id.viewpager).currentItem) {
                        findViewById<ViewPager2>(R.id.viewpager).setCurrentItem(tab.position)
                    }
                }
            })
        findViewById<ViewPager2>(R.id.viewpager).registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                findViewById<TabLayout>(R.id.tablayout).getTabAt(position)?.select()
            }
        })
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            onBackClicked(it)
        }
        scoreViewModel.total.observe(this, ::updateSongTabTitle)
        albumViewModel.totalPages.observe(this, ::updateAlbumTabTitle)
        // With only two pages, a limit of 1 keeps both built, so the album fragment starts its
        // first load and fills its tab count before the user opens that tab.
        findViewById<ViewPager2>(R.id.viewpager).offscreenPageLimit = 1
        findViewById<ViewPager2>(R.id.viewpager).adapter = FavorPagerAdapter(supportFragmentManager, lifecycle)
    }

    private fun onBackClicked(view: View) {
        // Finishes the activity, running a shared-element return transition if one was set up.
        supportFinishAfterTransition()
    }

    private fun updateSongTabTitle(integer: Int?) {
        findViewById<TabLayout>(R.id.tablayout).getTabAt(0)?.text = "曲谱·$integer"
    }

    private fun updateAlbumTabTitle(integer: Int?) {
        findViewById<TabLayout>(R.id.tablayout).getTabAt(1)?.text = "专辑·$integer"
    }

    class FavorPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int = 2
        /**
         * Position order must match the tab indices 0 and 1 used by the two title updaters above.
         */
        override fun createFragment(position: Int): Fragment {
            return if (position == 0) {
                MyScoreFragment()
            } else {
                MyAlbumFragment()
            }
        }
    }
}
