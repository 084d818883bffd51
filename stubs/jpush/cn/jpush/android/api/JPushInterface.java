// Stand-in for JPush (JPushInterface): keeps the alias and the push switch in memory, sends nothing; a local
// notification is shown through the system, and alias results and a tapped notification reach the app's
// JPushMessageReceiver as broadcasts inside the app.
package cn.jpush.android.api;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.data.JPushLocalNotification;
import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {
    private static volatile String alias;
    private static volatile boolean stopped;

    public static void addLocalNotification(Context context, JPushLocalNotification notification) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel("jpush_local", "通知", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent opened = new Intent(JPushMessageReceiver.ACTION_NOTIFICATION_OPENED).setPackage(context.getPackageName())
                .putExtra("extras", notification.getExtras());
        int id = (int) notification.getNotificationId();
        manager.notify(id, new NotificationCompat.Builder(context, "jpush_local")
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getContent())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, opened,
                        PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0)))
                .build());
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
        // Always reports success (error code 0) at once and contacts no server, unlike JPush,
        // which registers the alias remotely.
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
        // Only sets a flag that nothing here reads, while JPush stops delivering pushes.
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
