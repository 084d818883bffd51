// Stand-in for Tencent Bugly (Bugly): holds the application context that the app reads; reports nothing.
package com.tencent.bugly;

import android.content.Context;

/**
 * The app id and debug flag are ignored in this stub, while Bugly uses the app id to register the
 * app with its service.
 */
public class Bugly {
    public static Context applicationContext;

    public static void init(Context context, String appId, boolean isDebug) {
        applicationContext = context.getApplicationContext();
    }
}
