/*
 * Collects a phone number and country code for one of two flows chosen by the "bind" extra:
 * binding a phone, or resetting a password. The country code starts as "86" and is replaced by the
 * result of SelectCountryActivity. Submit is enabled only for non-blank input and passes the
 * trimmed number and code on to the verify-code or reset screen. When that screen returns OK, this
 * one also finishes with OK, so the caller sees the whole flow done in one step.
 */
package cn.renneno.music.ui.auth

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import cn.renneno.music.R
import cn.renneno.music.binding.TextInputBinding

class AuthEnterPhoneActivity : AppCompatActivity() {

    private lateinit var binding: TextInputBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_auth_enter_phone)
        // binding.text holds the country code shown on the label and sent as the "country" extra.
        binding.text = "86"

        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener(this::onBackClick)
        binding.inputEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Whitespace-only input shows the clear icon but keeps submit disabled, since the
                // two checks differ.
                binding.submitButton.isEnabled = !editable.isNullOrBlank()
                binding.icon.also {
                    it.visibility = if (editable?.isNotEmpty() == true) View.VISIBLE else View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.icon.setOnClickListener(this::onClearClick)
        binding.label.setOnClickListener(this::onCountryClick)

        // Read once here; it fixes both the title and which screen submit opens.
        val isBind = intent.getBooleanExtra("bind", false)
        findViewById<AppCompatTextView>(R.id.actionbar_title).also {
            it.text = if (isBind) "绑定手机号" else "忘记密码"
        }

        binding.submitButton.setOnClickListener { onNextClick(isBind, it) }
    }

    private fun onBackClick(v: View) {
        supportFinishAfterTransition()
    }

    private fun onClearClick(v: View) {
        binding.inputEdit.setText("")
    }

    private fun onCountryClick(v: View) {
        startActivityForResult(
            Intent(this, SelectCountryActivity::class.java),
            REQUEST_SELECT_COUNTRY
        )
    }

    private fun onNextClick(isBind: Boolean, v: View) {
        var intent: Intent
        var requestCode: Int
        if (isBind) {
            intent = Intent(this, AuthVerifyCodeActivity::class.java)
                .putExtra("country", binding.text)
                .putExtra("phone", binding.inputEdit.text.toString().trim())
                .putExtra("bind", true)
            requestCode = REQUEST_BIND
        } else {
            intent = Intent(this, AuthResetActivity::class.java)
                .putExtra("country", binding.text)
                .putExtra("phone", binding.inputEdit.text.toString().trim())
            requestCode = REQUEST_RESET
        }
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Cancelled results are ignored, and the country code changes only when the result carries
        // a "country" extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_SELECT_COUNTRY) {
                data?.getStringExtra("country")?.also {
                    binding.text = it
                }
            } else if (requestCode == REQUEST_BIND || requestCode == REQUEST_RESET) {
                // A finished bind or reset also closes this screen with OK.
                setResult(RESULT_OK)
                supportFinishAfterTransition()
            }
        }
    }

    /**
     * Each code marks which started screen a result in onActivityResult belongs to.
     */
    companion object {
        private const val REQUEST_SELECT_COUNTRY = 1
        private const val REQUEST_RESET = 2
        private const val REQUEST_BIND = 3
    }
}
