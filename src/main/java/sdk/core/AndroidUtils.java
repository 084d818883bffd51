package sdk.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AndroidUtils {

    /** "wifi", "mobile", another transport's name in lower case, or "none" when offline. */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            return info.getTypeName().toLowerCase(java.util.Locale.ROOT);
        } catch (SecurityException e) {
            return "unknown";
        }
    }
}
