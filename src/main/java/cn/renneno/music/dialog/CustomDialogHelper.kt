/*
 * Shows one data-bound dialog at a time from a layout resource. show cancels any dialog still held
 * in the shared field, then inflates and binds the layout. It passes the binding and dialog to the
 * caller's block before the view becomes content, then displays the dialog and sizes its window.
 * dismiss cancels the dialog and clears the field.
 */
package cn.renneno.music.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import cn.renneno.music.R
import cn.renneno.music.utils.dpToPx
import cn.renneno.music.utils.getDisplayWidth
import cn.renneno.music.utils.parseColor

object CustomDialogHelper {
    /**
     * This is a single shared slot, so only the most recent dialog is tracked and dismissed.
     */
    private var dialog: AppCompatDialog? = null
    fun dismiss() {
        dialog?.apply {
            cancel()
            dialog = null
        }
    }

    /**
     * @param activity 上下文
     * @param id 布局文件
     * @param width 宽
     * @param height 高
     */
    fun <T : ViewDataBinding> show(
        activity: Activity,
        @LayoutRes id: Int,
        width: Int? = null,
        height: Int? = null,
        backgroundColor: Int = parseColor("#FFFFFF"),
        cancelable: Boolean = true,
        block: ((T?, AppCompatDialog?) -> Unit)? = null
    ) {
        if (null != dialog) {
            dismiss()
        }
        try {
            dialog = AppCompatDialog(activity, R.style.dialogCommon)
            val dialogView = LayoutInflater.from(activity).inflate(id, null, false)
            dialogView.setBackgroundColor(backgroundColor)
            val view: T? = DataBindingUtil.bind(dialogView)
            // cancelable only governs touches outside the dialog; setCancelable is never called,
            // so the back key can still cancel it.
            dialog?.setCanceledOnTouchOutside(cancelable)
            // The block runs before setContentView and show, so the caller can fill the binding or
            // adjust the dialog first.
            block?.invoke(view, dialog)
            dialog?.setContentView(dialogView)
            dialog?.show()
            dialog?.window?.apply {
                // The size is applied after show. Width defaults to the display width minus
                // dpToPx(100f) truncated to Int; for example, 1080 minus 300 gives 780.
                setLayout(
                    width ?: (getDisplayWidth() - dpToPx(100f).toInt()),
                    height ?: WindowManager.LayoutParams.WRAP_CONTENT
                )
            }
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, so the field may keep a dialog that was never
            // shown; the next show or dismiss cancels it.
            e.printStackTrace()
        }
    }

}
