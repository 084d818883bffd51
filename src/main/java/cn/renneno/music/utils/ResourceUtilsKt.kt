/*
 * Resource lookups go through the app context held by DataStore. Without a context they return an
 * empty string or a transparent ColorDrawable.
 */
package cn.renneno.music.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.core.content.ContextCompat

fun getStringCompat(id: Int): String = DataStore.getAppContext()?.getString(id) ?: ""

fun parseColor(colorStr: String): Int {
    return Color.parseColor(colorStr)
}

fun getDrawableCompat(id: Int): Drawable? {
    val ctx = DataStore.getAppContext()
    // A null context also takes this branch, so the safe calls fall through to ColorDrawable(0).
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || ctx == null) {
        ctx?.resources?.getDrawable(id) ?: ColorDrawable(0)
    } else {
        ContextCompat.getDrawable(ctx, id)
    }
}
