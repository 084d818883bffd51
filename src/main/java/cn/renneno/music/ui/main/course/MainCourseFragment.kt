/*
 * Hosts the course section: a TabLayout and ViewPager whose tabs come from an activity-scoped
 * MainCustomizedViewModel keyed by tab id 50, with one MainCourseChildFragment per tab. Each tabs
 * emission rebuilds the tab views and hands the list to TabPagerAdapter. The first emission also
 * jumps to the index passed in arguments. Tab and page selection are mirrored through two
 * listeners that each check the current position first, so a change from one side does not loop
 * back. The hot-key count from the shared MainViewModel fills the search label.
 */
package cn.renneno.music.ui.main.course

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
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModelProvider
import androidx.paging.PagedList
import androidx.viewpager.widget.ViewPager
import cn.renneno.music.R
import cn.renneno.music.network.bean.CustomizedBean
import cn.renneno.music.ui.base.trackPageView
import cn.renneno.music.ui.main.MainViewModel
import cn.renneno.music.ui.main.customized.CustomizedViewModel
import cn.renneno.music.ui.main.customized.MainCustomizedViewModel
import com.google.android.material.tabs.TabLayout
import kotlinx.android.synthetic.main.main_course_fragment.*
import kotlin.math.min

class MainCourseFragment : Fragment() {
    private val mainViewModel: MainViewModel by activityViewModels()
    private lateinit var viewModel: MainCustomizedViewModel

    /**
     * Key of the parent model; a child whose tab id is also 50 receives the same instance.
     */
    private val defaultTabId = 50
    /**
     * -1 means no jump is pending; the first tabs emission consumes it.
     */
    private var pendingTabIndex = -1

    init {
        trackPageView("主页-课程")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.main_course_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DataBindingUtil.bind<ViewDataBinding>(view)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // A null bundle or a missing key gives 0, selecting the first tab; the Args parse below
        // then overrides this with any stored index other than -1.
        pendingTabIndex = arguments?.getInt("index") ?: 0

        arguments?.let {
            val args = MainCourseFragmentArgs.fromBundle(it)
            if (args.index != -1) {
                pendingTabIndex = args.index
            }
        }

        viewModel = ViewModelProvider(requireActivity()).get("MainCustomizedViewModel-$defaultTabId", MainCustomizedViewModel::class.java)

        viewModel.tabs.observe(viewLifecycleOwner) {
            setupTabs(it)
            val adapter = viewpager.adapter as? TabPagerAdapter
            adapter?.setTabs(it)

            if (pendingTabIndex != -1) {
                // Clamped to the last tab: with 3 tabs and a pending index of 5, the pager shows
                // item 2.
                viewpager.currentItem = min(it.size - 1, pendingTabIndex)
                pendingTabIndex = -1
            }
        }

        // Observing keeps the switchMap active so the list loads; the delivered PagedList itself
        // is discarded.
        Transformations.switchMap(viewModel.result) { it.data }.observe(viewLifecycleOwner) {
            ignorePagedList(it)
        }

        mainViewModel.hotKeyCount.observe(viewLifecycleOwner) {
            showCount(it)
        }

        viewpager.adapter = TabPagerAdapter(childFragmentManager)
        viewpager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (tablayout.selectedTabPosition != position) {
                    tablayout.getTabAt(position)?.select()
                }
            }
        })

        tablayout.addOnTabSelectedListener(tabSelectedListener)
    }

    private val tabSelectedListener = object : TabLayout.OnTabSelectedListener {
        // Matches the 0.68 scale setupTabs gives new tabs, so only the selected tab appears full
        // size.
        private val unselectedScale = 0.68f

        override fun onTabReselected(tab: TabLayout.Tab) = Unit

        override fun onTabSelected(tab: TabLayout.Tab) {
            if (viewpager.currentItem != (tab.position)) {
                viewpager.currentItem = tab.position
            }

            tab.customView?.scaleX = 1f
            tab.customView?.scaleY = 1f

            tab.customView?.findViewById<TextView?>(R.id.title)?.setTypeface(null, Typeface.BOLD)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.customView?.scaleX = unselectedScale
            tab.customView?.scaleY = unselectedScale

            tab.customView?.findViewById<TextView?>(R.id.title)?.setTypeface(null, Typeface.NORMAL)
        }
    }

    private fun showCount(it: Int?) {
        search.text = "共${it}首乐谱"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Resets pageNumber to 50 when it is null or holds a child tab's id, and sets it only when
        // it differs.
        viewModel.pageNumber.value?.let {
            if (it != defaultTabId) {
                viewModel.pageNumber.value = defaultTabId
            }
        } ?: let {
            viewModel.pageNumber.value = defaultTabId
        }
    }

    private fun setupTabs(tabs: List<CustomizedBean.TabBean>) {
        tablayout.removeAllTabs()

        tabs.forEach {
            val customView = LayoutInflater.from(context).inflate(R.layout.main_course_tab, null)
            customView.findViewById<TextView>(R.id.title).text = it.name

            // New tabs start at the unselected scale
            customView.scaleX = 0.68f
            customView.scaleY = 0.68f

            val tab = tablayout.newTab()
            tab.customView = customView

            tablayout.addTab(tab)
        }

        val indicatorHeight: Int
        // A lone tab scrolls with no indicator; more tabs use auto mode and an indicator sized by
        // a dimension resource.
        if (tablayout.tabCount == 1) {
            tablayout.tabMode = TabLayout.MODE_SCROLLABLE
            indicatorHeight = 0
        } else {
            tablayout.tabMode = TabLayout.MODE_AUTO
            indicatorHeight = resources.getDimensionPixelOffset(R.dimen.default_page_padding_0_05)
        }

        tablayout.setSelectedTabIndicatorHeight(indicatorHeight)
    }

    /**
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps off-screen pages below RESUMED, so only the
     * visible child runs onResume and sets pageNumber.
     */
    class TabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        private var tabs: List<CustomizedBean.TabBean>? = null

        override fun getItem(position: Int): Fragment {
            val tab = tabs?.get(position)
            // A null tab falls back to id 1.
            return MainCourseChildFragment.newInstance(tab?.id ?: 1)
        }

        fun setTabs(tabs: List<CustomizedBean.TabBean>) {
            this.tabs = tabs

            // notifyDataSetChanged makes the pager re-read getCount; existing pages keep their
            // fragments because getItemPosition is not overridden.
            notifyDataSetChanged()
        }

        override fun getCount() = (tabs?.size ?: 0)
    }

    private fun ignorePagedList(it: PagedList<CustomizedViewModel.Item>?) = Unit
}
