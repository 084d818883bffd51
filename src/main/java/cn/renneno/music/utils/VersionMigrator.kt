/*
 * The version last reached is stored under lastVersion in the private "config" preferences. After
 * refreshAfterUpgrade runs, 101 is written, so the check is false on later launches.
 */
package cn.renneno.music.utils

import android.content.Context
import cn.renneno.music.api.Api
import cn.renneno.music.network.utils.doRequest
import cn.renneno.music.ui.auth.AuthAccount

object VersionMigrator {

    fun checkUpgrade(context: Context) {
        val prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE)
        val lastVersion = prefs.getInt("lastVersion", 0)
        // runs once for every install whose stored version is older than 101
        if (101 > lastVersion) {
            refreshAfterUpgrade(context, lastVersion)
            prefs.edit().putInt("lastVersion", 101).apply()
        }
    }

    private fun refreshAfterUpgrade(context: Context, lastVersion: Int) {
        // Installs last recorded at 58 or below, including fresh ones read as the default 0,
        // refetch user info only when logged in.
        if (lastVersion <= 58 && AuthAccount.isLoggedIn()) {
            Api.apiService.getUserInfo().doRequest()
        }
    }
}
