/*
 * Start-up comes in two stages. onCreate, which the system runs before any activity, prepares
 * local storage, the download helper and AuthAccount, and starts tracking the resumed activity.
 * initSdks starts Bugly, the partner SDK, BetaConfig's upgrade setup and push, but only when some
 * caller invokes it. The companion's appContext gives code without a Context the application from
 * the start of onCreate.
 */
package cn.renneno.music.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import cn.renneno.music.RealmManager
import cn.renneno.music.beta.BetaConfig
import cn.renneno.music.db.AppDatabase
import cn.renneno.music.push.JPushHelper
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.base.ActivityHolder
import cn.renneno.music.utils.AppKeyHolder
import cn.renneno.music.utils.DataStore
import cn.renneno.music.utils.DownloadUtils
import com.tencent.bugly.Bugly

/**
 * The application: onCreate sets up the app's own storage and account; initSdks starts the outside
 * SDKs once the user has agreed to the privacy terms (StartActivity calls it).
 */
class AppApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // This is the only assignment, since the setter is private, so appContext is non-null for
        // everything that runs after this line.
        appContext = this
        DataStore.init(this)
        AppDatabase.init(this)
        RealmManager.initRealm(this)
        DownloadUtils.initialize(this)
        // AuthAccount's LiveData is set here, so this stays on the main thread.
        AuthAccount.init(this)
        // Only onActivityResumed acts: it hands each resumed activity to ActivityHolder, so the
        // holder keeps the last one resumed. Nothing removes an activity when it pauses or is
        // destroyed.
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                ActivityHolder.instance.setCurrentActivity(activity)
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun initSdks() {
        Bugly.init(this, AppKeyHolder.INSTANCE.appKey, false)
        // initialize runs before onManualAppOpen, so the app-open call reaches the SDK after its
        // setup.
        PuluSdkIntegration.initialize(this)
        PuluSdkIntegration.onManualAppOpen()
        // DataStore was initialized in onCreate, so this read of the channel comes after that.
        BetaConfig.configureUpgrade(DataStore.getChannel())
        // Applies the saved push switch (settings_push) to the push SDK.
        JPushHelper.setPushEnabled(this, JPushHelper.isPushEnabled(this))
    }

    companion object {
        /** Set in onCreate; it is the application itself. */
        var appContext: Context? = null
            private set

        /** The device's advertising id; empty until something supplies one. */
        var oaid: String = ""
    }
}
