/*
 * Main screen host that routes between bottom-navigation tabs and reacts to launch intents.
 * handleIntent reads the intent's URI path into MainViewModel.pageState, whose observer in
 * onCreate turns each (destination id, index) pair into a NavController navigation. It also opens
 * an optional jumpUrl and may show one promotional image dialog. onCreate must assign the view
 * model and nav controller before handleIntent runs, because both are lateinit and used by the
 * observer. The activity's ViewModelStore is published through the companion so other code can
 * reach the same view models.
 */
package cn.renneno.music.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.NavigationUI
import cn.renneno.music.R
import cn.renneno.music.binding.ItemImageBinding
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.api.Api
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.Config
import cn.renneno.music.ui.base.observePagedList
import cn.renneno.music.ui.my.asset.MyAssetActivity
import cn.renneno.music.ui.my.invite.MyInviteActivity
import cn.renneno.music.upload.Crop
import cn.renneno.music.utils.RequestManagers
import cn.renneno.music.utils.UrlRouter
import cn.renneno.music.utils.NoOp
import com.example.updatemodule.manager.CcUpdateManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import update.lib.info.model.UpDataInfoModel
import kotlin.math.max

/**
 * 首页
 */
class MainActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; handleIntent reads it, so handleIntent must not run before onCreate
     * sets it.
     */
    private lateinit var manViewModel: MainViewModel
    private lateinit var navController: NavController

    companion object {
        /**
         * Static reference overwritten by every onCreate, so it always points at the store of the
         * most recently created MainActivity.
         */
        private var sharedViewModelStore: ViewModelStore? = null
        fun getSharedViewModelStore() = sharedViewModelStore
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent matters because showDialogs reads the activity's intent
        // property rather than the parameter.
        setIntent(intent)
        handleIntent(intent)
    }

    /**
     * Only the first two path segments are used, and unknown first segments leave the tab
     * unchanged. showDialogs and jumpUrl routing still run in that case.
     */
    private fun handleIntent(intent: Intent) {
        intent.data?.let {
            it.pathSegments?.let { paths ->
                if (paths.size > 0) {
                    // The second segment is treated as one-based and clamped to zero or more.
                    // "home/3" gives index 2, "home/0" gives 0, and "home/abc" or a missing
                    // segment gives 0.
                    val index =
                        if (paths.size > 1) paths[1].toIntOrNull()?.let { max(0, it - 1) } ?: 0 else 0
                    when (paths[0]) {
                        "home" -> {
                            // Setting the LiveData value triggers the pageState observer in
                            // onCreate, which does the actual navigation.
                            manViewModel.pageState.value = R.id.navigation_main to index
                        }
                        "score" -> {
                            manViewModel.pageState.value = R.id.navigation_score to index
                        }
                        "course" -> {
                            manViewModel.pageState.value = R.id.navigation_course to index
                        }
                        "account" -> {
                            manViewModel.pageState.value = R.id.navigation_account to index
                        }
                    }
                }
            }
        }
        // Runs on every handled intent, including ones delivered to onNewIntent, not just at first
        // launch.
        showDialogs()
        // Empty strings become null inside the check, so only a non-empty jumpUrl reaches
        // UrlRouter.
        intent.getStringExtra("jumpUrl")?.takeIf {
            it.ifEmpty { null } != null
        }?.let {
            UrlRouter.handleUrl(this, it)
        }
    }

    private fun showDialogs() {
        // Without an invite code map, no dialog is attempted.
        val map = Config.getInviteCodeMap() ?: return
        // The new-user branch returns at 117, so a new-user launch never reaches the once-only
        // invite check below.
        if (intent.getBooleanExtra("flag_new_user", false)) {
            lifecycleScope.launch {
                val file = withContext(Dispatchers.IO) {
                    try {
                        // Blocking get() is done on the IO dispatcher. Any failure yields null,
                        // and the coroutine then ends with no dialog shown.
                        RequestManagers.with(applicationContext).asFile().load(map["home1"]).submit().get()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } ?: return@launch
                MobclickAgent.onEvent(applicationContext, "onShowHomeReward")
                val binding = ItemImageBinding.inflate(LayoutInflater.from(this@MainActivity))
                val dialog = AlertDialog.Builder(this@MainActivity, R.style.AppTheme_Dialog).apply {
                    setView(binding.root)
                    setCancelable(false)
                }.create()
                // The downloaded file's absolute path is passed to the binding's title.
                binding.setTitle(file.absolutePath)
                binding.setLoading(false)
                binding.rightIcon.setOnClickListener {
                    MobclickAgent.onEvent(applicationContext, "onClickHomeReward")
                    dialog.dismiss()
                    startActivity(Intent(this@MainActivity, MyAssetActivity::class.java).putExtra("flag_new_user", true))
                }
                dialog.show()
            }
            return
        }
        // The "has_show_invite" flag limits the invite dialog to a single showing.
        val pref = getSharedPreferences("config", MODE_PRIVATE)
        if (pref.getBoolean("has_show_invite", false)) {
            return
        }
        // Launched in lifecycleScope, so the download and dialog are abandoned if the activity is
        // destroyed first.
        lifecycleScope.launch {
            val file = withContext(Dispatchers.IO) {
                try {
                    RequestManagers.with(applicationContext).asFile().load(map["home2"]).submit().get()
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } ?: return@launch
            MobclickAgent.onEvent(applicationContext, "onShowHomeInvite")
            val binding = ItemImageBinding.inflate(LayoutInflater.from(this@MainActivity))
            val dialog = AlertDialog.Builder(this@MainActivity, R.style.AppTheme_Dialog).apply {
                setView(binding.root)
                setCancelable(false)
            }.create()
            binding.setTitle(file.absolutePath)
            binding.setLoading(true)
            binding.rightIcon.setOnClickListener {
                // When requireLogin returns false the dialog stays open and no event is logged.
                if (!AuthAccount.requireLogin(this@MainActivity)) {
                    return@setOnClickListener
                }
                MobclickAgent.onEvent(applicationContext, "onClickHomeInvite")
                dialog.dismiss()
                startActivity(Intent(this@MainActivity, MyInviteActivity::class.java))
            }
            binding.leftIcon.setOnClickListener {
                dialog.dismiss()
            }
            dialog.show()
            // The flag is written only after the dialog is shown, so a failed download leaves it
            // unset and the dialog is tried again on a later call.
            getSharedPreferences("config", MODE_PRIVATE).edit().putBoolean("has_show_invite", true).apply()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        NoOp().run()
        // Must precede handleIntent at 207, which writes to this view model.
        manViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        sharedViewModelStore = viewModelStore
        manViewModel.hotKeys.observePagedList(this)

        navController = findNavController(R.id.nav_host)
        // The score list tab requires login. Returning false leaves the item unselected and skips
        // navigation.
        findViewById<BottomNavigationView>(R.id.navigation).setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.navigation_score_list -> {
                    if (!AuthAccount.requireLogin(this)) {
                        return@setOnNavigationItemSelectedListener false
                    }
                }
            }
            NavigationUI.onNavDestinationSelected(it, navController)
            true
        }
        //取消底部导航item tint
        findViewById<BottomNavigationView>(R.id.navigation).itemIconTintList = null
        // Navigating through pageState does not pass through the bottom bar, so the course item is
        // checked here by hand. No other destination gets this treatment.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (destination.id == R.id.navigation_course) {
                findViewById<BottomNavigationView>(R.id.navigation).menu.findItem(R.id.navigation_course)?.isChecked = true
            }
            // Every destination change logs one analytics event, with unlisted ids grouped under a
            // single fallback name.
            MobclickAgent.onEvent(applicationContext, when (destination.id) {
                R.id.navigation_main -> "onClickMainHome"
                R.id.navigation_score -> "onClickMainScore"
                R.id.navigation_course -> "onClickMainCourse"
                R.id.navigation_account -> "onClickMainAccount"
                R.id.navigation_score_list -> "onClickMyScore"
                else -> "onClickMainElse"
            })
        }
        //外部导航
        manViewModel.pageState.observe(this, Observer {
            // The index is passed to the destination as the "index" argument.
            navController.navigate(it.first, bundleOf("index" to it.second))
        })
        // The callback receives a resume action, which runs on the IO dispatcher only if the user
        // confirms. The negative button does nothing.
        Crop.getInstance(this).checkUnfinished(this) {
            AlertDialog.Builder(this).apply {
                setMessage("您有课程没有上传完成，是否继续上传？")
                setPositiveButton("确定") { _, _ ->
                    GlobalScope.launch(Dispatchers.IO) {
                        it()
                    }
                }
                setNegativeButton("取消") { _, _ ->
                }
            }.show()
        }
        // Registered after the pageState observer, so a path in the launch intent is delivered to
        // that observer once the activity starts.
        handleIntent(intent)

        // A null response or any missing field becomes an empty string before reaching the update
        // manager. A null versionName is likewise replaced with an empty string.
        Api.apiService.getUpgradeInfo().doRequest(success = {
            CcUpdateManager.getInstance()
                .checkUpdate(this, packageManager.getPackageInfo(packageName, 0).versionName ?: "", UpDataInfoModel(
                        it?.list?.ver_name ?: "",
                        it?.list?.version ?: "",
                        it?.list?.ver_channel ?: "",
                        it?.list?.ver_path ?: "",
                        it?.list?.ver_force_version ?: "",
                        it?.list?.ver_desc ?: ""
                ))
        })


    }
}
