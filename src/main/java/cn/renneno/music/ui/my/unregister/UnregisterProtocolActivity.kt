/*
 * Shows the unregistration agreement screen and, after the agree box is ticked and commit is
 * pressed, either submits the unregister request or forwards to code verification. When the intent
 * carries neither a phone nor an email, the request is sent at once with the reason extra.
 * Otherwise every extra is passed on to UnregisterVerifyCodeActivity. On success, a non-cancelable
 * dialog's label logs the user out locally and from three share platforms, routes to the account
 * page and finishes this screen.
 */
package cn.renneno.music.ui.my.unregister

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import cn.renneno.music.R
import cn.renneno.music.ShareUtil
import cn.renneno.music.binding.ConstraintTextBinding
import cn.renneno.music.dialog.CustomDialogHelper
import cn.renneno.music.api.Api
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.utils.UrlRouter
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setGone
import cn.renneno.music.utils.setStartDrawable
import cn.renneno.music.utils.setupNavigateBack

class UnregisterProtocolActivity : AppCompatActivity() {

    /**
     * Toggled by the agree view; while it is false, commit only shows a toast.
     */
    private var agreed = false

    private fun jumpUnregister() {
        val phone = intent.getStringExtra("phone") ?: ""
        val email = intent.getStringExtra("email") ?: ""
        // Missing extras count as empty strings, so an intent with neither value takes the direct
        // request path.
        if (phone.isEmpty() && email.isEmpty()) {
            val reason = intent.getStringExtra("reason") ?: ""
            // Both callbacks hide the loading view first; a null success body leaves the screen
            // open with no dialog.
            Api.apiService.unregister(reason).doRequest(
                success = {
                    setGone(findViewById<View>(R.id.loading))
                    it ?: return@doRequest
                    CustomDialogHelper.show<ConstraintTextBinding>(
                        this,
                        R.layout.dialog_unregister_review,
                        cancelable = false
                    ) { viewHolder, dialog ->
                        viewHolder?.labelText?.setDebouncedClickListener {
                            // The local session is cleared first, then the app routes to the
                            // account page, logs out of WeChat, QQ and Weibo, and finishes; the
                            // dialog is dismissed last.
                            AuthAccount.logout()
                            UrlRouter.handleUrl(this, "renrevel://main/account")
                            ShareUtil().logout(this, ShareUtil.ShareType.Wechat, null)
                            ShareUtil().logout(this, ShareUtil.ShareType.QQ, null)
                            ShareUtil().logout(this, ShareUtil.ShareType.Weibo, null)
                            supportFinishAfterTransition()
                            dialog?.dismiss()
                        }
                    }
                },
                error = { _, _, s ->
                    setGone(findViewById<View>(R.id.loading))
                    s?.let {
                        // A toast appears only when the error callback supplies a non-null
                        // message.
                        Toast.makeText(this, s, Toast.LENGTH_SHORT).show()
                    }
                }
            )
        } else {
            val intent = Intent(this, UnregisterVerifyCodeActivity::class.java)
            // Copies all incoming extras, including phone, email and reason, so the next screen
            // sees the same data; with no extras, an empty Bundle is added.
            intent.putExtras(this.intent.extras ?: Bundle())
            startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.unregister_protocol)

        findViewById<Toolbar>(R.id.toolbar)?.let {
            setupNavigateBack(it)
        }

        findViewById<AppCompatTextView>(R.id.agree)?.setDebouncedClickListener {
            // Flips the state and swaps the checkbox drawable to match it.
            agreed = !agreed
            findViewById<AppCompatTextView>(R.id.agree)?.setStartDrawable(
                if (agreed) R.drawable.icon_checkbox_active else R.drawable.icon_checkbox_normal
            )
        }

        findViewById<AppCompatTextView>(R.id.commit)?.setDebouncedClickListener {
            // Commit is gated on agreed, so jumpUnregister never runs before the box is ticked.
            if (!agreed) {
                val message = getString(R.string.you_have_to_agree)
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
            } else {
                jumpUnregister()
            }
        }
    }

}
