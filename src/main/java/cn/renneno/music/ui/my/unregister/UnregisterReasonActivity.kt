/*
 * Lets the user pick one of four account-closing reasons and, on submit, either shows a toast or
 * goes through UnregisterDialog to UnregisterProtocolActivity. The only state is selectedReason,
 * an index from 0 to 3, or -1 for none. Each click goes through updateSelection, which redraws the
 * two affected rows, and openProtocolPage later reads the chosen row's text by that same index.
 */
package cn.renneno.music.ui.my.unregister

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import cn.renneno.music.R
import cn.renneno.music.ui.auth.AuthAccount
import cn.renneno.music.utils.setDebouncedClickListener
import cn.renneno.music.utils.setStartDrawable
import cn.renneno.music.utils.setupNavigateBack

/**
 * 注销原因页：
 * - 4 个单选原因。
 * - 点击“提交”：
 *   - 未选原因：Toast 提示选择注销原因。
 *   - 已选原因：显示 UnregisterDialog，确认后进入协议页。
 * - 选中某项：左侧 drawable 切换为选中态，之前选中的项恢复未选中态。
 */
class UnregisterReasonActivity : AppCompatActivity() {

    /**
     * Index of the checked row, where 0 to 3 map to tv_reason_1 to tv_reason_4 and -1 means
     * nothing has been chosen yet.
     */
    private var selectedReason: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unregister_reason)

        // Closes the page when no account is logged in.
        if (!AuthAccount.isLoggedIn()) finish()

        findViewById<Toolbar?>(R.id.toolbar)?.let { setupNavigateBack(it) }

        // 选项点击
        findViewById<AppCompatTextView?>(R.id.tv_reason_1)?.setDebouncedClickListener { onReasonClick(0) }
        findViewById<AppCompatTextView?>(R.id.tv_reason_2)?.setDebouncedClickListener { onReasonClick(1) }
        findViewById<AppCompatTextView?>(R.id.tv_reason_3)?.setDebouncedClickListener { onReasonClick(2) }
        findViewById<AppCompatTextView?>(R.id.tv_reason_4)?.setDebouncedClickListener { onReasonClick(3) }

        // 提交：未选原因则 toast，否则进入下一步
        findViewById<AppCompatTextView?>(R.id.commit)?.setDebouncedClickListener { commitReason() }
    }

    private fun onReasonClick(pos: Int) {
        updateSelection(pos)
    }

    private fun commitReason() {
        // A negative index means no row has been picked.
        if (selectedReason < 0) {
            val msg = getString(R.string.check_unregister_reason)
            android.widget.Toast.makeText(this, msg, android.widget.Toast.LENGTH_SHORT).show()
            return
        }

        val isVip = AuthAccount.isVip()
        // The protocol page is opened only from this callback, and the dialog receives the VIP
        // flag.
        UnregisterDialog.tryShow(this, isVip) {
            openProtocolPage()
        }
    }

    private fun openProtocolPage() {
        val intent = Intent(this, UnregisterProtocolActivity::class.java)
        intent.putExtra("reason", reasonTextAt(selectedReason))
        // 透传当前页面收到的参数
        intent.putExtras(this.intent.extras ?: android.os.Bundle())
        startActivity(intent)
    }

    private fun updateSelection(pos: Int) {
        // Tapping the row that is already checked changes nothing, so a row cannot be unchecked
        // this way.
        if (pos == selectedReason) return
        // On the first pick selectedReason is -1, which setReasonChecked maps to no view, so only
        // the new row is drawn as checked.
        setReasonChecked(selectedReason, false)
        setReasonChecked(pos, true)
        selectedReason = pos
    }

    private fun setReasonChecked(pos: Int, checked: Boolean) {
        val drawableRes = if (checked) R.drawable.ic_reason_selected_48 else R.drawable.ic_reason_unselected_48
        val tv = when (pos) {
            0 -> findViewById<AppCompatTextView?>(R.id.tv_reason_1)
            1 -> findViewById<AppCompatTextView?>(R.id.tv_reason_2)
            2 -> findViewById<AppCompatTextView?>(R.id.tv_reason_3)
            3 -> findViewById<AppCompatTextView?>(R.id.tv_reason_4)
            else -> null
        }
        tv?.setStartDrawable(drawableRes)
    }

    /**
     * A missing view or an out-of-range index gives an empty string.
     */
    private fun reasonTextAt(pos: Int): String {
        return when (pos) {
            0 -> findViewById<AppCompatTextView?>(R.id.tv_reason_1)?.text?.toString().orEmpty()
            1 -> findViewById<AppCompatTextView?>(R.id.tv_reason_2)?.text?.toString().orEmpty()
            2 -> findViewById<AppCompatTextView?>(R.id.tv_reason_3)?.text?.toString().orEmpty()
            3 -> findViewById<AppCompatTextView?>(R.id.tv_reason_4)?.text?.toString().orEmpty()
            else -> ""
        }
    }
}
