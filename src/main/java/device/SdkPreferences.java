/*
 * Wraps one private SharedPreferences file, "pulu_sdk", behind a lazily created process-wide
 * instance. It stores a generated device identifier, a trace sequence counter and three string
 * values there. getAndroidId goes through getInstance, so only the Context passed on the first
 * call is used to open the file.
 */
package device;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.SecureRandom;

import sdk.core.IdUtils;

public final class SdkPreferences {
    public static volatile SdkPreferences instance;
    public final SharedPreferences preferences;

    public SdkPreferences(Context context) {
        preferences = context.getSharedPreferences("pulu_sdk", Context.MODE_PRIVATE);
    }

    /**
     * This is double-checked locking on a volatile field, so at most one instance is made through
     * this method even when threads race.
     */
    public static SdkPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (SdkPreferences.class) {
                if (instance == null) {
                    instance = new SdkPreferences(context);
                }
            }
        }
        return instance;
    }

    public static String getAndroidId(Context context) {
        String androidId = getInstance(context).preferences.getString("androidId", "");
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        //如果没有则随机生成一个
        if (TextUtils.isEmpty(androidId)) {
            SecureRandom random = new SecureRandom();
            // BigInteger(64, random) is uniform over 0 to 2^64 - 1, and toString(16) gives up to
            // 16 hex digits with no leading zeros, so the raw value may be shorter. It is stored,
            // so later calls return the same id.
            androidId = IdUtils.formatId(new BigInteger(64, random).toString(16));
            getInstance(context).preferences.edit().putString("androidId", androidId).apply();
        }
        return androidId;
    }

    public final void incrementTraceSequenceNum() {
        // A missing counter reads as 0, so the first call stores 1. apply updates memory at once
        // and writes to disk in the background.
        int traceSequenceNum = preferences.getInt("traceSequenceNum", 0);
        traceSequenceNum++;
        preferences.edit().putInt("traceSequenceNum", traceSequenceNum).apply();
    }

    public final void setQ16(String q16) {
        preferences.edit().putString("q16", q16).apply();
    }

    public final void setQ36(String q36) {
        preferences.edit().putString("q36", q36).apply();
    }

    public final void setQ36Version(String version) {
        preferences.edit().putString("q36ver", version).apply();
    }
}
