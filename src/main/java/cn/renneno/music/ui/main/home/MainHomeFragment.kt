/*
 * Shows the home screen as a ViewPager of MainHomeChildFragment pages, one for each tab entry,
 * with a TabLayout kept in step with it; the selected tab's custom view is drawn full size and
 * bold. onActivityCreated reads the optional index argument, gets a keyed MainCustomizedViewModel
 * from the activity, observes its list result, sets HomePagerAdapter and links the pager and tab
 * listeners. onViewCreated binds the inflated view for data binding.
 */
package cn.renneno.music.ui.main.home

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProviders
import androidx.paging.PagedList
import androidx.viewpager.widget.ViewPager

import cn.renneno.music.R
import cn.renneno.music.network.bean.CustomizedBean
import cn.renneno.music.ui.base.trackPageView
import cn.renneno.music.ui.main.MainViewModel
import cn.renneno.music.ui.main.customized.CustomizedViewModel
import cn.renneno.music.ui.main.customized.MainCustomizedViewModel

import com.google.android.material.tabs.TabLayout

class MainHomeFragment : Fragment() {

    private lateinit var viewModel: MainCustomizedViewModel
    private val mainViewModel by activityViewModels<MainViewModel>()

    /**
     * Becomes part of the view-model key, giving "MainCustomizedViewModel-10".
     */
    private val customizedId = 10

    init {
        trackPageView("主页-首页")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        arguments?.getInt("index")

        // Stays -1 when there are no arguments, and fromBundle also returns -1 when the bundle
        // lacks the key.
        var index = -1
        arguments?.let {
            index = MainHomeFragmentArgs.fromBundle(it).index
        }

        // The string key makes every caller that asks this activity for the same key share one
        // instance, kept apart from an unkeyed MainCustomizedViewModel.
        viewModel = ViewModelProviders.of(requireActivity())
            .get("MainCustomizedViewModel-${customizedId}",
                MainCustomizedViewModel::class.java)

        // switchMap follows the data LiveData of each new result c, so only the newest result's
        // list reaches submitList.
        Transformations.switchMap(viewModel.listResult) { c -> c.data }
            .observe(this.viewLifecycleOwner) { submitList(it) }

        view?.findViewById<ViewPager>(R.id.viewpager)!!.adapter =
            HomePagerAdapter(childFragmentManager)

        view?.findViewById<ViewPager>(R.id.viewpager)!!
            .addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Together with the currentItem check in tabListener, this guard stops the pager
                // and tab listeners from re-selecting each other without end.
                if (view?.findViewById<TabLayout>(R.id.tablayout)!!.selectedTabPosition != position) {
                    view?.findViewById<TabLayout>(R.id.tablayout)!!.getTabAt(position)?.select()
                }
            }
        })

        view?.findViewById<TabLayout>(R.id.tablayout)!!
            .addOnTabSelectedListener(tabListener)
    }


    // Selected tabs are shown full size in bold, unselected ones shrunk and normal weight
    private val tabListener: TabLayout.OnTabSelectedListener = object :
        TabLayout.OnTabSelectedListener {
        // Unselected tabs are drawn at 68% of full width and height.
        private val unselectedScale = .68f

        override fun onTabSelected(tab: TabLayout.Tab) {
            if (view?.findViewById<ViewPager>(R.id.viewpager)!!.currentItem != tab.position) {
                view?.findViewById<ViewPager>(R.id.viewpager)!!.currentItem = tab.position
            }
            // Resets the scale because an earlier onTabUnselected may have shrunk this tab's view.
            tab.customView?.scaleX = 1f
            tab.customView?.scaleY = 1f
            (tab.customView?.findViewById<View>(R.id.title) as TextView?)?.setTypeface(
                null, Typeface.BOLD
            )
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.customView?.scaleX = unselectedScale
            tab.customView?.scaleY = unselectedScale
            (tab.customView?.findViewById<View>(R.id.title)
                    as TextView?)?.setTypeface(null, Typeface.NORMAL)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
        }


    }


    private fun submitList(list: PagedList<CustomizedViewModel.Item>) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.main_home_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DataBindingUtil.bind<ViewDataBinding>(view)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches RESUMED; pages kept
     * nearby stop at STARTED.
     */
    class HomePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * While this is null, getCount returns 1 and getItem uses id 10, so the pager shows one
         * page for id 10.
         */
        private var tabs: List<CustomizedBean.TabBean>? = null

        override fun getItem(position: Int): Fragment {
            val id = tabs?.get(position)?.id ?: 10
            return MainHomeChildFragment.newInstance(id)
        }

        override fun getCount(): Int {
            return tabs?.size ?: 1
        }

    }


}
