/*
 * Shows a user's profile page and handles following or unfollowing that user. handleIntent takes a
 * uid and a "myself" flag from intent extras or a VIEW link, writes the uid into
 * personalViewModel.pageIndex and the flag into the binding. The personalData observer then fills
 * the header and passes userinfo on to userViewModel. Follow taps go through the
 * PersonFavorViewModel kept in MainActivity's store, and its results, as well as followResult and
 * unfollowResult, update the local follow state through toggleFollow. The tabs and the ViewPager
 * keep each other in step, and the app bar offset fades the mask and switches the toolbar's look.
 */
package cn.renneno.music.ui.personal

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatToggleButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelLazy
import androidx.viewpager.widget.ViewPager

import cn.renneno.music.R
import cn.renneno.music.binding.ActivityPersonalBinding
import cn.renneno.music.network.bean.UserInfoBean
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.addOffsetListener
import cn.renneno.music.ui.detail.album.PersonFavorViewModel
import cn.renneno.music.ui.main.MainActivity
import cn.renneno.music.utils.loadUrl
import cn.renneno.music.utils.setLightStatusBar
import cn.renneno.music.utils.setTransparentStatusBar

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.umeng.analytics.MobclickAgent

class PersonalActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPersonalBinding

    private lateinit var favorViewModel: PersonFavorViewModel

    private val personalViewModel: PersonalViewModel by viewModels()
    private val userViewModel: PersonalViewModel2 by viewModels()

    /**
     * Extras default to uid 0 and myself false. A VIEW intent overrides both only when the link's
     * last path segment parses as an Int: a link ending in 123?myself=true gives uid 123 and
     * myself true. A non-numeric last segment keeps the extras.
     */
    private fun handleIntent(intent: Intent) {
        var uid = intent.getIntExtra("uid", 0)
        var myself = intent.getBooleanExtra("myself", false)

        if (Intent.ACTION_VIEW == intent.action) intent.data?.let { data ->
            val uidFromUrl = data.lastPathSegment?.toIntOrNull()
            if (uidFromUrl != null) {
                uid = uidFromUrl
                // The query value is read with toBoolean, so only "true" in any letter case gives
                // true, and a missing parameter gives false.
                myself = data.getQueryParameter("myself")?.toBoolean() ?: false
            }
        }
        personalViewModel.pageIndex.value = uid
        binding.setSelected(myself)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before handleIntent runs, because handleIntent calls
        // binding.setSelected.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_personal)

        // Only the LOADED state touches the views; every other status is ignored. In the event
        // map, a null id becomes the string "null" through toString.
        personalViewModel.personalData.observe(this) {
            if (it.dataState.status == Status.LOADED) {
                findViewById<AppCompatImageView>(R.id.background).loadUrl(it.data?.list?.userinfo?.background_image)
                userViewModel.userInfo.value = it.data?.list?.userinfo
                binding.setPersonalBean(it.data)

                MobclickAgent.onEvent(applicationContext, "onEnterUserHomepage",
                    mapOf(
                        "id" to (it.data?.list?.userinfo?.id.toString()),
                        "name" to (it.data?.list?.userinfo?.nickname)
                    )
                )
            }
        }

        personalViewModel.followResult.observe(this){
            when (it.dataState.status){
                // toggleFollow(1) updates the shown follow state locally, without waiting for the
                // profile to reload.
                Status.LOADED -> {
                    personalViewModel.toggleFollow(1)
                    Toast.makeText(this,"关注成功",Toast.LENGTH_SHORT).show()
                    MobclickAgent.onEvent(
                        applicationContext, "onActionUserFollow",
                        mapOf(
                            "id" to (personalViewModel.personalData.value?.data?.list?.userinfo?.id.toString()),
                            "name" to (personalViewModel.personalData.value?.data?.list?.userinfo?.nickname),
                            "from" to "个人主页"
                        )
                    )
                }
                // An error with no message shows no toast.
                Status.ERROR -> it.dataState.msg?.let { msg -> Toast.makeText(this, msg, Toast.LENGTH_SHORT).show() }
                else -> {}
            }
        }

        personalViewModel.unfollowResult.observe(this){
            // The when either yields the toast text or leaves the observer early, so only LOADED,
            // and ERROR with a message, reach the toast.
            val msg = when (it.dataState.status){
                Status.LOADED -> {
                    personalViewModel.toggleFollow(0)
                    "取消关注成功"
                }
                Status.ERROR -> it.dataState.msg?:return@observe
                else -> return@observe
            }
            Toast.makeText(this,msg,Toast.LENGTH_SHORT).show()
        }

        // Stored in MainActivity's ViewModelStore
        favorViewModel = ViewModelLazy(
            PersonFavorViewModel::class,
            { MainActivity.getSharedViewModelStore()!! },
            { defaultViewModelProviderFactory }
        ).value
        // This view model lives in MainActivity's store, so its results may concern other users.
        // The pair's first value is compared with the uid shown here, and only a LOADED result for
        // that uid marks the user as followed. Nothing happens until the profile data has loaded.
        favorViewModel.addFavorLiveData.observe(this){pair->
            val uid=personalViewModel.personalData.value?.data?.list?.userinfo?.uid?.toInt()?:return@observe
            if (uid>=0&&pair.first==uid&&pair.second.dataState.status== Status.LOADED) {
                personalViewModel.toggleFollow(1)
            }
        }
        // Same check as the add observer, but a matching LOADED removal marks the user as not
        // followed.
        favorViewModel.delFavorLiveData.observe(this){pair->
            val uid=personalViewModel.personalData.value?.data?.list?.userinfo?.uid?.toInt()?:return@observe
            if (uid>=0&&pair.first==uid&&pair.second.dataState.status== Status.LOADED) {
                personalViewModel.toggleFollow(0)
            }
        }

        // Tab selection moves the pager, and the pager's page changes select the matching tab, so
        // swipes and tab taps stay in step.
        findViewById<TabLayout>(R.id.tablayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                findViewById<ViewPager>(R.id.viewpager).currentItem = tab.position
            }
        })
        findViewById<ViewPager>(R.id.viewpager).adapter =
            PersonalPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                findViewById<TabLayout>(R.id.tablayout).selectTab(position.let { index->
                    findViewById<TabLayout>(R.id.tablayout).getTabAt(index)
                })
            }

            override fun onPageScrollStateChanged(state: Int) {
            }

        })

        // Runs only when AuthAccount.requireLogin returns true, and only once both uid and
        // is_follow are loaded. An is_follow above 0 means the user is followed now, so the tap
        // removes the follow; 0 or less adds it. The trailing Unit gives the lambda a Unit result
        // whatever the if does.
        val actionFollow = {
            if(AuthAccount.requireLogin(this)){
                personalViewModel.personalData.value?.data?.list?.userinfo?.uid?.toInt()?.let { uid-> personalViewModel.personalData.value?.data?.list?.is_follow?.let { isFollow->
                    if (isFollow > 0) favorViewModel.delFavor(uid)
                    else favorViewModel.addFavor(uid)
                }
                }
            }
            Unit
        }
        // The follow button and the header run the same action.
        findViewById<AppCompatToggleButton>(R.id.follow).setOnClickListener{actionFollow()}
        findViewById<ConstraintLayout>(R.id.head).setOnClickListener{actionFollow()}

        // Returns null and opens nothing when no profile has loaded. fans is true for the fans
        // counters and false for the like counters, and myself comes from the binding that
        // handleIntent set.
        val goToFollowList=fun (fans:Boolean):UserInfoBean? {
            val user = personalViewModel.personalData.value?.data?.list?.userinfo ?: return null
            startActivity(
                Intent(this, FollowActivity::class.java)
                    .putExtra("uid", user.uid)
                    .putExtra("nickname", user.nickname)
                    .putExtra("fans", fans)
                    .putExtra("myself", binding.isSelected()))
            return user
        }
        findViewById<TextView>(R.id.like).setOnClickListener { goToFollowList(false) }
        findViewById<TextView>(R.id.label_like).setOnClickListener { goToFollowList(false) }
        findViewById<TextView>(R.id.fans).setOnClickListener { goToFollowList(true) }
        findViewById<TextView>(R.id.label_fans).setOnClickListener { goToFollowList(true) }

        // supportFinishAfterTransition lets a shared-element exit transition run before the
        // activity closes.
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { supportFinishAfterTransition() }
        findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener {
            // Only the set_troop item reports the click as handled.
            if (it.itemId == R.id.set_troop) {
                val info = personalViewModel.personalData.value
                true
            } else false
        }

        setTransparentStatusBar()
        // The offset value sets the mask alpha directly, so 0.5 gives a half-visible mask. The
        // block below runs only when value crosses 1 in either direction, which shows or hides the
        // header and switches the status bar icons.
        findViewById<AppBarLayout>(R.id.app_bar).addOffsetListener { value ->
            findViewById<View>(R.id.mask).alpha = value
            val selected = value >= 1f
            if (selected != findViewById<Toolbar>(R.id.toolbar).isSelected) {
                findViewById<Toolbar>(R.id.toolbar).isSelected = selected
                findViewById<ConstraintLayout>(R.id.head).alpha = if (selected) 1f else 0f
                setLightStatusBar(selected)
                findViewById<Toolbar>(R.id.toolbar).isSelected = selected
            }
        }

        // Runs last, after the binding exists and every observer is registered.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the new intent, and handleIntent then loads the uid it
        // carries into this same activity.
        setIntent(intent)
        handleIntent(intent)
    }

    // Behavior 1: only the current fragment is resumed
    class PersonalPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, 1) {
        /**
         * Position 0 is works and 1 is favorites; every other position, 2 in practice, is the info
         * page.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> PersonalWorksFragment()
                1 -> PersonalFavorFragment()
                else -> PersonalInfoFragment()
            }
        }

        /**
         * Three pages, matching the three cases in getItem.
         */
        override fun getCount(): Int {
            return 3
        }
    }
}
