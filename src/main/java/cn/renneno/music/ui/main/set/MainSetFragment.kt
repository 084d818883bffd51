/*
 * Builds the account tab screen: onCreateView inflates the data-bound layout, and
 * onActivityCreated then reads that binding to wire every row, switch and button to a handler
 * below. Displayed state comes from observers rather than direct loads: AuthAccount's user-info
 * and VIP LiveData, the activity-scoped view model's cache size, and follow results from a
 * PersonFavorViewModel held in MainActivity's shared store. Any follow or unfollow result, and any
 * swipe-to-refresh, only asks AuthAccount to refresh; the redrawn screen arrives through the
 * user-info observer. onActivityResult sorts out QR scan results and login returns, and onResume
 * re-checks whether notifications are allowed.
 */
package cn.renneno.music.ui.main.set

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import cn.renneno.music.R
import cn.renneno.music.ShareUtil
import cn.renneno.music.api.Api
import cn.renneno.music.binding.UserCenterBinding
import cn.renneno.music.network.bean.ConfigBean
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.network.bean.UserInfoBean
import cn.renneno.music.network.bean.VipStatusBean
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.push.JPushHelper
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.auth.AuthLoginActivity
import cn.renneno.music.ui.base.Config
import cn.renneno.music.ui.base.trackPageView
import cn.renneno.music.ui.detail.album.PersonFavorViewModel
import cn.renneno.music.ui.main.MainActivity
import cn.renneno.music.ui.message.MessageActivity
import cn.renneno.music.ui.my.course.MyCourseActivity
import cn.renneno.music.ui.my.download.MyDownloadActivity
import cn.renneno.music.ui.my.favor.MyFavorActivity
import cn.renneno.music.ui.my.history.MyHistoryActivity
import cn.renneno.music.ui.my.order.MyOrderActivity
import cn.renneno.music.ui.personal.FollowActivity
import cn.renneno.music.ui.personal.PersonalActivity
import cn.renneno.music.ui.setting.SettingAboutActivity
import cn.renneno.music.ui.setting.SettingAccountActivity
import cn.renneno.music.ui.setting.SettingProfileActivity
import cn.renneno.music.ui.setting.SettingSuggestActivity
import cn.renneno.music.ui.upload.UploadScoreActivity
import cn.renneno.music.ui.web.WebActivity
import cn.renneno.music.utils.DataStore
import cn.renneno.music.utils.UrlRouter
import cn.renneno.music.utils.getSafeContext
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setGone
import cn.renneno.music.utils.setVisible
import cn.renneno.music.utils.setVisibleOrGone

import com.bumptech.glide.Glide
import com.google.zxing.integration.android.IntentIntegrator
import com.umeng.analytics.MobclickAgent

