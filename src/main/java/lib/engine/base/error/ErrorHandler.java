/*
 * handle logs the throwable with its stack trace at error level.
 */
package lib.engine.base.error;

import android.util.Log;

public final class ErrorHandler {
    public static void handle(Throwable throwable) {
        Log.e("ErrorHandler", "task failed", throwable);
    }
}
