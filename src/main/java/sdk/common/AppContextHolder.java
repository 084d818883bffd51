/*
 * Stores a Context given at construction, as an implementation of BiSdk.ContextReceiver.
 */
package sdk.common;

import android.content.Context;

import sdk.BiSdk;

public final class AppContextHolder implements BiSdk.ContextReceiver {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