import java.lang.reflect.Field
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainSetFragment : Fragment() {

    /**
     * Assigned in onCreateView. onActivityCreated, onResume and every click handler read it, so
     * none of them may run before the view exists.
     */
    private lateinit var binding: UserCenterBinding
    /**
     * Scoped to the hosting activity, so cacheSize and calculate are shared with any other
     * fragment of that activity that asks for the same type.
     */
    private val viewModel: MainSetViewModel by activityViewModels()

    init {
        // Runs at construction, before any lifecycle callback, so trackPageView is called once per
        // fragment instance rather than on each view recreation.
        trackPageView("主页-设置")
    }

    /**
     * Resolved in onActivityCreated from MainActivity's shared ViewModelStore, so add and delete
     * favor results posted through that store by other screens reach the observers here.
     */
    private lateinit var followViewModel: PersonFavorViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setVisibleOrGone(requireView().findViewById(R.id.banner_root), false)
        // The `!!` throws if getSharedViewModelStore returns null. `.value` creates or fetches the
        // view model at once, using this fragment's default factory.
        followViewModel = ViewModelLazy(
            PersonFavorViewModel::class,
            { MainActivity.getSharedViewModelStore()!! },
            { defaultViewModelProviderFactory }
        ).value
        // The switch starts from DataStore.isNetWork(). The listener set below writes later
        // changes to the "netWork" preference.
        binding.switchNotify.isChecked = DataStore.isNetWork()
        // The isLoggedIn layout flag is seeded with the push-enabled state, and onPushToggleClick
        // later flips the two together.
        binding.setIsLoggedIn(JPushHelper.isPushEnabled(requireActivity()))

        // textPoints runs onShareClick, which logs the account out. Handlers here are chosen by
        // what they do, not by the view names.
        binding.textPoints.setOnClickListener(::onShareClick)
        // 用户点击了登录按钮
        binding.buttonLogin.setOnClickListener(::onLoginClick)
        binding.containerLayout.setOnClickListener(::onProfileClick)
        binding.switchNotify.setOnCheckedChangeListener { button, isChecked -> onNetworkSwitchChanged(button, isChecked) }
        // imageAvatar opens the system notification settings and imageVipBadge flips the push
        // switch.
        binding.imageAvatar.setOnClickListener(::onNotificationSettingsClick)
        binding.imageVipBadge.setOnClickListener(::onPushToggleClick)
        // layoutFollow opens the clear-cache confirmation, layoutFans opens coupons, and the rows
        // below map to suggest, about, rate, authorized, message, account and upload.
        binding.layoutFollow.setOnClickListener(::showClearCacheDialog)
        binding.layoutFans.setOnClickListener(::onCouponClick)
        binding.layoutVip.setOnClickListener(::onSuggestClick)
        binding.layoutAccount.setOnClickListener(::onAboutClick)
        binding.layoutHistory.setOnClickListener(::onRateClick)
        binding.layoutOrders.setOnClickListener(::onAuthorizedClick)
        binding.layoutWallet.setOnClickListener(::onMessageClick)
        binding.layoutSettings.setOnClickListener(::onAccountClick)
        binding.layoutPrivacy.setOnClickListener(::onUploadClick)
        // These views are looked up by id instead of through binding fields, so each id must exist
        // in main_set_fragment or the listener call fails on a null view.
        requireView().findViewById<AppCompatButton>(R.id.course).setOnClickListener(::onCourseClick)
        requireView().findViewById<AppCompatButton>(R.id.score).setOnClickListener(::onFavorClick)
        requireView().findViewById<AppCompatButton>(R.id.order).setOnClickListener(::onOrderClick)
        requireView().findViewById<RelativeLayout>(R.id.download).setOnClickListener(::onDownloadClick)
        requireView().findViewById<RelativeLayout>(R.id.history).setOnClickListener(::onHistoryClick)
        requireView().findViewById<LinearLayout>(R.id.follow).setOnClickListener(::onFollowClick)
        requireView().findViewById<LinearLayout>(R.id.fans).setOnClickListener(::onFansClick)
        requireView().findViewById<LinearLayout>(R.id.my).setOnClickListener(::onHomepageClick)
        requireView().findViewById<AppCompatButton>(R.id.bonus).setOnClickListener(::onBonusClick)
        // If the config or its customer_service is null, the row is hidden. Otherwise it is shown,
        // and its click passes the service captured here to the dialog.
        val service =  Config.getConfig()?.customer_service
        if(service != null) {
            setVisible(requireView().findViewById<RelativeLayout>(R.id.music_person))
            requireView().findViewById<RelativeLayout>(R.id.music_person).setOnClickListener{onCustomServiceClick(service,it)}
        } else {
            setGone(requireView().findViewById<RelativeLayout>(R.id.music_person))
        }
        requireView().findViewById<RelativeLayout>(R.id.workbench).setOnClickListener(::onWorkbenchClick)
        requireView().findViewById<RelativeLayout>(R.id.contact).setOnClickListener(::onContactClick)

        // The host comes from the "app.server" system property, falling back to the default host
        // when unset, and the page path is appended. Both privacy rows use the debounced listener
        // instead of setOnClickListener.
        requireView().findViewById<RelativeLayout>(R.id.personalInfoCollectList).setDebouncedClickListener {
            UrlRouter.handleUrl(requireActivity(),System.getProperty("app.server", "https://app.example") + "/public/web/webmobile/AppInfo/app_userinfo.html?redirectBack=1")
        }
        requireView().findViewById<RelativeLayout>(R.id.personalInfoShareList).setDebouncedClickListener {
            UrlRouter.handleUrl(requireActivity(),System.getProperty("app.server", "https://app.example") + "/public/web/webmobile/AppInfo/app_third.html?redirectBack=1")
        }
        requireView().findViewById<FrameLayout>(R.id.buy_vip).setOnClickListener(::onBuyVipClick)
        requireView().findViewById<AppCompatImageButton>(R.id.swipe).setOnClickListener(::onScanClick)
        // Pull-to-refresh only starts a user-info refresh. The spinner is stopped in
        // onUserInfoChanged when userInfoLiveData next emits.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).setOnRefreshListener(::onRefreshData)
        // The cache-size string is shown in textNickname, and onClearCacheConfirmed blanks the
        // same field.
        viewModel.cacheSize.observe(viewLifecycleOwner, ::updateNickname)
        AuthAccount.userInfoLiveData.observe(viewLifecycleOwner) { info: UserInfoBean? -> onUserInfoChanged(info) }
        val safeContext = requireContext()
        // Starts the cache-size computation. Its result arrives through the cacheSize observer
        // registered above.
        viewModel.calculate(safeContext)
        // Both add and delete results lead to a user-info refresh, so counts shown through the
        // user info are updated after either a follow or an unfollow.
        followViewModel.addFavorLiveData.observe(viewLifecycleOwner, FollowListObserver())
        followViewModel.delFavorLiveData.observe(viewLifecycleOwner, FavorListObserver())
        AuthAccount.vipStatusLiveData.observe(viewLifecycleOwner) { info: VipStatusBean? -> onVipStatusChanged(info) }
    }

    /**
     * The payload is ignored. Any emission, null included, triggers refreshUserInfo.
     */
    class FollowListObserver : Observer<Pair<Int, ResponseData<SimpleBean>>?> {
        override fun onChanged(it: Pair<Int, ResponseData<SimpleBean>>?) {
            AuthAccount.refreshUserInfo()
        }
    }

    /**
     * Same behaviour as FollowListObserver, registered for the delete results.
     */
    class FavorListObserver : Observer<Pair<Int, ResponseData<SimpleBean>>?> {
        override fun onChanged(it: Pair<Int, ResponseData<SimpleBean>>?) {
            AuthAccount.refreshUserInfo()
        }
    }

    /**
     * Starts from the stored push switch. The inverse goes both to the layout flag and to JPush.
     */
    private fun onPushToggleClick(view: View) {
        // 推送开关切换
        val currentStatus = JPushHelper.isPushEnabled(requireContext())
        val newStatus = !currentStatus
        binding.setIsLoggedIn(newStatus)
        JPushHelper.setPushEnabled(requireContext(), newStatus)
    }

    /**
     * Only the positive button clears anything. Cancel just dismisses.
     */
    private fun showClearCacheDialog(it: View) {
        androidx.appcompat.app.AlertDialog.Builder(requireActivity()).apply {
            setMessage(R.string.clear_cache_confirm)
            setPositiveButton(android.R.string.ok, ::onClearCacheConfirmed)
            setNegativeButton(android.R.string.cancel, ::onCancelDialog)
            show()
        }
    }

    /**
     * Glide's clearDiskCache must run off the main thread, so it runs on the IO dispatcher. The
     * toast, the text reset and the dismiss then run back on the main thread in lifecycleScope.
     */
    private fun onClearCacheConfirmed(dialog: DialogInterface, which: Int) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                Glide.get(requireContext()).clearDiskCache()
            }
            Toast.makeText(activity, R.string.clear_cache_done, Toast.LENGTH_SHORT).show()
            // textNickname shows the cache size from updateNickname, so it is blanked once the
            // disk cache is gone.
            binding.textNickname.text = ""
            dialog.dismiss()
        }
    }

    private fun onCancelDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Uses the platform AlertDialog. The button colors are set after show() because getButton only
     * returns the buttons once the dialog has been shown.
     */
    fun showConfirmDialog(context: Context, msg: String, agreeCb: () -> Unit) {
        val dialog = AlertDialog.Builder(context)
            .setMessage(msg)
            .setPositiveButton("好的") { dialog, which -> onAgreeConfirmed(agreeCb, dialog, which) }
            .setNegativeButton("取消") { dialog, which -> onDeclineDialog(dialog, which) }
            .show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.RED)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY)
    }

    /**
     * The dialog is dismissed before the callback runs, so a scan started by agreeCb opens with
     * the dialog already closed.
     */
    private fun onAgreeConfirmed(agreeCb: () -> Unit, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        agreeCb()
    }

    private fun onDeclineDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Logs out of AuthAccount first, then of Wechat, QQ and Weibo in turn. Each platform uses a
     * fresh ShareUtil and a null third argument.
     */
    private fun onShareClick(view: View) {
        AuthAccount.logout()
        // `with(ShareUtil()) { this }` only yields the new instance, so this line matches the two
        // below it.
        with(ShareUtil()) { this }.logout(requireActivity(), ShareUtil.ShareType.Wechat, null)
        ShareUtil().logout(requireActivity(), ShareUtil.ShareType.QQ, null)
        ShareUtil().logout(requireActivity(), ShareUtil.ShareType.Weibo, null)
    }

    private fun onLoginClick(it: View) {
        // Request code 1 is what onActivityResult checks to refresh user info after a login
        // returns RESULT_OK.
        startActivityForResult(Intent(activity, AuthLoginActivity::class.java), 1)
    }

    private fun onCouponClick(it: View) {
        // The coupon route runs only when requireLogin returns true, and it is still passed
        // forceLogin.
        if (AuthAccount.requireLogin(getSafeContext())) {
            UrlRouter.handleUrl(getSafeContext(), "renrevel://my/coupon", forceLogin = true)
        }
    }

    private fun onSuggestClick(it: View) {
        startActivity(Intent(activity, SettingSuggestActivity::class.java))
    }

    private fun onAboutClick(it: View) {
        startActivity(Intent(activity, SettingAboutActivity::class.java))
    }

    /**
     * Any throwable from building or starting the store intent is printed and dropped, for example
     * when nothing on the device handles the market URI.
     */
    private fun onRateClick(it: View) {
        try {
            val action = "android.intent.action.VIEW"
            val uri = Uri.parse("market://details?id=cn.renneno.music")
            val intent = Intent(action, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    private fun onAuthorizedClick(view: View) {
        UrlRouter.handleUrl(requireActivity(), "renrevel://my/authorized")
        MobclickAgent.onEvent(requireContext(), "onClickMyAuthorized")
    }

    private fun onMessageClick(view: View) {
        startActivity(Intent(activity, MessageActivity::class.java))
        MobclickAgent.onEvent(requireContext(), "onClickMyMessage")
    }

    private fun onAccountClick(view: View) {
        startActivity(Intent(activity, SettingAccountActivity::class.java))
    }

    /**
     * On API 26 and up, reaches NotificationManager's non-public getService and calls
     * areNotificationsEnabledForPackage with this package and uid. Any reflection failure returns
     * true, so a failed check shows notifications as allowed.
     */
    @SuppressLint("DiscouragedPrivateApi")
    private fun isNotificationEnabled(context: Context): Boolean {
        val appInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = appInfo.uid

        return try {
            val notificationService = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val getMethod = notificationService.javaClass.getDeclaredMethod("getService")
            getMethod.isAccessible = true
            val iNotificationManager = getMethod.invoke(notificationService)
            val checkMethod = iNotificationManager.javaClass.getDeclaredMethod(
                "areNotificationsEnabledForPackage",
                String::class.java,
                Integer.TYPE
            )
            checkMethod.isAccessible = true
            // 8.0以上是否开启通知栏权限。
            checkMethod.invoke(iNotificationManager, pkg, uid) as Boolean
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Picks the check by API level. The two paths fail differently: the reflective one reports
     * true on error, the AppOps one reports false.
     */
    private fun checkNotificationEnabled(context: Context): Boolean {
        return if (SDK_INT >= Build.VERSION_CODES.O) {
            isNotificationEnabled(context)
        } else {
            isNotificationEnabledLegacy(context)
        }
    }

    /**
     * Below API 26, reads the OP_POST_NOTIFICATION constant from AppOpsManager and calls
     * checkOpNoThrow(op, uid, package). Only MODE_ALLOWED counts as enabled, and any exception
     * yields false.
     */
    private fun isNotificationEnabledLegacy(context: Context): Boolean {
        val CHECK_OP_NO_THROW = "checkOpNoThrow"
        val OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION"

        val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val appInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = appInfo.uid

        var appOpsClass: Class<*>? = null
        try {
            appOpsClass = Class.forName(AppOpsManager::class.java.name)
            val checkOpNoThrowMethod: java.lang.reflect.Method = appOpsClass!!.getMethod(
                CHECK_OP_NO_THROW,
                Integer.TYPE,
                Integer.TYPE,
                String::class.java
            )
            val opPostNotificationValue: Field = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION)
            // The field is static, so Field.get ignores the object passed in and returns the
            // constant's value.
            val value = opPostNotificationValue.get(Integer.TYPE) as Int
            return checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) as Int == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    @SuppressLint("SetTextI18n")
    private fun onVipStatusChanged(vipStatus: VipStatusBean?) {
        // The VIP status is bound even when it is null. textLevel changes only when both list and
        // expire_date are non-null; otherwise it keeps its earlier text.
        binding.setVipStatus(vipStatus)
        if (vipStatus != null) {
            vipStatus.list?.let { vip ->
                var expire = vip.expire_date
                if (expire != null) {
                    // A value in "yyyy-MM-dd HH:mm:ss" form is cut to its "yyyy-MM-dd" part. If
                    // parsing fails, for example on a value with no time part, the assignment
                    // never happens and the raw string is shown as is.
                    try {
                        expire = SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss",
                            Locale.CHINA
                        ).parse(expire)
                            .let {
                                SimpleDateFormat(
                                    "yyyy-MM-dd",
                                    Locale.CHINA
                                ).format(it)
                            }
                    } catch (e: Exception) {
                    }
                    // Only the exact string "1" counts as lifelong. Any other value, or null, gets
                    // the expiry sentence.
                    val isLifelongVip = vipStatus.list?.is_lifelong_vip == "1"
                    if (isLifelongVip) {
                        binding.textLevel.text = expire
                    } else {
                        binding.textLevel.text = "您的VIP将于${expire}到期"
                    }
                }
            }
        }
    }

    private fun onUserInfoChanged(info: UserInfoBean?) {
        binding.setUserInfo(info)
        // The spinner is stopped on every emission, null included, which ends a refresh started by
        // onRefreshData.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).isRefreshing = false
    }

    private fun onUploadClick(it: View) {
        // When requireLogin returns false nothing is started. The order, course, favor, bonus and
        // VIP handlers follow the same gate.
        if (!AuthAccount.requireLogin(requireActivity())) {
            return
        }
        startActivity(Intent(activity, UploadScoreActivity::class.java))
    }

    private fun onCourseClick(it: View) {
        if (!AuthAccount.requireLogin(requireActivity())) {
            return
        }
        startActivity(Intent(activity, MyCourseActivity::class.java))
        MobclickAgent.onEvent(requireContext(), "onClickMyCourse")
    }

    private fun onFavorClick(it: View) {
        if (!AuthAccount.requireLogin(requireActivity())) {
            return
        }
        startActivity(Intent(activity, MyFavorActivity::class.java))
        MobclickAgent.onEvent(requireContext(), "onClickMyScore")
    }

    private fun onProfileClick(it: View) {
        val intent = Intent(activity, SettingProfileActivity::class.java)
        // A scene transition on avatarImage under the name "transition_face", so the profile
        // screen can animate the avatar from this position.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            requireActivity(),
            binding.avatarImage,
            "transition_face"
        ).toBundle()
        startActivity(intent, options)
        MobclickAgent.onEvent(requireContext(), "onClickMyProfile")
    }

    private fun onOrderClick(it: View) {
        if (!AuthAccount.requireLogin(requireActivity())) {
            return
        }
        startActivity(Intent(requireActivity(), MyOrderActivity::class.java))
        MobclickAgent.onEvent(requireContext(), "onClickMyOrder")
    }

    private fun onDownloadClick(it: View) {
        startActivity(Intent(requireActivity(), MyDownloadActivity::class.java))
        MobclickAgent.onEvent(requireContext(), "onClickMyDownload")
    }

    private fun onHistoryClick(it: View) {
        startActivity(Intent(requireActivity(), MyHistoryActivity::class.java))
        MobclickAgent.onEvent(requireContext(), "onClickMyHistory")
    }

    private fun onFollowClick(it: View) {
        // If no user info is loaded, the click does nothing, with no login gate as used elsewhere.
        val info = AuthAccount.userInfoLiveData.value ?: return
        startActivity(
            Intent(requireActivity(), FollowActivity::class.java)
                .putExtra("uid", info.uid)
                .putExtra("count", info.num_follow)
                .putExtra("myself", true)
                .putExtra("fans", false)
        )
        MobclickAgent.onEvent(requireContext(), "onClickMyFollow")
    }

    private fun onFansClick(it: View) {
        val info = AuthAccount.userInfoLiveData.value ?: return
        // Same screen as onFollowClick, with "fans" true and num_fans as the count.
        startActivity(
            Intent(requireActivity(), FollowActivity::class.java)
                .putExtra("uid", info.uid)
                .putExtra("count", info.num_fans)
                .putExtra("myself", true)
                .putExtra("fans", true)
        )
        MobclickAgent.onEvent(requireContext(), "onClickMyFans")
    }

    private fun onHomepageClick(it: View) {
        val info = AuthAccount.userInfoLiveData.value ?: return
        startActivity(
            Intent(requireActivity(), PersonalActivity::class.java)
                .putExtra("uid", info.uid)
                .putExtra("myself", true)
        )
        MobclickAgent.onEvent(requireContext(), "onClickMyHomepage")
    }

    private fun onBonusClick(it: View) {
        if (!AuthAccount.requireLogin(requireActivity())) {
            return
        }
        startActivity(
            Intent(requireActivity(), WebActivity::class.java)
                .putExtra("url", Api.scholarshipUrl)
        )
    }

    private fun onNetworkSwitchChanged(v: CompoundButton?, isChecked: Boolean) {
        // Writes the switch state under "netWork". The core-ktx edit extension applies it without
        // blocking, since commit defaults to false.
        DataStore.getConfigPrefs().edit { putBoolean("netWork", isChecked) }
    }

    private fun onCustomServiceClick(bean: ConfigBean.CustomService, it: View) {
        val dialog = CustomServiceDialog(bean)
        dialog.showInActivity(requireActivity())
    }

    private fun onWorkbenchClick(it: View) {
        // Only a login-state guard; the value itself is unused.
        AuthAccount.userInfoLiveData.value ?: return
        UrlRouter.handleUrl(
            requireActivity(),
            "renrevel://web/site?url=${Api.workbenchUrl()}"
        )
    }

    private fun onContactClick(it: View) {
        UrlRouter.handleUrl(
            requireActivity(),
            "renrevel://web/site?url=${Api.contactUrl}"
        )
    }

    private fun onBuyVipClick(it: View) {
        if (!AuthAccount.requireLogin(requireActivity())) {
            return
        }
        // The event is sent only after the login gate passes, tagged with "from" = "mine".
        MobclickAgent.onEvent(context, "onClickBuySVip", mapOf("from" to "mine"))
        UrlRouter.handleUrl(
            requireActivity(),
            "renrevel://web/site?translucentStatusBar=true&url=${Api.vipUrl}"
        )
    }

    @SuppressLint("SetTextI18n")
    private fun updateNickname(cache: String) {
        binding.textNickname.text = cache
    }

    /**
     * Without the camera permission it shows an explanation dialog and starts the scan only on
     * agree; it never requests the permission itself. With the permission it scans at once. Either
     * way the result returns to onActivityResult.
     */
    private fun onScanClick(it: View) {
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            showConfirmDialog(requireContext(), "虫虫吉他需要您的相机权限，用于扫描二维码") {
                IntentIntegrator.forSupportFragment(this)
                    .initiateScan()
            }
        } else {
            IntentIntegrator.forSupportFragment(this)
                .initiateScan()
        }
    }

    private fun onRefreshData() {
        AuthAccount.refreshUserInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The scan result is checked first. A result with non-empty contents always returns early,
        // whether or not it was routed.
        val result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null && !result.contents.isNullOrEmpty()) {
            result.contents?.run {
                // Only http(s) and renrevel links are routed. Other scanned text is dropped, yet it
                // still returns early.
                if (startsWith("http") || startsWith("renrevel")) {
                    UrlRouter.handleUrl(requireActivity(), this)
                }
            }
            return
        }
        // Reached when there is no scan content, e.g. the login screen started with code 1
        // returning RESULT_OK, which triggers a user-info refresh.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            AuthAccount.refreshUserInfo()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.main_set_fragment,
            container,
            false
        )
        return binding.root
    }

    /**
     * Only calls super. binding keeps pointing at the old view until the next onCreateView.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The isVip flag holds the notification-allowed result. It is re-checked on every resume,
        // so returning from the notification settings page updates it.
        binding.isVip =  checkNotificationEnabled(requireContext())
    }

    /**
     * Picks the settings screen by API level. API 26 and up passes the package as the APP_PACKAGE
     * extra. API 21 to 25 passes "app_package" and "app_uid". Lower levels open the app details
     * page. The request goes through activity.startActivityForResult, so the result reaches the
     * activity, not this fragment's onActivityResult.
     */
    fun openNotificationSettings(activity: Activity) {
        val intent = Intent()
        try {
            if (SDK_INT >= Build.VERSION_CODES.O) {
                //android 8.0引导
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
            } else if (SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //android 5.0-7.0
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("app_package", activity.packageName)
                intent.putExtra("app_uid", activity.applicationInfo.uid)
            } else if (SDK_INT == Build.VERSION_CODES.KITKAT) {
                //4.4
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.data = Uri.parse("package:" + activity.packageName)
            } else {
                //其他
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                intent.data = Uri.fromParts("package", activity.packageName, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If building the intent throws, the app details page for this package is opened
            // instead.
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", activity.packageName, null)
        }
        activity.startActivityForResult(intent, 256)
    }

    private fun onNotificationSettingsClick(view: View) {
        // 打开通知设置页面
        openNotificationSettings(requireActivity())
    }
}
