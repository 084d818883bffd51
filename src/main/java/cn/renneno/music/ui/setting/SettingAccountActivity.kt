/*
 * Runs the account settings screen: it shows the current user's info through data binding and
 * offers password reset, phone binding, WeChat, QQ and Weibo authorization, and account deletion.
 * Phone details are read from the username, whose part before the first dot is taken as the
 * country code. Third-party authorization goes through SocialBindViewModel, whose result LiveData
 * drives the loading view and the toasts. The reset and phone flows report back through
 * onActivityResult, matched by request code.
 */
package cn.renneno.music.ui.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CheckedTextView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import cn.renneno.music.R
import cn.renneno.music.ShareUtil
import cn.renneno.music.binding.UserInfoBinding5
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.ui.auth.AuthEnterPhoneActivity
import cn.renneno.music.ui.auth.AuthResetActivity
import cn.renneno.music.ui.my.unregister.UnregisterReasonActivity
import cn.renneno.music.utils.setDebouncedClickListener

class SettingAccountActivity : AppCompatActivity() {
    lateinit var viewModel: SocialBindViewModel
    lateinit var binding: UserInfoBinding5
    /**
     * The two request codes must differ, because onActivityResult uses them to tell a reset result
     * from a phone binding result.
     */
    private val bindPhoneRequestCode = 1
    private val resetPasswordRequestCode = 2

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to ShareUtil first, whatever its request code. The toasts below appear
        // only for RESULT_OK from the two flows started in this activity.
        ShareUtil.onActivityResult2(this, requestCode, resultCode, data)
        if (requestCode == resetPasswordRequestCode && resultCode == Activity.RESULT_OK) {
            Toast.makeText(this, "重置密码成功", Toast.LENGTH_SHORT).show()
        } else if (requestCode == bindPhoneRequestCode && resultCode == Activity.RESULT_OK) {
            Toast.makeText(this, "绑定手机号成功", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(SocialBindViewModel::class.java)

        // The LOADED branch also calls AuthAccount.refreshUserInfo, so the bound accounts can be
        // reloaded after a change. Statuses other than the three handled ones are ignored.
        viewModel.result.observe(this, Observer { j ->
            when (j.dataState.status) {
                Status.LOADING -> {
                    findViewById<View>(R.id.loading).visibility = View.VISIBLE
                }
                Status.LOADED -> {
                    findViewById<View>(R.id.loading).visibility = View.GONE
                    AuthAccount.refreshUserInfo()
                    Toast.makeText(this, R.string.bind_success, Toast.LENGTH_SHORT).show()
                }

                Status.ERROR -> {
                    findViewById<View>(R.id.loading).visibility = View.GONE
                    Toast.makeText(this, j.dataState.msg, Toast.LENGTH_SHORT).show()

                }
                else -> {}

            }
        })
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_setting_account) as UserInfoBinding5

        AuthAccount.userInfoLiveData.observe(this, Observer {
            binding.setUserInfo(it)
        })
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { supportFinishAfterTransition() }
        findViewById<RelativeLayout>(R.id.reset_password).setOnClickListener {
            // When no user info has been loaded yet, the tap does nothing.
            AuthAccount.userInfoLiveData.value?.apply {
                var countryCode = "86"

                // The username is split at its first dot, so "1.5550100" gives country "1" and
                // phone "5550100". With no dot, indexOf returns -1 and substring(0) passes the
                // whole username as the phone with the default "86". A leading dot (index 0) also
                // lands in that branch, and only the dot is dropped.
                username.indexOf('.')
                    .let { indexOfDot ->
                        if (indexOfDot > 0) {
                            countryCode = username.substring(0, indexOfDot)
                            Intent(this@SettingAccountActivity, AuthResetActivity::class.java)
                                .putExtra("country", countryCode)
                                .putExtra("phone", username.substring(indexOfDot + 1))
                                .putExtra("reset", true)
                                .apply {
                                    startActivityForResult(this, resetPasswordRequestCode)
                                }
                        } else {
                            Intent(this@SettingAccountActivity, AuthResetActivity::class.java)
                                .putExtra("country", countryCode)
                                .putExtra("phone", username.substring(indexOfDot + 1))
                                .putExtra("reset", true)
                                .apply {
                                    startActivityForResult(this, resetPasswordRequestCode)
                                }
                        }
                    }
            }
        }
        findViewById<CheckedTextView>(R.id.bind_wechat).setOnClickListener {
            // The flag is true when no WeChat id is stored. It is also true when the user info
            // itself is null, because the safe call then yields null; QQ and Weibo below follow
            // the same rule.
            viewModel.startAuthorization(
                this@SettingAccountActivity,
                "wechat",
                AuthAccount.userInfoLiveData.value?.third_party_wxuid.isNullOrEmpty()
            )
        }
        findViewById<CheckedTextView>(R.id.bind_qq).setOnClickListener {
            viewModel.startAuthorization(
                this@SettingAccountActivity,
                "qq",
                AuthAccount.userInfoLiveData.value?.third_party_qquid.isNullOrEmpty()
            )
        }
        findViewById<CheckedTextView>(R.id.bind_weibo).setOnClickListener {
            viewModel.startAuthorization(
                this@SettingAccountActivity,
                "weibo",
                AuthAccount.userInfoLiveData.value?.third_party_wbuid.isNullOrEmpty()
            )
        }

        findViewById<CheckedTextView>(R.id.bind_phone).setOnClickListener {
            AuthAccount.userInfoLiveData.value?.apply {
                // Only a user with is_phone == 0 is sent to the phone entry screen; for any other
                // value the tap does nothing.
                if (is_phone == 0) {
                    Intent(this@SettingAccountActivity, AuthEnterPhoneActivity::class.java)
                        .putExtra("bind", true)
                        .apply {
                            startActivityForResult(this, bindPhoneRequestCode)
                        }
                }
            }
        }
        // The deletion screen always opens. Phone and area code are attached only when is_phone is
        // 1 and the parsed phone is non-empty, using the same dot split as the reset flow.
        findViewById<LinearLayout>(R.id.unregister).setDebouncedClickListener {
            val intent = Intent(this, UnregisterReasonActivity::class.java)
            var areaCode: String = ""
            var phone: String = ""
            AuthAccount.userInfoLiveData.value?.apply {
                if (is_phone == 1) {
                    var countryCode = "86"

                    username.indexOf('.')
                        .let { indexOfDot ->
                            if (indexOfDot > 0) {
                                countryCode = username.substring(0, indexOfDot)
                                areaCode = countryCode
                                phone = username.substring(indexOfDot + 1)
                            } else {
                                areaCode = countryCode
                                phone = username.substring(indexOfDot + 1)
                            }
                        }
                }
            }
            // A username that ends in a dot, such as "86.", yields an empty phone, so no extras
            // are sent in that case either.
            if (!TextUtils.isEmpty(phone)) {
                intent.putExtra("phone", phone)
                intent.putExtra("area_code", areaCode)
                intent.putExtra("action", 2)
            }
            startActivity(intent)
        }
    }
}
