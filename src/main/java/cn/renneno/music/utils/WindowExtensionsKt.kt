/*
 * Activity window helpers for system UI flags, status bar styling and toolbar back navigation.
 * setFullscreenImmersive replaces the decor view flags outright, while setLightStatusBar changes
 * only the light status bar bit and keeps the rest.
 */
package cn.renneno.music.utils

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.setFullscreenImmersive() {
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
}

fun FragmentActivity.setLightStatusBar(isLight: Boolean) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        window.decorView.systemUiVisibility = if (isLight) {
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}

fun FragmentActivity.setTransparentStatusBar(fullScreen: Boolean = false) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        // Infix and/or evaluate left to right. So this keeps only the light navigation bar bit of
        // the old flags, then adds layout-stable and layout-fullscreen so content draws behind the
        // status bar.
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        //状态栏字体的颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // fullScreen turns on dark status bar icons. False leaves that bit off, since the line
            // above already cleared it.
            if (fullScreen) {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }
    val attributes = window.attributes
    // API 19 and 20 lack statusBarColor, so a translucent status bar is used there. From API 21
    // that flag is cleared and the colour set to transparent.
    if (Build.VERSION.SDK_INT in Build.VERSION_CODES.KITKAT..20) {
        attributes.flags = attributes.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
    }
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        attributes.flags = attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
        window.statusBarColor = Color.TRANSPARENT
    }
}

private fun hideKeyboardAndFinish(activity: FragmentActivity, view: View) {
    val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputManager.hideSoftInputFromWindow(
        activity.window.decorView.windowToken, 0
    )
    // UrlRouter.returnToMain runs first. supportFinishAfterTransition then finishes after any exit
    // transition.
    UrlRouter.returnToMain(activity)
    activity.supportFinishAfterTransition()
}

fun FragmentActivity.setupNavigateBack(toolbar: Toolbar, homeAsUpEnabled: Boolean = true) {
    if (!homeAsUpEnabled) {
        toolbar.navigationIcon = null
    }
    toolbar.setNavigationOnClickListener {
        hideKeyboardAndFinish(this, it)
    }
}
