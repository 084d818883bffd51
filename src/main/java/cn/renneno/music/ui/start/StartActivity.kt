/*
 * Runs the launch screen. It shows the privacy dialog if consent is missing, then sets up SDKs
 * once per process and routes to login or the main screen. onCreate and onNewIntent both go
 * through showPrivacyDialog, which either waits for the dialog's dismissal plus 2 seconds or calls
 * initializeApp at once. initializeApp passes the intent and installListener to an install check.
 * If that check returns true, installListener picks the destination. Otherwise proceedToNext
 * starts AuthLoginActivity or MainActivity and finishes this activity.
 */
package cn.renneno.music.ui.start

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.renneno.music.R
import cn.renneno.music.application.AppApplication
import cn.renneno.music.api.Api2
import cn.renneno.music.api.Api
import cn.renneno.music.network.bean.ConfigBean
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.auth.AuthLoginActivity
import cn.renneno.music.ui.base.Config
import cn.renneno.music.ui.main.MainActivity
import cn.renneno.music.utils.AppKeyHolder
import cn.renneno.music.utils.DataStore
import cn.renneno.music.utils.DeviceUtil
import cn.renneno.music.utils.getLogTag
import com.fm.openinstall.e.b_2
import com.fm.openinstall.model.AppData
import com.umeng.commonsdk.UMConfigure
import java.net.URLDecoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.concurrent.thread
import org.json.JSONObject

class StartActivity : AppCompatActivity() {
    private var ready: Boolean = false
    /**
     * Install data carrying a "renrevel" entry opens MainActivity with that URL decoded as jumpUrl.
     * Bad JSON or a missing key falls back to the normal start.
     */
    private val installListener = object : b_2() {
        override fun b(appData: AppData) {
            val ad: String = appData.data
            val tag = this.getLogTag()
            if (Log.isLoggable(tag, Log.ERROR)) {
                Log.e(tag, ad.toString())
            }
            // Skips navigation when the activity is already finishing, so a late callback cannot
            // open a second screen.
            if (!isFinishing) {
                try {
                    val mainIntent = Intent(this@StartActivity, MainActivity::class.java)
                    val jad = JSONObject(ad)
                    mainIntent.putExtra(
                        "jumpUrl",
                        URLDecoder.decode(jad.getString("renrevel"), "utf-8")
                    )
                    startActivity(mainIntent)
                    supportFinishAfterTransition()
                } catch (e: Exception) {
                    e.printStackTrace()
                    proceedToNext()
                }
            }
        }
    }

    private fun initializeApp() {
        // initialized lives in the companion, so this setup runs once per process even across
        // recreated activities, while the install check below runs on every call.
        if (!initialized) {
            initialized = true
            val app = AppApplication.appContext as AppApplication
            app.initSdks()
            com.fm.openinstall.c.d(applicationContext)
            UMConfigure.init(
                applicationContext,
                AppKeyHolder.INSTANCE.appKey,
                DataStore.getChannel(),
                UMConfigure.DEVICE_TYPE_PHONE,
                ""
            )
            Config.refresh { _: ConfigBean ->
            }
        }
        // When this returns true, navigation is left to installListener and proceedToNext is not
        // called here.
        if (com.fm.openinstall.c.c(intent, installListener)) {
            return
        }
        proceedToNext()
    }

    private fun proceedToNext() {
        val intent = getIntent()
        val isFromBackground = intent.getBooleanExtra("fromBackground", false)
        // A launch marked fromBackground just closes this screen without sending the init log or
        // opening another screen.
        if (isFromBackground) {
            supportFinishAfterTransition()
            return
        }
        // With no stored public IP, the lookup runs on a plain thread and the init log is sent
        // after it on that thread. If the lookup returns null, an empty string is stored, so the
        // next launch looks the address up again.
        if (DataStore.getIpPublicAddress().isEmpty()) {
            thread {
                DataStore.setIpPublicAddress(
                    DeviceUtil.fetchIpAddress(AppApplication.appContext!!, 0) ?: "")
                Api2.instance.uploadAdvLog("init").doRequest()
            }
        } else {
            Api2.instance.uploadAdvLog("init").doRequest()
        }

        val nextIntent = if (!AuthAccount.isLoggedIn())
            // hideBack is set to true because the login screen is the first screen after launch
            // here.
            Intent(this, AuthLoginActivity::class.java).putExtra("hideBack", true)
        else
            Intent(this, MainActivity::class.java)

        startActivity(nextIntent)
        supportFinishAfterTransition()
    }

    private fun loadPermissions() {
        lifecycleScope.launch {
            delay(1500L)
            if (ready) {
                initializeApp()
            }
        }
    }

    private fun showPrivacyDialog() {
        val url = "renrevel://web/site?url=${Api.privacyUrl}"
        // Consent still missing yields used true, so startup waits for this callback and resumes 2
        // seconds after it receives true. A false used means consent existed or the dialog failed,
        // so initializeApp runs immediately.
        val used = PrivacyDialogHelper.showPrivacyDialogIfNeeded(this) {
            if (it) {
                lifecycleScope.launch {
                    delay(2000L)
                    initializeApp()
                }
            }
        }
        if (!used) {
            initializeApp()
        }
        DataStore.getConfigPrefs().edit().putBoolean("isStartUp", true).apply()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        showPrivacyDialog()
        DataStore.getConfigPrefs().edit().putBoolean("isStartUp", true).apply()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes a privacy dialog that is still showing so it does not outlive this activity.
        PrivacyDialogHelper.dismissDialog()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent reruns the privacy check and startup path; the initialized flag skips SDK
        // setup, but the install check and navigation run again.
        showPrivacyDialog()
    }

    companion object {
        /**
         * Set by the first initializeApp call in the process; nothing here resets it.
         */
        private var initialized: Boolean = false
    }
}
