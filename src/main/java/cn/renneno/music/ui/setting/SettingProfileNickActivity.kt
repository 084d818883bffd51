/*
 * Screen that edits the signed-in user's nickname. The edit box is filled from
 * AuthAccount.userInfoLiveData. The toolbar OK item sends the text, together with the user's uid,
 * to NicknameViewModel. The observer on viewModel.result moves the loading view through the
 * LOADING, LOADED and ERROR states. Only on LOADED is the new nickname written into the cached
 * user info and saved through AuthAccount, and then the screen closes.
 */
package cn.renneno.music.ui.setting

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import cn.renneno.music.R
import cn.renneno.music.repository.Status
import cn.renneno.music.ui.auth.AuthAccount

class SettingProfileNickActivity : AppCompatActivity() {
    lateinit var viewModel: NicknameViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setting_profile_nick)
        viewModel = ViewModelProviders.of(this).get(NicknameViewModel::class.java)
        // The saved nickname is read from the edit box when the LOADED state arrives, not taken
        // from the response.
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
                    userInfo?.nickname = findViewById<EditText>(R.id.content).text.toString()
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
                // The uid is converted to Int for the request. With no cached user or no uid,
                // nothing is sent, but the item still counts as handled.
                AuthAccount.userInfoLiveData.value?.uid?.toInt()?.let { id ->
                    viewModel.updateNickname(
                        id, findViewById<EditText>(R.id.content).text.toString()
                    )
                }
                return@setOnMenuItemClickListener true
            }
            false
        }
        // Refills the edit box with the cached nickname each time the user info changes. A null
        // user gives an empty box.
        AuthAccount.userInfoLiveData.observe(this) {
            findViewById<EditText>(R.id.content).setText(it?.nickname)
        }
    }
}
