/*
 * Shows one shared info dialog for account unregistration, either as a prompt to go and verify or
 * as a review-status notice. The dialog is held in the object, so a call made while it is showing
 * returns at once. Otherwise each call builds a new dialog, fills the text according to the mode,
 * wires its two buttons and sizes the window once it is shown.
 */
package cn.renneno.music.ui.my.unregister

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import cn.renneno.music.R
import cn.renneno.music.binding.ItemInfoBinding
import cn.renneno.music.utils.dpToPx
import cn.renneno.music.utils.getDisplayWidth
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setGone
import cn.renneno.music.utils.setVisible

object UnregisterDialog {

    /**
     * Kept between calls only to detect a dialog that is already on screen.
     */
    private var dialog: AppCompatDialog? = null

    /**
     * Returns true when the dialog is shown or already showing, and false if building or showing
     * it threw; callback runs only from the textExtra button.
     */
    fun tryShow(activity: Activity, unregister: Boolean, callback: (() -> Unit)?): Boolean {
        if (dialog?.isShowing == true) {
            return true
        }

        try {
            dialog = AppCompatDialog(activity, R.style.Dialog)
            val binding = ItemInfoBinding.inflate(activity.layoutInflater)
            dialog?.setCanceledOnTouchOutside(true)

            // With unregister true, the info row is hidden and the verify text is start-aligned;
            // with false, the review text is centred and the status label is shown.
            if (unregister) {
                binding.textValue.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                binding.textValue.text = activity.getString(R.string.unregister_setting_go_verify)
                setGone(binding.layoutInfo)
            } else {
                binding.textValue.textAlignment = View.TEXT_ALIGNMENT_CENTER
                binding.textValue.text = activity.getString(R.string.unregister_setting_review)
                binding.textLabel.text = activity.getString(R.string.unregister_setting_review_status)
                setVisible(binding.layoutInfo)
            }

            binding.textHint.setDebouncedClickListener {
                dialog?.cancel()
            }
            // The dialog is cancelled before callback runs, so the callback starts with the dialog
            // already closed.
            binding.textExtra.setDebouncedClickListener {
                dialog?.cancel()
                callback?.invoke()
            }

            dialog?.setContentView(binding.root)
            dialog?.show()
            // Width is the display width minus 100dp; for example, 1080 px at density 3 gives 1080
            // − 300 = 780 px.
            dialog?.window?.setLayout(getDisplayWidth() - dpToPx(100f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Reached only after an exception, which is printed rather than rethrown.
        return false
    }

}
