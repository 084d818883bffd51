/*
 * Screen that edits the signed-in user's signature and shows a remaining-character counter. The
 * edit box is filled from AuthAccount.userInfoLiveData. The toolbar OK item sends its text, with
 * the user's uid, to SignatureViewModel. The observer on viewModel.result shows or hides the
 * loading view. On LOADED it copies the text into the cached user info, saves it through
 * AuthAccount and closes the screen. The activity is also its own TextWatcher, so every edit
 * refreshes the counter.
 */
package cn.renneno.music.ui.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import cn.renneno.music.R
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.auth.AuthAccount

class SettingProfileSignatureActivity : AppCompatActivity(), TextWatcher {
    lateinit var viewModel: SignatureViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_profile_signature)
        viewModel = ViewModelProviders.of(this).get(SignatureViewModel::class.java)
        // The same states as the nickname screen. On success the signature stored locally is the
        // edit box text at the moment LOADED arrives.
        viewModel.result.observe(this) {
            when (it.dataState.status) {
                Status.LOADING -> {
                    findViewById<View>(R.id.loading).visibility = View.VISIBLE
                }
                Status.LOADED -> {
                    findViewById<View>(R.id.loading).visibility = View.GONE
                    Toast.makeText(this, R.string.modify_success, Toast.LENGTH_SHORT).show()
                    val userInfo = AuthAccount.userInfoLiveData.value
                    // If no user info is cached, nothing is set and saveUserInfo receives null.
                    userInfo?.signature = findViewById<AppCompatEditText>(R.id.content).text.toString()
                    AuthAccount.saveUserInfo(userInfo)
                    supportFinishAfterTransition()

                }
                Status.ERROR -> {
                    findViewById<View>(R.id.loading).visibility = View.GONE
                    Toast.makeText(this, it.dataState.msg, Toast.LENGTH_SHORT).show()

                }
            }

        }
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            supportFinishAfterTransition()
        }
        findViewById<Toolbar>(R.id.toolbar).inflateMenu(R.menu.action_ok)
        findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener {
            if (it.itemId == R.id.action_ok) {
                // The uid is converted to Int. Without a cached user or uid, no request is sent,
                // yet the menu item is still reported as handled.
                AuthAccount.userInfoLiveData.value?.uid?.toInt()?.let { id ->
                    viewModel.updateSignature(
                        id, findViewById<AppCompatEditText>(R.id.content).text.toString()
                    )
                }
                return@setOnMenuItemClickListener true
            }
            false
        }
        AuthAccount.userInfoLiveData.observe(this) {
            findViewById<AppCompatEditText>(R.id.content).setText(it?.signature)
        }
        // The watcher is added in onCreate, before the user info observer first delivers. LiveData
        // dispatches only once the activity is started, so the prefilled signature also updates
        // the counter.
        findViewById<AppCompatEditText>(R.id.content).addTextChangedListener(this)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    /**
     * Counts down from 30 using the whole field's current length, not the change arguments. For
     * example, 12 characters typed gives 18/30.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        findViewById<TextView>(R.id.indicator).text =
            "${30 - findViewById<AppCompatEditText>(R.id.content).text.toString().length}/30"
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
