// Stand-in for JPush (JPushInterface): keeps the alias, the push switch and local notifications in memory, sends
// nothing; alias results reach the app's JPushMessageReceiver as a broadcast inside the app.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.service.JPushMessageReceiver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class JPushInterface {
    private static final List<JPushLocalNotification> notifications = Collections.synchronizedList(new ArrayList<>());
    private static volatile String alias;
    private static volatile boolean stopped;

    public static void addLocalNotification(Context context, JPushLocalNotification notification) {
        notifications.add(notification);
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        sendAliasResult(context, sequence, alias);
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
        sendAliasResult(context, sequence, null);
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    public static void stopPush(Context context) {
        stopped = true;
    }

    private static void sendAliasResult(Context context, int sequence, String alias) {
        Intent intent = new Intent(JPushMessageReceiver.ACTION_ALIAS_RESULT)
                .setPackage(context.getPackageName())
                .putExtra("sequence", sequence)
                .putExtra("alias", alias)
                .putExtra("errorCode", 0);
        context.sendBroadcast(intent);
    }
}
