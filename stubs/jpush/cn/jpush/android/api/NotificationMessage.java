// Stand-in for JPush (NotificationMessage): a notification the user opened.
package cn.jpush.android.api;

public class NotificationMessage {
    private final String notificationExtras;

    public NotificationMessage(String notificationExtras) {
        this.notificationExtras = notificationExtras;
    }

    public String getNotificationExtras() {
        return notificationExtras;
    }
}
