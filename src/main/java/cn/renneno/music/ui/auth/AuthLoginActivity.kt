/*
 * Drives the sign-in screen, which offers three form modes and social sign-in, and decides where
 * to go once sign-in succeeds. The data-binding field loginType (0, 1 or 2) is set by the tabs or
 * the two mode buttons, and it decides which edit fields enable the login button and which path
 * submitLogin takes. Type 1 and 2 logins, and social logins, report through viewModel.authResult.
 * Type 0 and phone binding come back through onActivityResult. Every path that succeeds ends in
 * loginSuccess, which returns the caller's extras and finishes.
 */
package cn.renneno.music.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import cn.renneno.music.R
import cn.renneno.music.ShareUtil
import cn.renneno.music.api.Api
import cn.renneno.music.binding.LoginBinding
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.main.MainActivity
import cn.renneno.music.ui.web.WebActivity
import cn.renneno.music.utils.DeviceUtil
import com.google.android.material.tabs.TabLayout
import com.umeng.analytics.MobclickAgent
import kotlinx.android.synthetic.main.activity_auth_login.*

class AuthLoginActivity : AppCompatActivity() {
    // Created in onCreate by DataBindingUtil before any listener or watcher touches it, so no
    // callback can run against an uninitialised binding.
    lateinit var binding: LoginBinding
    // Obtained through ViewModelProviders, so it outlives configuration changes, and its
    // authResult is observed for the life of this activity.
    lateinit var viewModel: SocialLoginViewModel
    // Attached to codeEdit and passwordEdit, so backButton shows whenever the edited field holds
    // non-blank text and hides again once it is blank.
    private val visibilityWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            binding.backButton.visibility = if (s.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }
    // Shared by codeEdit, passwordEdit and phoneEdit, so any keystroke in any of them re-evaluates
    // the login button.
    private val loginButtonWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            updateLoginButtonState()
        }
    }

    // Type 0 needs only codeEdit, type 1 needs codeEdit and phoneEdit, and any other type falls to
    // the last branch, which needs phoneEdit and passwordEdit. For example, with type 1, codeEdit
    // holding text and phoneEdit empty, the button stays disabled.
    private fun updateLoginButtonState() {
        binding.loginButton.isEnabled = if (binding.loginType == 0) {
            binding.codeEdit.text.toString().isNotBlank()
        } else if (binding.loginType == 1) {
            binding.phoneEdit.text.toString().isNotBlank()
                    && binding.codeEdit.text.toString().isNotBlank()
        } else {
            binding.phoneEdit.text.toString().isNotBlank()
                    && binding.passwordEdit.text.toString().isNotBlank()
        }
    }

    // Common exit for every successful login, whether it came from the form, from a verify code or
    // from a phone binding result.
    private fun loginSuccess() {
        MobclickAgent.onEvent(this, "onActionLoginSuccess")
        // Hands back whatever "extras" bundle the caller passed in. If none was passed, a null
        // bundle is returned under the same key.
        val returnBundle = intent.getBundleExtra("extras")
        setResult(RESULT_OK, Intent().putExtra("extras", returnBundle))
        // Reads the user info already stored in AuthAccount. If nothing is stored yet, the value
        // is null and the user is treated as not new.
        val isNewUser = AuthAccount.userInfoLiveData.value?.flag_new_user == 1
        if (isNewUser) {
            startActivity(Intent(this, AuthInviteActivity::class.java))
        } else {
            // With "hideBack" set, nothing lies behind this screen, so MainActivity is started
            // explicitly for returning users.
            if (intent.getBooleanExtra("hideBack", false)) {
                startActivity(Intent(this, MainActivity::class.java))
            }
        }
        // Runs on every path, so the activity finishes even after starting another screen.
        supportFinishAfterTransition()
    }

    // Clears isChecked before opening the phone screen, whose RESULT_OK later shows the password
    // reset toast.
    fun startEnterPhone() {
        binding.isChecked = false
        startActivityForResult(Intent(this@AuthLoginActivity, AuthEnterPhoneActivity::class.java), REQUEST_RESET)
    }

    // Dispatches on loginType. Type 0 opens the verify code screen, type 1 calls loginWithPhone
    // and type 2 calls loginWithUsername. Any other type does nothing after the agreement check.
    fun submitLogin() {
        // The agreement checkbox is clearImage's selected state, toggled by its click listener in
        // onCreate. Every login path stops here until it is selected.
        if (!binding.clearImage.isSelected) {
            Toast.makeText(this, "请先勾选同意《用户协议》、《隐私政策》", Toast.LENGTH_SHORT).show()
            return
        }
        // Marks this as a form login rather than a social one. The LOADED branch in onCreate reads
        // this flag to decide whether a type 2 login needs phone binding.
        binding.isChecked = false
        val code = binding.codeEdit.text.toString().trim()
        val account = binding.passwordEdit.text.toString().trim()
        val phone = binding.phoneEdit.text.toString()
        when (binding.loginType) {
            0 -> {
                if (code.isBlank()) {
                    Toast.makeText(AuthLoginActivity@ this, "请输入手机号", Toast.LENGTH_SHORT).show()
                    binding.codeEdit.requestFocus()
                    return
                }
                // The codeEdit text is sent as "phone", together with the current country code,
                // and the result arrives under REQUEST_VERIFY_CODE.
                startActivityForResult(Intent(AuthLoginActivity@ this, AuthVerifyCodeActivity::class.java)
                        .putExtra("country", binding.phoneNumber)
                        .putExtra("phone", code), REQUEST_VERIFY_CODE)
            }
            1 -> {
                if (code.isBlank()) {
                    Toast.makeText(AuthLoginActivity@ this, "请输入手机号", Toast.LENGTH_SHORT).show()
                    binding.codeEdit.requestFocus()
                    return
                }
                if (phone.isBlank()) {
                    Toast.makeText(AuthLoginActivity@ this, "请输入密码", Toast.LENGTH_SHORT).show()
                    binding.phoneEdit.requestFocus()
                    return
                }
                // phoneNumber starts as "86" in onCreate, so this is skipped only if the binding
                // ever holds null.
                binding.phoneNumber?.let { viewModel.loginWithPhone(it, code, phone) }
            }
            2 -> {
                if (account.isBlank()) {
                    Toast.makeText(AuthLoginActivity@ this, "请输入账号", Toast.LENGTH_SHORT).show()
                    binding.passwordEdit.requestFocus()
                    return
                }
                if (phone.isBlank()) {
                    Toast.makeText(AuthLoginActivity@ this, "请输入密码", Toast.LENGTH_SHORT).show()
                    binding.phoneEdit.requestFocus()
                    return
                }
                viewModel.loginWithUsername(account, phone)
            }
        }
    }

    // The install check runs before the agreement check, so a missing app is reported even when
    // the checkbox is unticked.
    fun loginWithQq() {
        if (!DeviceUtil.isQqInstalled(this)) {
            Toast.makeText(this, "请检查QQ是否安装或读取应用列表权限是否打开", Toast.LENGTH_SHORT).show()
            return
        }
        if (!binding.clearImage.isSelected) {
            Toast.makeText(this@AuthLoginActivity, "请先勾选同意《用户协议》、《隐私政策》", Toast.LENGTH_SHORT).show()
            return
        }
        // Marks the login as social, so a LOADED result never takes the phone binding branch, and
        // shows the progress bar until a result or onResume hides it.
        binding.isChecked = true
        binding.bar.visibility = View.VISIBLE
        viewModel.startSocialLogin(this@AuthLoginActivity, "qq")
    }

    fun loginWithWechat() {
        if (!DeviceUtil.isWechatInstalled(this)) {
            Toast.makeText(this, "请检查微信是否安装或读取应用列表权限是否打开", Toast.LENGTH_SHORT).show()
            return
        }
        if (!binding.clearImage.isSelected) {
            Toast.makeText(this@AuthLoginActivity, "请先勾选同意《用户协议》、《隐私政策》", Toast.LENGTH_SHORT).show()
            return
        }
        binding.isChecked = true
        binding.bar.visibility = View.VISIBLE
        viewModel.startSocialLogin(this@AuthLoginActivity, "wechat")
    }

    // Unlike the other two social entries, this one has no install check and goes straight to the
    // agreement check.
    fun loginWithWeibo() {
        if (!binding.clearImage.isSelected) {
            Toast.makeText(this@AuthLoginActivity, "请先勾选同意《用户协议》、《隐私政策》", Toast.LENGTH_SHORT).show()
            return
        }
        binding.isChecked = true
        binding.bar.visibility = View.VISIBLE
        viewModel.startSocialLogin(this@AuthLoginActivity, "weibo")
    }


    // Handles results from the verify code, country, reset and bind screens started by this
    // activity.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded for every request and result code before any filtering, so a social sign-in
        // result is passed on even when it is cancelled.
        ShareUtil.onActivityResult2(this, requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // Verify code and bind results go straight to loginSuccess without passing through the
            // authResult observer.
            if (requestCode == REQUEST_VERIFY_CODE || requestCode == REQUEST_BIND) {
                loginSuccess()
            } else if (requestCode == REQUEST_RESET) {
                Toast.makeText(this@AuthLoginActivity, "密码设置成功，请重新登录", Toast.LENGTH_SHORT).show()
            } else if (requestCode == REQUEST_SELECT_COUNTRY && data != null) {
                // A null "country" extra leaves the current code, for example "86", untouched.
                data.getStringExtra("country")?.let { binding.phoneNumber = it }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth_login)
        binding.setActivity(this)
        // Default country code, used as the "country" extra for type 0 and as the first argument
        // to loginWithPhone.
        binding.phoneNumber = "86"
        // A caller that hides the back button gets a menu instead of a close icon. Its actionItem
        // opens MainActivity, as loginSuccess does for that case.
        if (!intent.getBooleanExtra("hideBack", false)) {
            binding.toolbar.setNavigationIcon(R.drawable.icon_close)
        } else {
            binding.toolbar.inflateMenu(R.menu.menu_menu_textview)
        }
        viewModel = ViewModelProviders.of(this).get(SocialLoginViewModel::class.java)
        // LOADING hides the keyboard and shows the bar. LOADED either asks for phone binding or
        // saves the user info and finishes. ERROR shows the message only if one exists.
        viewModel.authResult.observe(this) {
            when (it.dataState.status) {
                Status.LOADING -> {
                    binding.bar.visibility = View.VISIBLE
                    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow(binding.codeEdit.windowToken, 0)
                }
                Status.LOADED -> {
                    binding.bar.visibility = View.GONE
                    // Only a type 2 form login whose returned user has is_phone equal to 0 is sent
                    // to bind a phone. Social logins set isChecked to true and skip this branch.
                    if (binding.loginType == 2 && !binding.isChecked && it.data?.list?.is_phone == 0) {
                        startActivityForResult(Intent(AuthLoginActivity@ this, AuthEnterPhoneActivity::class.java)
                                .putExtra("bind", true), REQUEST_BIND)
                    } else {
                        // Saves the user info before loginSuccess, which reads flag_new_user back
                        // through AuthAccount.userInfoLiveData.
                        it.data?.list?.let { u -> AuthAccount.saveUserInfo(u) }
                        loginSuccess()
                    }
                }
                Status.ERROR -> {
                    binding.bar.visibility = View.GONE
                    it.dataState.msg?.let { message -> Toast.makeText(AuthLoginActivity@ this, message, Toast.LENGTH_SHORT).show() }
                }
            }
        }
        toolbar.setNavigationOnClickListener {
            supportFinishAfterTransition()
        }
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.actionItem) {
                startActivity(Intent(this, MainActivity::class.java))
                supportFinishAfterTransition()
            }
            // Returns true for every item, consuming the click even when the item is not
            // actionItem.
            true
        }
        // 处理用户协议和隐私政策点击
        val agreement = getString(R.string.mine_about_protocol)
        val span = SpannableString(agreement)
        // Indices 4 to 10 and 11 to 17 mark the two clickable links in the agreement string, so
        // that string must be at least 17 characters long or setSpan throws.
        span.setSpan(ForegroundColorSpan(resources.getColor(R.color.colorText)), 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(ForegroundColorSpan(resources.getColor(R.color.colorText)), 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(UnderlineSpan(), 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(UnderlineSpan(), 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(this@AuthLoginActivity, WebActivity::class.java)
                        .putExtra("url", Api.protocolUrl))
            }
        }, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                startActivity(Intent(this@AuthLoginActivity, WebActivity::class.java)
                        .putExtra("url", Api.privacyUrl))
            }
        }, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        protocol.text = span
        // LinkMovementMethod is what makes the ClickableSpan ranges respond to taps.
        protocol.movementMethod = LinkMovementMethod.getInstance()
        binding.codeEdit.addTextChangedListener(loginButtonWatcher)
        binding.passwordEdit.addTextChangedListener(loginButtonWatcher)
        binding.phoneEdit.addTextChangedListener(loginButtonWatcher)
        // Returns true for every action, so only IME_ACTION_DONE submits and all other actions are
        // consumed without effect.
        binding.phoneEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitLogin()
            }
            true
        }

        // Switches to type 2, shows passwordEdit and bases backButton on passwordEdit's text,
        // since that field now leads the form.
        binding.registerView.setOnClickListener {
            binding.loginType = 2
            binding.backButton.visibility = if (binding.passwordEdit.text.toString().isBlank()) View.GONE else View.VISIBLE
            binding.passwordEdit.visibility = View.VISIBLE
            updateLoginButtonState()
        }
        // Switches back to type 1 and bases backButton on codeEdit's text.
        binding.closeButton.setOnClickListener {
            binding.loginType = 1
            binding.backButton.visibility = if (binding.codeEdit.text.toString().isBlank()) View.GONE else View.VISIBLE
            updateLoginButtonState()
        }
        // Clears both fields watched by visibilityWatcher, which then hides this button.
        binding.backButton.setOnClickListener {
            binding.codeEdit.setText("")
            binding.passwordEdit.setText("")
        }
        binding.clearButton.setOnClickListener {
            startActivityForResult(Intent(this, SelectCountryActivity::class.java), REQUEST_SELECT_COUNTRY)
        }
        binding.clearImage.setOnClickListener { it.isSelected = !it.isSelected }
        binding.codeEdit.addTextChangedListener(visibilityWatcher)
        binding.passwordEdit.addTextChangedListener(visibilityWatcher)
        // Toggles phoneEdit between inputType 144 with visible text and inputType 128 with masked
        // text. closeImage's selected state mirrors which mode is active.
        binding.closeImage.setOnClickListener {
            val editText = binding.phoneEdit
            if (editText.inputType == 144) {
                editText.inputType = 128
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.closeImage.isSelected = false
            } else {
                editText.inputType = 144
                editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.closeImage.isSelected = true
            }
            // Changing inputType and transformationMethod resets the cursor, so it is moved back
            // to the end of the text.
            editText.setSelection(editText.text.toString().length)
        }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tab position becomes loginType, so the tab order must match the codes used
                // by updateLoginButtonState and submitLogin.
                binding.loginType = tab.position
                binding.backButton.visibility = if (binding.codeEdit.text.toString().isBlank()) View.GONE else View.VISIBLE
                updateLoginButtonState()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        // Logs a screen entry event through MobclickAgent, paired with the success event logged in
        // loginSuccess.
        MobclickAgent.onEvent(this, "OnEnterLogin")
    }

    // Hides the bar on every return to this screen, for example after a social login has shown it
    // and left the app.
    override fun onResume() {
        super.onResume()
        binding.bar.visibility = View.GONE
    }

    // Distinct request codes that onActivityResult uses to tell apart the four screens this
    // activity starts.
    companion object {
        private const val REQUEST_VERIFY_CODE = 0x1
        private const val REQUEST_SELECT_COUNTRY = 0x2
        private const val REQUEST_RESET = 0x3
        private const val REQUEST_BIND = 0x4
    }
}
