// Stand-in for OpenInstall (its entry point, under the name the code calls): reads wake-up parameters from the
// link that opened the app; it reports no installs and sends nothing.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fm.openinstall.e.b_2;
import com.fm.openinstall.model.AppData;

import org.json.JSONObject;

public class c {
    private static Context context;

    /** Init. */
    public static void d(Context context) {
        c.context = context.getApplicationContext();
    }

    /**
     * Wake-up: when the intent carries a link with a query, its parameters (values as written in the link) go to
     * the adapter as a JSON object and true is returned; otherwise false.
     */
    public static boolean c(Intent intent, b_2 adapter) {
        Uri uri = intent == null ? null : intent.getData();
        String query = uri == null ? null : uri.getEncodedQuery();
        if (query == null || query.isEmpty()) {
            return false;
        }
        JSONObject json = new JSONObject();
        try {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    json.put(pair.substring(0, eq), pair.substring(eq + 1));
                } else if (!pair.isEmpty()) {
                    json.put(pair, "");
                }
            }
        } catch (org.json.JSONException e) {
            return false;
        }
        adapter.b(new AppData(json.toString()));
        return true;
    }
}
