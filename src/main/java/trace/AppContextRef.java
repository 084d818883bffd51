/*
 * Wraps the application context so BiSdk.config can hold it as its contextRef.
 */
package trace;

import android.content.Context;

import app.sdk.BiSdk;

public final class AppContextRef extends BiSdk.ContextRef {
    public final Context context;

    public AppContextRef(Context context) {
        this.context = context;
    }
}
