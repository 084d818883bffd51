/*
 * Screen for resetting or recovering a password with an SMS code. It reads phone, country and a
 * reset flag from the launching intent and runs a 60-second resend countdown through
 * SmsCodeSender. It then submits the code and new password to PhoneRegisterViewModel. The view
 * model's result LiveData drives a loading view, and on LOADED the screen sets RESULT_OK and
 * closes. startCountdown runs once from onCreate and again from each send-button tap; every call
 * starts its own CountDownTimer that lowers the shared countdown field, and setSendButtonState
 * turns that value into the button's label and enabled state.
 */
package cn.renneno.music.ui.auth

import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import cn.renneno.music.R
import cn.renneno.music.binding.FormBinding
import cn.renneno.music.repository.Status
import kotlin.math.max

class AuthResetActivity : AppCompatActivity() {
        private lateinit var viewModel: PhoneRegisterViewModel
        private lateinit var binding: FormBinding
    // Seconds left before another code may be requested
    private var countdown = 0

    /**
     * isSend is true only when the user tapped the send button; reset comes from the intent and,
     * on the first call, decides whether a code goes out at once.
     */
    private fun startCountdown(isSend: Boolean, reset: Boolean, country: String, phone: String) {
        // Seconds still to wait, taken from the last send time that SmsCodeSender recorded for
        // this number. If the last send was 25 s ago, this gives 60 - 25 = 35; if it was 90 s ago,
        // it gives -30, which is clamped to 0.
        countdown =
            max(
                0L,
                60 - (System.currentTimeMillis() - SmsCodeSender
                    .getLastSendTime(country, phone, true)) / 1000
            ).toInt()
        if (countdown == 0) {
            // A code is sent automatically on open only outside reset mode; in reset mode the user
            // must tap send first. A send restarts the wait at 60.
            if (isSend || !reset) {
                SmsCodeSender.sendSmsCode(country, phone, true)
                countdown = 60
            }
        }
        // This branch is reached only in reset mode before any code has gone out, so the prompt
        // invites sending; every other case reports a code as sent.
        if (countdown == 0 && !isSend && reset) {
            findViewById<TextView>(R.id.phone).text = "发送验证码至+${country} ${phone}，并设置新的登录密码"
        } else {
            findViewById<TextView>(R.id.phone).text = "验证码已发送至+${country} ${phone}"
        }
        // The timer ticks each second but shows the countdown field rather than
        // millisUntilFinished. Each tick displays the current value and then lowers it by one.
        object : android.os.CountDownTimer(countdown * 1000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                setSendButtonState(
                    reset,
                    countdown--
                )
            }

            override fun onFinish() {
                setSendButtonState(reset, 0)
            }
        }.start()
        // Shows the starting state at once, because the first onTick may fire only after the timer
        // begins.
        setSendButtonState(reset, countdown)
    }

        /**
         * Enables the submit button only while both watched inputs are non-blank; it is attached
         * to the code and password fields in onCreate.
         */
        private val textWatcher = object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        binding.submitButton.isEnabled =
                                !(binding.passwordInput.text.toString().isBlank() || binding.nameInput.text.toString().isBlank())
                            }

                override fun afterTextChanged(s: Editable?) {
                    }
            }

    /**
     * A count of zero or less enables the button. The label depends on the flag: the initial send
     * text when it is true, the resend text otherwise. Any positive count disables the button and
     * shows the seconds left.
     */
    private fun setSendButtonState(isSend: Boolean, i: Int) {
        val button = findViewById<AppCompatButton>(R.id.send)
        if (i <= 0) {
            button.text = if (isSend) "发送验证码" else "重新发送"
            button.isEnabled = true
        } else {
            button.text = "${i}秒后可再次发送"
            button.isEnabled = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth_reset)
        viewModel = ViewModelProviders.of(this)
                .get(PhoneRegisterViewModel::class.java)
        // LOADING shows the overlay; LOADED hides it and closes with RESULT_OK. ERROR hides it and
        // shows the message only when one is present.
        viewModel.result.observe(this) {
                if (it.dataState.status == Status.LOADING) {
                        findViewById<View>(R.id.loading).visibility = View.VISIBLE
                    } else if (it.dataState.status == Status.LOADED) {
                        findViewById<View>(R.id.loading).visibility = View.GONE
                        setResult(RESULT_OK)
                        supportFinishAfterTransition()
                    } else if (it.dataState.status == Status.ERROR) {
                        findViewById<View>(R.id.loading).visibility = View.GONE
                        val msg = it.dataState.msg
                        if (msg != null) {
                                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                            }
                    }
            }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
                supportFinishAfterTransition()
            }
        // Toggles the password between hidden and visible
        findViewById<AppCompatImageView>(R.id.visibility).setOnClickListener {
                val obj = findViewById<AppCompatEditText>(R.id.password)
                val view = findViewById<AppCompatImageView>(R.id.visibility)
                // The current input type decides the direction: a visible password becomes masked
                // (false), and anything else becomes visible (true). The result marks the eye icon
                // as selected.
                val z = if (obj.inputType == (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                        obj.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        obj.transformationMethod = PasswordTransformationMethod.getInstance()
                        false
                    } else {
                        obj.inputType =
                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                        obj.transformationMethod =
                            HideReturnsTransformationMethod.getInstance()
                        true
                    }
                view.isSelected = z
                // Changing the input type or transformation can move the cursor, so it is put back
                // at the end of the text.
                obj.setSelection(obj.text.toString().length)
            }
        findViewById<AppCompatEditText>(R.id.code).addTextChangedListener(textWatcher)
        findViewById<AppCompatEditText>(R.id.password).addTextChangedListener(textWatcher)
        findViewById<AppCompatButton>(R.id.send).setOnClickListener {
                requestCode()
            }
        findViewById<AppCompatButton>(R.id.next).setOnClickListener {
                submitReset()
            }
        // Missing extras become empty strings, so later steps run even without a phone or country.
        val phone = intent.getStringExtra("phone") ?: ""
        val countryCode = intent.getStringExtra("country") ?: ""
        val reset = intent.getBooleanExtra("reset", false)
        findViewById<AppCompatTextView>(R.id.actionbar_title)
            .setText(if (reset) "重置密码" else "忘记密码")
        // The first call passes isSend = false, so a code is sent automatically only when reset is
        // false.
        startCountdown(false, reset, countryCode, phone)
    }

    /**
     * The code is trimmed but the password is not, so spaces inside the password are kept.
     */
    private fun submitReset() {
        val code = findViewById<AppCompatEditText>(R.id.code).text.toString().trim()
        val password = findViewById<AppCompatEditText>(R.id.password).text.toString()
        if (code.isBlank()) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show()
                binding.hintText.requestFocus()
            } else if (password.isBlank()) {
                Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show()
                binding.passwordInput.requestFocus()
            } else {
                val phone = intent.getStringExtra("phone") ?: ""
                val countryCode = intent.getStringExtra("country") ?: ""
                // The phone and country are read again from the intent, not from the screen,
                // because the user cannot edit them here.
                viewModel.registerWithCode(countryCode, phone, password, code)
            }
    }

    private fun requestCode() {
        val phone = intent.getStringExtra("phone") ?: ""
        val countryCode = intent.getStringExtra("country") ?: ""
        startCountdown(true, intent.getBooleanExtra("reset", false), countryCode, phone)
    }
}
