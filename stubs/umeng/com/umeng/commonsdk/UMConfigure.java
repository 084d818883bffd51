// Stand-in for Umeng common SDK (UMConfigure): keeps the start-up settings in memory, sends nothing.
package com.umeng.commonsdk;

import android.content.Context;

/**
 * pushSecret is ignored here; Umeng hands it to its push service.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static int deviceType;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        UMConfigure.appKey = appKey;
        UMConfigure.channel = channel;
        UMConfigure.deviceType = deviceType;
    }
}
