/*
 * getNetworkType reads the active network from ConnectivityManager and names its transport.
 */
package sdk.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class AndroidUtils {

    /** "wifi", "mobile", "other" for another transport, or "none" when offline. */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing service counts as no active network, so the answer is "none".
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            // Only TYPE_WIFI and TYPE_MOBILE are named; ethernet, for one, falls to "other".
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return "wifi";
                case ConnectivityManager.TYPE_MOBILE:
                    return "mobile";
                default:
                    return "other";
            }
        } catch (SecurityException e) {
            // Without permission to read network state the lookup throws, and the answer is
            // "unknown", a fifth value.
            return "unknown";
        }
    }
}
