/*
 * Converts dp to pixels and reads screen sizes, all through the application context taken from
 * AppApplication. Each size function asks WindowManager for the default display. If appContext is
 * null, the cast to WindowManager throws.
 */
package cn.renneno.music.utils

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager

import cn.renneno.music.application.AppApplication

/**
 * With density 2.0, dpToPx(16f) returns 32f.
 */
fun dpToPx(dp: Float): Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, appContext?.resources?.displayMetrics)


/**
 * Read once on first access, so a null seen then stays cached.
 */
val appContext: Context? by lazy { AppApplication.appContext }

fun getScreenHeight(): Int {
    val outMetrics = DisplayMetrics()
    val wm = appContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.heightPixels
}
/**
 * Calls getRealMetrics by reflection to get the full display height. Returns 0 if that call fails.
 */
fun getRealScreenHeight(): Int {
    //获取WindowManager
    val windowManager = appContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    //获取默认显示器
    val display = windowManager.defaultDisplay
    try {
        //创建一个DisplayMetrics对象
        val metrics = DisplayMetrics()
        //从Display对象中获取真实的显示参数
        Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics::class.java).invoke(display, metrics)

        return metrics.heightPixels
    } catch (e: Exception) {
        e.printStackTrace()
    }

    return 0
}

fun getScreenWidth(): Int {
    val outMetrics = DisplayMetrics()
    val wm = appContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    wm.defaultDisplay.getMetrics(outMetrics)
    return outMetrics.widthPixels
}

/**
 * Reads the width from Display.getSize rather than from DisplayMetrics.
 */
fun getDisplayWidth(): Int {
    val point = android.graphics.Point()
    val wm = appContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    wm.defaultDisplay.getSize(point)

    return point.x
}
