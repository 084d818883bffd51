/*
 * Screen that checks a four-digit SMS code for a phone number taken from the launching intent.
 * Opening it starts a 60-second resend countdown through SmsCodeSender, and the send button
 * restarts it. Digits come from hardware or soft-keyboard key events in onKeyDown and are written
 * into the child TextViews of the codes layout; binding.value counts how many are filled. When all
 * four are set, the code goes to BindPhoneViewModel, binding or verifying according to the "bind"
 * extra. The result LiveData then shows loading, shows an error, or closes with RESULT_OK.
 */
package cn.renneno.music.ui.auth

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import cn.renneno.music.R
import cn.renneno.music.binding.ToolbarBinding2
import cn.renneno.music.repository.Status
import kotlin.math.max
import kotlin.math.min

class AuthVerifyCodeActivity : AppCompatActivity() {
    private lateinit var binding: ToolbarBinding2
        private lateinit var viewModel: BindPhoneViewModel
        // Seconds left before another code may be requested
        private var countdown = 0
    private fun startCountdown(country: String, phone: String) {
        // Same wait calculation as above but with the flag false: a send 40 s ago leaves 20, and
        // anything older than 60 s gives 0 and sends a new code.
        countdown =
            max(
                0L,
                60 - (System.currentTimeMillis() - SmsCodeSender
                    .getLastSendTime(country, phone, false)) / 1000
            ).toInt()
        if (countdown == 0) {
                SmsCodeSender.sendSmsCode(country, phone, false)
                countdown = 60
            }
        // The countdown field is shown and then lowered on each tick; onFinish forces the button
        // back to its enabled state.
        object : android.os.CountDownTimer(countdown * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                        setSendButtonState(countdown--)
                    }

                override fun onFinish() {
                        setSendButtonState(0)
                    }
            }.start()
        setSendButtonState(countdown)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth_verify_code)
        viewModel = ViewModelProviders.of(this)
                .get(BindPhoneViewModel::class.java)
        viewModel.result.observe(this) {
                if (it.dataState.status == Status.LOADING) {
                        findViewById<View>(R.id.loading).visibility = View.VISIBLE
                    } else if (it.dataState.status == Status.LOADED) {
                        // The keyboard is hidden before closing, since this screen may have forced
                        // it open.
                        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(findViewById<TextView>(R.id.phone).windowToken, 0)
                        setResult(RESULT_OK)
                        supportFinishAfterTransition()
                    } else if (it.dataState.status == Status.ERROR) {
                        findViewById<View>(R.id.loading).visibility = View.GONE
                        val msg = it.dataState.msg
                        if (msg != null) {
                                val toast = Toast.makeText(this@AuthVerifyCodeActivity, msg, Toast.LENGTH_SHORT)
                                toast.show()
                            }
                    }
            }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
                supportFinishAfterTransition()
            }
        val phone = intent.getStringExtra("phone") ?: ""
        val code = intent.getStringExtra("country") ?: ""
        // The prompt is set before the countdown starts, whether or not a send actually happens
        // now.
        findViewById<TextView>(R.id.phone).text = "验证码已发送至+$code $phone"
        startCountdown(code, phone)
        findViewById<TextView>(R.id.send).setOnClickListener {
                requestCode()
            }
        findViewById<LinearLayout>(R.id.codes).setOnClickListener {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                // Tapping the code boxes forces the soft keyboard open, because the boxes are
                // plain TextViews and key events are read at activity level.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1)
            }
    }

    private fun requestCode() {
        val phone = intent.getStringExtra("phone") ?: ""
        val code = intent.getStringExtra("country") ?: ""
        startCountdown(code, phone)
    }

    /**
     * Zero or less enables the resend label; a positive count disables the button and shows the
     * seconds remaining.
     */
    private fun setSendButtonState(i: Int) {
        val send = findViewById<TextView>(R.id.send)
        if (i <= 0) {
                send.text = "重新发送"
                send.isEnabled = true
            } else {
                send.text = "${i}秒后可再次发送"
                send.isEnabled = false
            }
    }

    // Digit keys fill the four code boxes and submit once all are set; delete clears the last one
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Example: with value 2, pressing 7 writes "7" into box 2 and raises value to 3. Reaching
        // 4 submits the joined text of all four boxes.
        if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
                if (binding.value < 4) {
                        val wheel = findViewById<LinearLayout>(R.id.codes).getChildAt(binding.value) as TextView
                        wheel.text = (keyCode - KeyEvent.KEYCODE_0).toString()
                    }
                // value never goes above 4, so it can always index the four boxes.
                binding.value = min(4, binding.value + 1)
                if (binding.value == 4) {
                        val code = StringBuilder()
                        for (i in 0..3) {
                                val text =
                                    findViewById<LinearLayout>(R.id.codes).getChildAt(i) as TextView
                                code.append(text.text.toString())
                            }
                        val phone = intent.getStringExtra("phone") ?: ""
                        val countryCode = intent.getStringExtra("country") ?: ""
                        // The "bind" extra picks binding the phone over plain verification; both
                        // receive the same country, phone and four-digit code.
                        if (intent.getBooleanExtra("bind", false)) {
                                viewModel.bindPhone(countryCode, phone, code.toString())
                            } else {
                                viewModel.verifyPhoneCode(countryCode, phone, code.toString())
                            }
                    }
                return true
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                // The index is clamped to 0..3. With value 0, delete clears box 0 and value stays
                // 0; with value 3, it clears box 2 and value becomes 2.
                val text =
                    findViewById<LinearLayout>(R.id.codes).getChildAt(min(3, max(0, binding.value - 1))) as TextView
                text.text = ""
                binding.value = max(0, binding.value - 1)
                return true
            } else {
                // Other keys, such as back, keep their default handling.
                return super.onKeyDown(keyCode, event)
            }
    }
}
