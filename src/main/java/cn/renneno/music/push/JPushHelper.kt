/*
 * Keeps this device's JPush alias in line with a user id and toggles push delivery. updateAlias
 * sends at most one set or delete request at a time, tagging it with a sequence number stored in
 * pendingActions. handleAliasResult, fed by the push receiver, looks up that number. On success it
 * stores or clears the alias in the "jpush" preferences, and it frees the slot either way. The
 * push on/off flag lives in default preferences under settings_push.
 */
package cn.renneno.music.push

import android.content.Context
import android.preference.PreferenceManager
import android.util.SparseArray

import cn.jpush.android.api.JPushInterface

object JPushHelper {

    private enum class ACTION{
        DELETE_ALIAS,
        SET_ALIAS,
    }

    /**
     * Increments after each request, so every pending entry gets its own key.
     */
    private var sequence = 0
    private val pendingActions = SparseArray<Any>()

    fun handleAliasResult(context: Context, sequence: Int, alias: String?, succeed: Boolean){
        val action = pendingActions[sequence]
        if(succeed) {
            if(action == ACTION.DELETE_ALIAS) {
                context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().
                        remove("alias").apply()
            } else if(action == ACTION.SET_ALIAS) {
                context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().
                        putString("alias", alias).apply()
            }
        }
        // Removed even on failure, so a later updateAlias call can try again.
        pendingActions.remove(sequence)
    }

    fun isPushEnabled(context: Context): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return preferences.getBoolean("settings_push",true)
    }

    fun updateAlias(context: Context,alias: Int?) {
        // Does nothing while an earlier request is still awaiting its result.
        if (pendingActions.size() <= 0) {
            val old = context.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias","")
            if (alias == null) {
                if(!old.isNullOrEmpty()) {
                    pendingActions.append(sequence,ACTION.DELETE_ALIAS)
                    JPushInterface.deleteAlias(context,sequence++)
                }
            } else if (old.isNullOrEmpty() || old != alias.toString()){
                pendingActions.append(sequence,ACTION.SET_ALIAS)
                JPushInterface.setAlias(context,sequence++,alias.toString())
            }
        }
    }

    fun setPushEnabled(context: Context, enabled: Boolean) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        preferences.edit().putBoolean("settings_push", enabled).apply()
        if(enabled) {
            JPushInterface.resumePush(context)
        } else {
            JPushInterface.stopPush(context)
        }
    }
}
