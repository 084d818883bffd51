/*
 * Shows at most one data-bound dialog at a time, kept in a single static field. show returns at
 * once while a dialog is stored. Otherwise it inflates the layout and hands the binding and dialog
 * to onBind before the view is set. It then sizes the window by orientation, sets dismiss and
 * optional back-key handling, and shows the dialog. The field is cleared on dismiss or by calling
 * dismiss, which lets the next show go ahead.
 */
package cn.renneno.music.ui.aiplayer.dialog

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.renneno.music.utils.dpToPx
import cn.renneno.music.utils.getDisplayWidth

object AiPlayerCacheManager {
    private var dialog: Dialog? = null

    private fun clearDialog(dialog: DialogInterface) {
        this.dialog = null
    }

    /**
     * Returns true for the back key's down event and so consumes it, which keeps back from
     * cancelling the dialog.
     */
    private fun onBackKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN
    }

    private fun notifyDismissed(onDismissed: ((Boolean) -> Unit)?, dialog: DialogInterface) {
        onDismissed?.invoke(true)
    }

    fun dismiss() {
        dialog?.let {
            it.cancel()
            this.dialog = null
        }
    }

    fun <T : ViewDataBinding> show(
        activity: Activity,
        cancelOutside: Boolean,
        onBind: ((binding: T, dialog: Dialog?) -> Unit)?,
        onDismissed: ((Boolean) -> Unit)?,
    ) {
        if (null != dialog) {
            return
        }
        try {
            run {
                dialog = AppCompatDialog(activity, 2131951639)

                val contentView =
                    LayoutInflater.from(activity).inflate(2131492995, null)
                val binding = DataBindingUtil.bind<ViewDataBinding>(contentView)

                dialog?.setCanceledOnTouchOutside(cancelOutside)
                // onBind runs before setContentView, so it gets the views before they are attached
                // to the dialog.
                onBind?.invoke(binding as T, dialog)
                dialog?.setContentView(contentView)

                // A missing window skips only the sizing; the listeners are still set and the
                // dialog is still shown.
                val window = dialog?.window ?: return@run
                // Landscape uses display width / 2.5, so 1000 px gives 400. Portrait uses the full
                // width minus 75 dp.
                var maxWidth: Int = if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    (getDisplayWidth() / 2.5).toInt()
                } else {
                    getDisplayWidth() - dpToPx(75F).toInt()
                }

                try {
                    window.setLayout(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Because run is inline, this returns from show itself, so no listeners are
                    // set and show is not called.
                    return
                }
            }
            try {
                dialog?.setOnDismissListener { clearDialog(it) }
                // Clears the stored dialog so later show calls are not blocked, then passes true
                // to onDismissed.
                dialog?.setOnDismissListener {
                    clearDialog(it)
                    notifyDismissed(onDismissed, it)
                }
                if (!cancelOutside) {
                    dialog?.setOnKeyListener { dialog, keyCode, event ->
                        onBackKey(dialog, keyCode, event)
                    }
                }
                dialog?.window?.let {
                    it.setGravity(Gravity.CENTER)
                }
                dialog?.show()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
