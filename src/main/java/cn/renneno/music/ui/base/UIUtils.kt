/*
 * Fragment page tracking and a simple list dialog helper.
 */
package cn.renneno.music.ui.base

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.umeng.analytics.MobclickAgent

/**
 * Each call adds another observer, so the page starts on every resume and ends on every pause for
 * the fragment's lifecycle.
 */
fun Fragment.trackPageView(name: String) {
    with(lifecycle) {
        addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                MobclickAgent.onPageStart(name)
            } else if (event == Lifecycle.Event.ON_PAUSE) {
                MobclickAgent.onPageEnd(name)
            }
        })
    }
}

fun Context.showListDialog(title: CharSequence?, items: List<CharSequence>, onClick: (dialog: DialogInterface, which: Int) -> Unit) {
    AlertDialog.Builder(this)
        .apply {
            if (title != null) {
                setTitle(title)
            }
            // Items become Strings, and the tapped index is passed to onClick with the dialog.
            setItems(items.map { it.toString() }.toTypedArray()) { dialog, which -> onClick(dialog, which) }
        }.show()
}
