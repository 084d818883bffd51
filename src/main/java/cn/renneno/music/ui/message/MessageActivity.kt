/*
 * Hosts the message pages in a ViewPager tied to a TabLayout. The tab titles follow
 * MessageStatusViewModel's status pair: the first tab shows the unread count in brackets, the
 * second a dot when notifications are unread. The read-all button asks the same view model for its
 * request, and only failures are shown here, as toasts.
 */
package cn.renneno.music.ui.message

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import cn.renneno.music.R
import cn.renneno.music.repository.Status
import com.google.android.material.tabs.TabLayout

/**
 * The message centre (renrevel://my/message): the message list and the notifications on two tabs
 * that show what is unread, and a button that marks everything read.
 */
class MessageActivity : AppCompatActivity() {

    private val statusViewModel: MessageStatusViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_message)
        val tabs = findViewById<TabLayout>(R.id.tablayout)
        val pager = findViewById<ViewPager>(R.id.viewpager)
        pager.adapter = MessagePagerAdapter(supportFragmentManager)
        tabs.setupWithViewPager(pager)
        // Plain titles are shown until the first status arrives: 0 unread messages and no
        // notification dot.
        showBadges(tabs, 0 to false)
        // The pages post the unread messages and whether notifications are unread.
        statusViewModel.status.observe(this) { showBadges(tabs, it) }
        // The message page reloads its counts once everything is marked read.
        statusViewModel.simpleResult.observe(this) {
            // A null message shows an empty toast; success shows nothing here.
            if (it.dataState.status == Status.ERROR) Toast.makeText(this, it.dataState.msg ?: "", Toast.LENGTH_SHORT).show()
        }
        findViewById<View>(R.id.read_all).setOnClickListener { statusViewModel.fetchSimpleResult() }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { supportFinishAfterTransition() }
    }

    private fun showBadges(tabs: TabLayout, status: Pair<Int, Boolean>) {
        // For example, (3, true) puts 3 in brackets on the first tab and a trailing dot on the
        // second, while (0, false) leaves both titles bare.
        tabs.getTabAt(0)?.text = if (status.first > 0) "消息(${status.first})" else "消息"
        tabs.getTabAt(1)?.text = if (status.second) "通知 •" else "通知"
    }
}
