/*
 * Debug lines are dropped, not kept, while debugEnabled is false; errors always go to the log.
 */
package sdk.core;

import android.util.Log;

/** The SDK's log; debug lines only while debugEnabled. */
public final class Logger {
    /**
     * Volatile, so turning it on from any thread takes effect at once.
     */
    public static volatile boolean debugEnabled;

    public static void logDebug(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, message);
        }
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
