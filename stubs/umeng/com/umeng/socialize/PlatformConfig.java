// Stand-in for Umeng share (PlatformConfig): keeps the platform keys and file-provider authorities in memory.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

/**
 * Nothing reads these maps in this stub, while Umeng's share and sign-in calls use the configured
 * keys and authorities.
 */
public class PlatformConfig {
    private static final Map<String, String[]> keys = new HashMap<>();
    private static final Map<String, String> fileProviders = new HashMap<>();

    public static void setWeixin(String appId, String secret) {
        keys.put("WEIXIN", new String[]{appId, secret});
    }

    public static void setSinaWeibo(String appKey, String secret, String redirectUrl) {
        keys.put("SINA", new String[]{appKey, secret, redirectUrl});
    }

    public static void setQQZone(String appId, String appKey) {
        keys.put("QQ", new String[]{appId, appKey});
    }

    public static void setWXFileProvider(String authority) {
        fileProviders.put("WEIXIN", authority);
    }

    public static void setQQFileProvider(String authority) {
        fileProviders.put("QQ", authority);
    }

    public static void setSinaFileProvider(String authority) {
        fileProviders.put("SINA", authority);
    }
}
