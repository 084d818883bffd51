/*
 * Shows favourites as a ViewPager2 of pages with a TabLayout kept in step in both directions,
 * where the first two tab labels carry counts taken from two activity-scoped view models.
 * onCreateView inflates the layout. onActivityCreated then links the tab and pager listeners,
 * clears the toolbar's navigation icon, observes both counts and attaches the pager adapter last.
 * Because the view models belong to the host activity, any other screen that changes them also
 * changes these labels.
 */
package cn.renneno.music.ui.main.favor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2

import cn.renneno.music.R
import cn.renneno.music.ui.base.trackPageView
import cn.renneno.music.ui.my.favor.MyAlbumViewModel
import cn.renneno.music.ui.my.favor.MyFavorActivity
import cn.renneno.music.ui.my.favor.MyScoreViewModel

import com.google.android.material.tabs.TabLayout

class MainScoreFragment : Fragment() {

    private val albumViewModel: MyAlbumViewModel by activityViewModels()
    private val scoreViewModel: MyScoreViewModel by activityViewModels()

    init {
        trackPageView("主页-谱架")
    }

    /**
     * Runs only from an observer bound to the view lifecycle, so the view exists when the !!
     * lookup runs; a null count is printed by the template as the word null.
     */
    private fun updateSongTab(integer: Int?) {
        val tab = view?.findViewById<TabLayout>(R.id.tablayout)!!.getTabAt(0)
        tab?.text = "曲谱·$integer"
    }

    private fun updateAlbumTab(integer: Int?) {
        val tab = view?.findViewById<TabLayout>(R.id.tablayout)!!.getTabAt(1)
        tab?.text = "专辑·$integer"
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view?.findViewById<TabLayout>(R.id.tablayout)!!
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // The guard skips writing the same page back. When the pager then calls
                    // select() on a tab that is already selected, TabLayout routes it to
                    // onTabReselected, which is empty, so the two listeners do not loop.
                    if (tab.position != requireView().findViewById<ViewPager2>(R.id.viewpager)!!.currentItem) {
                        requireView().findViewById<ViewPager2>(R.id.viewpager)!!.currentItem = tab.position
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        view?.findViewById<ViewPager2>(R.id.viewpager)!!
            .registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    view?.findViewById<TabLayout>(R.id.tablayout)!!.getTabAt(position)?.select()
                }
            })
        view?.findViewById<Toolbar>(R.id.toolbar)!!.navigationIcon = null

        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, which
        // keeps the tab lookups in the update methods from failing on a null view.
        scoreViewModel.total.observe(this.viewLifecycleOwner, { i: Int? ->
            updateSongTab(
                i
            )
        })
        albumViewModel.totalPages.observe(this.viewLifecycleOwner, { i: Int? ->
            updateAlbumTab(
                i
            )
        })

        val viewpager = view?.findViewById<ViewPager2>(R.id.viewpager)!!
        viewpager.offscreenPageLimit = 1
        // Giving the adapter childFragmentManager and the view's lifecycle ties the page fragments
        // to this fragment's view rather than to the activity.
        val pagerAdapter = MyFavorActivity.FavorPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        view?.findViewById<ViewPager2>(R.id.viewpager)!!.adapter = pagerAdapter
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.main_score_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
