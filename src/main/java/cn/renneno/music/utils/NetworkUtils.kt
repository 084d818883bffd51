/*
 * Reads connectivity from the active network info of ConnectivityManager; a system service that is
 * not a ConnectivityManager also gives false.
 */
package cn.renneno.music.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {
    /**
     * True when the active network is connected. A null context or no active network gives false.
     */
    fun isNetworkConnected(context: Context?): Boolean {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
