/*
 * Receives JPush callbacks. Alias results go to JPushHelper, with error code 0 counted as success.
 * An opened notification whose extras JSON holds a "url" entry is routed through UrlRouter.
 */
package cn.renneno.music.push

import android.content.Context

import cn.renneno.music.utils.UrlRouter
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class PushMessageReceiver: JPushMessageReceiver() {

    override fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        JPushHelper.handleAliasResult(context,jPushMessage.sequence,jPushMessage.alias,jPushMessage.errorCode == 0)
    }

    override fun onNotifyMessageOpened(context: Context?, message: NotificationMessage?) {
        try {
            val json = message?.notificationExtras
            if (json != null) {
                // Extras are parsed as a flat string map. Malformed JSON throws, and the exception
                // is only logged below.
                val keys: Map<String, String> = Gson().fromJson(json, object : TypeToken<Map<String, String>>() {
                }.type)
                val url = keys["url"]
                if (url != null && context != null) {
                    UrlRouter.handleUrl(context, url)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
