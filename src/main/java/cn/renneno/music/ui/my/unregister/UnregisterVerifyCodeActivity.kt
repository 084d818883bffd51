/*
 * Drives the verification step of closing an account: it shows where a code was sent, requests a
 * code by email or SMS (at most once per 60 seconds per target), collects a four-digit code from
 * key presses, and then submits the closure. The intent's "action" extra picks the channel (1
 * email, 2 phone) and is read again in showMaskedTargetAndSend and onKeyDown. Results come back
 * through LiveData: a verified code triggers submitReason with the reason extra, and a successful
 * closure shows a dialog that logs the user out. countdownSeconds is shared by the send helpers,
 * the CountDownTimer and the resend button.
 */
package cn.renneno.music.ui.my.unregister

import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import cn.renneno.music.R
import cn.renneno.music.ShareUtil
import cn.renneno.music.databinding.ActivityUnregisterVerifyCodeBinding
import cn.renneno.music.binding.ConstraintTextBinding
import cn.renneno.music.dialog.CustomDialogHelper
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.utils.UrlRouter
import cn.renneno.music.utils.getStringCompat
import cn.renneno.music.utils.hideKeyboard
import cn.renneno.music.utils.setupNavigateBack
import cn.renneno.music.utils.toggleSoftKeyboard
import kotlin.math.max
import kotlin.math.min

class UnregisterVerifyCodeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityUnregisterVerifyCodeBinding
    private val codeViewModel: VerifyCodeViewModel by viewModels()
    private val unregisterViewModel: UnregisterViewModel by viewModels()
    /**
     * Closure reason from the intent's "reason" extra; it is held until the code is verified and
     * then passed to submitReason.
     */
    private var reason: String=""
    /**
     * Seconds left before another code may be sent; set by the send helpers and decremented by the
     * timer in startCountdown.
     */
    private var countdownSeconds: Int = 0

    /**
     * Works out the remaining wait from the last email send time. A target never sent to has time
     * 0, so the wait is 0 and a code is requested; one sent 25 seconds ago gives 60 - 25 = 35
     * seconds and no request. Either way the countdown starts, so the resend button shows the
     * wait.
     */
    private fun sendEmailCodeIfAllowed(email: String) {
        val lastSendTime = VerifyCodeViewModel.getEmailLastSendTime(email)
        val elapsedTime = System.currentTimeMillis() - lastSendTime
        countdownSeconds = max(0, 60 - (elapsedTime / 1000)).toInt()
        if (countdownSeconds==0) {
            codeViewModel.requestEmailCode(email)
            countdownSeconds = 60
        }
        startCountdown()
    }

    /**
     * Same throttle as the email path, keyed on area code plus phone; type chooses the code
     * purpose passed to requestSmsCode.
     */
    private fun sendPhoneCodeIfAllowed(areaCode: String, phone: String, type: CodeType) {
        val lastSendTime = VerifyCodeViewModel.getPhoneLastSendTime(areaCode, phone)

        val elapsedTime = System.currentTimeMillis() - lastSendTime
        countdownSeconds = max(0, 60 - (elapsedTime / 1000)).toInt()
        if (countdownSeconds==0) {
            codeViewModel.requestSmsCode(areaCode, phone, type)
            countdownSeconds = 60
        }
        startCountdown()
    }

    /**
     * Reads the channel from the intent, shows the masked target and requests a code. An action
     * other than 1 or 2 shows nothing and sends nothing, and type is used only on the phone path.
     */
    private fun showMaskedTargetAndSend(type: CodeType) {

        when (intent.getIntExtra("action", 0)) {
            1 -> {
                val email = intent.getStringExtra("email") ?: ""
                binding.target.text = "${getStringCompat(R.string.verify_code_sent_to)} $email"
                sendEmailCodeIfAllowed(email)
            }
            2 -> {
                val phone = intent.getStringExtra("phone") ?: ""
                val areaCode = intent.getStringExtra("area_code") ?: ""
                if (phone.length==11) {
                    // An 11-digit number keeps its first three and last four digits, e.g.
                    // 12345678901 becomes 123****8901.
                    val hidePhone = phone.replaceRange(3, 7, "****")
                    binding.target.text = "${getStringCompat(R.string.verify_code_sent_to)} $hidePhone"
                } else {
                    // Mask all but the first two and last four digits
                    val mask = StringBuilder()
                    for (i in 0..phone.length - 6) {
                        mask.append("*")
                    }
                    val hidePhone = phone.replaceRange(2, phone.length - 4, mask.toString())
                    binding.target.text = "${getStringCompat(R.string.verify_code_sent_to)} $hidePhone"
                }
                sendPhoneCodeIfAllowed(areaCode, phone, type)
            }
        }
    }

    private fun handleNavigationClick(view: View) {
        hideKeyboard(this, view)
        this.supportFinishAfterTransition()
    }

    /**
     * Handles the result of checking the entered code. On success the loading indicator stays
     * visible because the closure request follows at once and its handler hides it. On error the
     * digits already typed stay in the boxes.
     */
    private fun handleVerifyStateChange(state: ResponseData<*>) {
        when (state.dataState.status) {
            Status.LOADING -> {
                binding.loading.visibility = View.VISIBLE
            }
            Status.LOADED -> {
                binding.container.clearFocus()
                hideKeyboard(this, binding.target)
                unregisterViewModel.submitReason(reason)
            }
            Status.ERROR -> {
                binding.loading.visibility = View.GONE
                state.dataState.msg?.let {
                    Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {}
        }
    }

    /**
     * Handles the closure result. On success a dialog that cannot be cancelled is shown, and only
     * tapping its label logs the user out of the account and the three share platforms, routes
     * onward through UrlRouter and closes this screen.
     */
    private fun handleUnregisterStateChange(state: ResponseData<*>) {
        when (state.dataState.status) {
            Status.LOADED -> {
                binding.loading.visibility = View.GONE
                CustomDialogHelper.show<ConstraintTextBinding>(
                        this,
                        R.layout.dialog_close_account_success,
                        cancelable = false
                ) { vb, dialog ->
                    vb?.labelText?.setOnClickListener {
                        dialog?.dismiss()
                        AuthAccount.logout()
                        ShareUtil().logout(this, ShareUtil.ShareType.Wechat, null)
                        ShareUtil().logout(this, ShareUtil.ShareType.QQ, null)
                        ShareUtil().logout(this, ShareUtil.ShareType.Weibo, null)
                        UrlRouter.handleUrl(this, "renrevel://main/account")
                        this.supportFinishAfterTransition()
                    }
                }
            }
            Status.ERROR -> {
                binding.loading.visibility = View.GONE
                state.dataState.msg?.let {
                    Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                }
            }
            else -> {}
        }
    }

    /**
     * Only errors from sending a code are shown; success needs no action because the countdown
     * already started when the send was made.
     */
    private fun handleSendCodeState(state: ResponseData<*>) {
        when (state.dataState.status) {
            Status.ERROR -> {
                state.dataState.msg?.let {
                    Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
                }
            }
            else->{}
        }
    }

    private fun handleResendClick(view: View) {
        // The resend button is disabled while the countdown runs, so this runs only after it
        // reaches 0; the send helpers still check the stored time again.
        showMaskedTargetAndSend(CodeType.CANCEL_ACCOUNT)
    }

    private fun handleCodeBoxClick(view: View) {
        // Focusing the code container and toggling the soft keyboard lets digit presses reach
        // onKeyDown, which fills the boxes.
        binding.container.requestFocus()
        toggleSoftKeyboard(this)
    }

    /**
     * At 0 or below the button is enabled with the plain resend label; otherwise it is disabled
     * and shows the seconds left, e.g. 35 gives "35s" followed by the wait label.
     */
    private fun updateResendButton(seconds: Int) {
        if (seconds<=0){
            binding.resend.text = getStringCompat(R.string.verify_code_resend)
            binding.resend.isEnabled = true
        }else{
            binding.resend.text = "${seconds}s ${getStringCompat(R.string.verify_code_resend_later)}"
            binding.resend.isEnabled = false
        }
    }

    private fun startCountdown() {
        // Runs for countdownSeconds seconds, ticking once per second. Each tick shows the current
        // value and then decrements it, so a 60-second run shows 60, 59 and so on; onFinish resets
        // the button.
        object : CountDownTimer(countdownSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                updateResendButton(countdownSeconds--)
            }

            override fun onFinish() {
                updateResendButton(0)
            }
        }.start()
        // Updates the button at once so the wait shows before the first tick arrives.
        updateResendButton(countdownSeconds)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUnregisterVerifyCodeBinding.inflate(layoutInflater).also { setContentView(it.root) }
        binding.toolbar.apply {
            setupNavigateBack(this)
            val actionBarTitle = findViewById<AppCompatTextView>(R.id.action_bar_title)
            // Action 1 titles the screen for email; every other value gets the phone title.
            when (intent.getIntExtra("action", 0)) {
                1 -> {
                    actionBarTitle.text = getStringCompat(R.string.cancel_account_email_verify)
                }
                else -> {
                    actionBarTitle.text = getStringCompat(R.string.cancel_account_phone_verify)
                }
            }
        }
        binding.toolbar.setNavigationOnClickListener { v -> handleNavigationClick(v) }
        reason = intent.getStringExtra("reason") ?: ""
        // Observers are attached before the first send below. A verified code leads to
        // submitReason, whose result arrives through getReasonResult.
        unregisterViewModel.getCodeResult().observe(this) {
            handleVerifyStateChange(it)
        }
        unregisterViewModel.getReasonResult().observe(this) { state ->
            handleUnregisterStateChange(state)
        }
        codeViewModel.result.observe(this) {
            handleSendCodeState(it)
        }
        showMaskedTargetAndSend(CodeType.CANCEL_ACCOUNT)

        binding.resend.setOnClickListener { v -> handleResendClick(v) }
        binding.container.setOnClickListener { v -> handleCodeBoxClick(v) }
    }

    /**
     * Digit keys fill the four code boxes in order, with binding.position as the next free index;
     * position is capped at 4, and when it reaches 4 the four box texts are joined and sent for
     * verification. Delete clears the last filled box and steps position back, stopping at 0.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
            if (binding.position < 4) {
                val t = binding.container.getChildAt(binding.position) as TextView
                // KEYCODE_0 to KEYCODE_9 are consecutive, so subtracting KEYCODE_0 gives the
                // digit.
                t.text = (keyCode - KeyEvent.KEYCODE_0).toString()
            }
            binding.position = min(4, binding.position + 1)
            if (binding.position == 4) {
                val code = StringBuilder()
                for (w in 0 until 4) {
                    val t = binding.container.getChildAt(w) as TextView
                    code.append(t.text.toString())
                }
                // The email branch passes false, the email and an empty area code; the phone
                // branch passes true, the phone and its area code. Other actions send nothing.
                when (intent.getIntExtra("action", 0)){
                    1-> {
                        unregisterViewModel.requestCode(
                                false,
                                intent.getStringExtra("email") ?: "",
                                code.toString(),
                                ""
                        )
                    }
                    2-> {
                        unregisterViewModel.requestCode(
                                true,
                                intent.getStringExtra("phone") ?: "",
                                code.toString(),
                                intent.getStringExtra("area_code") ?: ""
                        )
                    }
                    else->{}
                }
            }
            return true
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            // Example: position 4 clears box 3 and becomes 3; position 0 clears box 0 and stays 0.
            val ww = max(0, binding.position - 1)
            val t = binding.container.getChildAt(min(3, ww)) as TextView
            t.text = ""
            binding.position = max(0, binding.position - 1)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
