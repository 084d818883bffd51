/*
 * Shows a privacy consent dialog until acceptance is stored in the confirmPrivacy preference.
 * showPrivacyDialogIfNeeded builds a bottom dialog that back presses and outside taps cannot
 * close. Its dismissal hands the caller's callback a shared flag. Agreeing closes the dialog and
 * saves consent, while refusing clears the flag and ends the process. The single privacyDialog
 * field lets repeat calls and dismissDialog reach the dialog currently shown.
 */
package cn.renneno.music.ui.start

import android.app.Activity
import android.content.DialogInterface
import android.os.Process
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import cn.renneno.music.R
import cn.renneno.music.binding.DialogButtonsBinding
import cn.renneno.music.utils.DataStore
import cn.jiguang.api.utils.JCollectionAuth
import kotlin.jvm.internal.Ref
import kotlin.system.exitProcess

object PrivacyDialogHelper {
    /**
     * Holds the most recently built dialog; a new build replaces it, and nothing clears it after
     * closing.
     */
    private var privacyDialog: AppCompatDialog? = null

    private fun notifyDismissed(
        dismiss: (Boolean) -> Unit,
        isOk: Ref.BooleanRef,
        di: DialogInterface
    ) {
        dismiss(isOk.element)
    }

    private fun onAgreeClicked(it: View) {
        // Cancelling fires the dismiss listener, and since the agree path leaves the flag
        // untouched, the caller is handed true.
        privacyDialog?.cancel()
        DataStore.getConfigPrefs().edit().putBoolean("confirmPrivacy", true).apply()
    }

    // Refusing the privacy terms closes the app and ends the process
    private fun onRefuseClicked(isOk: Ref.BooleanRef, activity: Activity, it: View): Nothing {
        isOk.element = false
        privacyDialog?.cancel()
        activity.finish()
        JCollectionAuth.setAuth(activity.applicationContext, false)
        Process.killProcess(Process.myPid())
        // killProcess normally does not return; exitProcess follows it and gives this function its
        // Nothing return type.
        exitProcess(0)
    }

    fun isPrivacyConfirmed(): Boolean {
        return DataStore.getConfigPrefs().getBoolean("confirmPrivacy", false)
    }

    fun dismissDialog() {
        if (privacyDialog?.isShowing == true) privacyDialog?.cancel()
    }

    /**
     * Returns true when a dialog is now showing or already was. It returns false when consent was
     * stored earlier or when building the dialog threw.
     */
    fun showPrivacyDialogIfNeeded(activity: Activity, dismiss: (Boolean) -> Unit): Boolean {
        if (isPrivacyConfirmed()) {
            return false
        }
        if (privacyDialog?.isShowing == true) {
            return true
        }
        try {
            privacyDialog =
                AppCompatDialog(activity, R.style.BottomDialog)
            val p = DialogButtonsBinding.inflate(activity.layoutInflater)
            // Starts true and only the refuse path sets it false, before cancelling; the dismiss
            // listener reads it when the dialog closes.
            val isOk = Ref.BooleanRef().apply { element = true }
            val onDismissListener = DialogInterface.OnDismissListener {
                notifyDismissed(dismiss, isOk, it)
            }
            privacyDialog?.setOnDismissListener(onDismissListener)
            // With back and outside taps disabled, only the two buttons or dismissDialog close the
            // dialog.
            privacyDialog?.setCancelable(false)
            privacyDialog?.setCanceledOnTouchOutside(false)
            p.secondaryButton.setOnClickListener { onAgreeClicked(it) }
            p.primaryButton.setOnClickListener { onRefuseClicked(isOk, activity, it) }

            privacyDialog?.setContentView(p.root)
            privacyDialog?.show()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
