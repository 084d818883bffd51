// Stand-in for JCore (JCollectionAuth): keeps the data-collection consent in memory.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    private static volatile boolean auth = true;

    public static void setAuth(Context context, boolean enabled) {
        // The flag is only kept here and nothing reads it.
        auth = enabled;
    }
}
