/*
 * Sets global Bugly Beta upgrade options: a custom dialog layout and banner, no notification,
 * automatic download on Wi‑Fi, APK info and hotfix off, the given channel, and the two activities
 * allowed to show the upgrade prompt.
 */
package cn.renneno.music.beta

import android.content.Context
import cn.renneno.music.R
import cn.renneno.music.ui.main.MainActivity
import cn.renneno.music.ui.setting.SettingAboutActivity
import com.tencent.bugly.beta.Beta

/**
 * Bugly 升级配置
 */
object BetaConfig {
    /**
     * The body is empty, so calling it configures nothing; all setup happens in configureUpgrade.
     */
    fun init(context: Context) {
    }

    fun configureUpgrade(channel: String) {
        Beta.upgradeDialogLayoutId = R.layout.common_upgrade_dialog
        Beta.defaultBannerId = R.drawable.splash
        Beta.enableNotification = false
        Beta.autoDownloadOnWifi = true
        Beta.canShowApkInfo = false
        Beta.enableHotfix = false
        Beta.appChannel = channel
        Beta.canShowUpgradeActs.add(MainActivity::class.java)
        Beta.canShowUpgradeActs.add(SettingAboutActivity::class.java)
    }
}
