/*
 * Exposes one fixed AppKey string through a shared instance; the private constructor blocks other
 * instances.
 */
package cn.renneno.music.utils;

/**
 * 持有应用使用的 AppKey。
 */
public final class AppKeyHolder {

    private AppKeyHolder() {}

    private static final String appKey = "YOUR_APP_KEY";

    public static final AppKeyHolder INSTANCE = new AppKeyHolder();

    public String getAppKey() {
        return appKey;
    }
}
