/*
 * Shows the about screen: a protocol text with two colored, underlined, tappable ranges that open
 * the protocol and privacy pages in WebActivity, the installed version name, and an update button.
 * Pressing update fetches upgrade info from the server. The installed version and the server's
 * fields are then passed to CcUpdateManager.checkUpdate.
 */
package cn.renneno.music.ui.setting

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import cn.renneno.music.R
import cn.renneno.music.beta.BetaConfig
import cn.renneno.music.api.Api
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.ui.web.WebActivity
import com.example.updatemodule.manager.CcUpdateManager
import com.google.android.material.button.MaterialButton
import update.core.data.model.UpdateInfo

class SettingAboutActivity : AppCompatActivity() {
    /**
     * Returns the version label prefix followed by versionName. If the package lookup throws
     * NameNotFoundException, the stack trace is printed and an empty string is shown instead.
     */
    private fun getVersionText(): String {
        return try {
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            return getString(R.string.setting_about_version_txt) + packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_setting_about)
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { supportFinishAfterTransition() }

        var protocol = getString(R.string.mine_about_protocol)
        // The spans cover characters 4 to 9 and 11 to 16 (the end index is exclusive). The
        // protocol string must therefore be at least 17 characters long, or setSpan throws. The
        // color, underline and click spans on each range share the same bounds, so tapping matches
        // what is highlighted.
        val span1 = SpannableString(protocol)
        span1.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.seal_blue_light)),
            4,
            10,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span1.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.seal_blue_light)),
            11,
            17,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span1.setSpan(UnderlineSpan(), 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span1.setSpan(UnderlineSpan(), 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Taps on the first range open Api.protocolUrl and taps on the second open Api.privacyUrl;
        // both URLs are passed to WebActivity under the "url" extra.
        span1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(
                        this@SettingAboutActivity,
                        WebActivity::class.java
                    ).putExtra("url", Api.protocolUrl)
                )
            }
        }, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        span1.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(
                    Intent(
                        this@SettingAboutActivity,
                        WebActivity::class.java
                    ).putExtra("url", Api.privacyUrl)
                )
            }
        }, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        findViewById<TextView>(R.id.protocol).text = span1
// 必须设置可点击，否则不响应点击事件
        findViewById<TextView>(R.id.protocol).movementMethod =
            LinkMovementMethod.getInstance()

        findViewById<TextView>(R.id.version).text = getVersionText()
        findViewById<MaterialButton>(R.id.update).setOnClickListener {
            BetaConfig.init(this)
            // BetaConfig.init runs on every tap, before the request is sent. A null body, a null
            // list or any null field becomes an empty string, so an UpdateInfo is always built; no
            // failure callback is passed to doRequest here.
            Api.apiService.getUpgradeInfo()
                .doRequest(success = {
                    CcUpdateManager.getInstance().checkUpdate(
                        this, packageManager.getPackageInfo(packageName, 0).versionName ?: "",
                        UpdateInfo(
                            it?.list?.ver_name ?: "",
                            it?.list?.version ?: "",
                            it?.list?.ver_channel ?: "",
                            it?.list?.ver_path ?: "",
                            it?.list?.ver_force_version ?: "",
                            it?.list?.ver_desc ?: ""
                        )
                    )
                })

        }

    }
}
