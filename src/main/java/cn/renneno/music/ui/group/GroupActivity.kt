package cn.renneno.music.ui.group

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cn.renneno.music.R
import kotlinx.android.synthetic.main.activity_group.*

class GroupActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group)
        val tabs = resources.getStringArray(R.array.tab_group)
        // A link (renrevel://group?type=<icon id>&title=...) hands on type and title in its query,
        // else the "type" extra, 0 when absent, is passed unchanged to both tab fragments.
        val link = intent.data
        viewpager.adapter = GroupPagerAdapter(supportFragmentManager, tabs,
            link?.getQueryParameter("type")?.toIntOrNull() ?: intent.getIntExtra("type", 0))
        tablayout.setupWithViewPager(viewpager)
        actionbar_title.text = link?.getQueryParameter("title") ?: intent.getStringExtra("title")
        toolbar.setNavigationOnClickListener {
            // The toolbar's back button finishes with any shared-element return transition.
            supportFinishAfterTransition()
        }
    }
}
