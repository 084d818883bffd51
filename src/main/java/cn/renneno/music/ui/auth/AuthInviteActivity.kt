/*
 * Screen for entering an invite code, with a toolbar action to skip it. Tapping OK hands the
 * trimmed code to the view model and shows the loading view. The view model's result, observed
 * from onCreate, drives onInviteResult: it either opens MainActivity with flag_new_user set, or
 * hides the loading view and shows the error text. Both ways out hide the keyboard, start
 * MainActivity and finish this screen.
 */
package cn.renneno.music.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import cn.renneno.music.R
import cn.renneno.music.network.utils.ResponseData
import cn.renneno.music.network.bean.SimpleBean
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.main.MainActivity
import com.umeng.analytics.MobclickAgent

class AuthInviteActivity : AppCompatActivity() {

    /**
     * Obtained through viewModels(), so it is scoped to this activity and survives configuration
     * changes.
     */
    private val viewModel: VerifyCodeViewModel by viewModels()

    /**
     * Only LOADED and ERROR are handled; any other status leaves the loading view as it is.
     */
    private fun onInviteResult(result: ResponseData<SimpleBean>) {
        if (result.dataState.status == Status.LOADED) {
            MobclickAgent.onEvent(applicationContext, "onActionLoginInviteSuccess")
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                findViewById<AppCompatEditText>(R.id.code).windowToken,
                0
            )
            startActivity(
                Intent(this, MainActivity::class.java).putExtra(
                    "flag_new_user",
                    true
                )
            )
            // Finishing removes this screen, so going back from MainActivity does not return here.
            supportFinishAfterTransition()
        } else if (result.dataState.status == Status.ERROR) {
            findViewById<View>(R.id.loading).visibility = View.GONE
            // A null message hides the loading view without showing a toast.
            result.dataState.msg?.run {
                Toast.makeText(this@AuthInviteActivity, this, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Returns true for every item, so any click counts as handled, even when it is not skip.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.skip) {
            val inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                findViewById<AppCompatEditText>(R.id.code).windowToken,
                0
            )
            // Unlike a successful invite, skipping starts MainActivity without flag_new_user.
            startActivity(Intent(this, MainActivity::class.java))
            supportFinishAfterTransition()
        }
        return true
    }

    private fun onOkClick(view: View) {
        // The loading view stays visible until onInviteResult sees ERROR or leaves the screen.
        viewModel.code.value = findViewById<AppCompatEditText>(R.id.code).text.toString().trim()
        findViewById<View>(R.id.loading).visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite)
        MobclickAgent.onEvent(applicationContext, "onEnterLoginInvite")
        // With this activity as lifecycle owner, results arrive only while it is started, and the
        // observer is removed on destroy.
        viewModel.result.observe(this, Observer<ResponseData<SimpleBean>> { result ->
            onInviteResult(result)
        })
        findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener { onMenuItemClick(it) }
        findViewById<AppCompatButton>(R.id.ok).setOnClickListener { onOkClick(it) }
        findViewById<AppCompatEditText>(R.id.code).apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // A blank value such as "  " disables OK, while " a" enables it. This runs
                    // only when the text changes, so OK starts in whatever state the layout gives
                    // it.
                    this@AuthInviteActivity.findViewById<AppCompatButton>(R.id.ok).isEnabled =
                        !(s == null || s.isBlank())
                }

                override fun afterTextChanged(editable: Editable?) {
                }
            })
        }
    }

}
