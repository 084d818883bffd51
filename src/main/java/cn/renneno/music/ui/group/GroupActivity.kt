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
        // The "type" extra defaults to 0 when absent and is passed unchanged to both tab
        // fragments.
        viewpager.adapter = GroupPagerAdapter(supportFragmentManager, tabs, intent.getIntExtra("type", 0))
        tablayout.setupWithViewPager(viewpager)
        actionbar_title.text = intent.getStringExtra("title")
        toolbar.setNavigationOnClickListener {
            // The toolbar's back button finishes with any shared-element return transition.
            supportFinishAfterTransition()
        }
    }
}
