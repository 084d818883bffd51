package sdk.core;

import android.content.Context;

/** The application context, set at SDK init. */
public final class AppContextHolder {
    private static volatile Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }
}
