/*
 * log writes at warning level; a null message is logged as "null".
 */
package lib.engine.base.log;

import android.util.Log;

public final class Logger {
    public static void log(String message) {
        Log.w("SdkLog", String.valueOf(message));
    }
}
