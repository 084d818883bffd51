/*
 * Hosts the tab pages in a ViewPager linked to a TabLayout, with titles from a string array. It
 * opens on the tab chosen by the "index" extra and keeps the action-bar title in step with the
 * selected page.
 */
package cn.renneno.music.ui.more.single

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import cn.renneno.music.R
import kotlinx.android.synthetic.main.activity_more.*

class MoreActivity : AppCompatActivity() {

    private fun finishOnBack(view: View) {
        supportFinishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_more)
        val titles = resources.getStringArray(R.array.tab_more)

        viewpager.adapter = MoreSingleTabAdapter(supportFragmentManager, titles)
        tablayout.setupWithViewPager(viewpager)
        // Without an "index" extra the first tab is shown.
        val tabIndex = intent.getIntExtra("index", 0)
        viewpager.currentItem = tabIndex

        // The title is set by hand for the first page because the listener below is added only
        // after currentItem has been set.
        actionbar_title.text = titles[tabIndex]
        viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                actionbar_title.text = titles[position]
            }
        })
        toolbar.setNavigationOnClickListener { view ->
            finishOnBack(view)
        }
    }
}
