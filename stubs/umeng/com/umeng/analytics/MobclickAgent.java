// Stand-in for Umeng analytics (MobclickAgent): keeps the events, pages and profile it is given in memory, sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * onPageEnd just removes one matching onPageStart entry and times nothing; Umeng records how long
 * each page stays open between the two calls.
 */
public class MobclickAgent {
    private static final List<Object[]> events = Collections.synchronizedList(new ArrayList<>());
    private static final List<String> pages = Collections.synchronizedList(new ArrayList<>());
    private static volatile String profileId;

    public static void onEvent(Context context, String eventId) {
        events.add(new Object[]{eventId, Collections.<String, String>emptyMap()});
    }

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
        events.add(new Object[]{eventId, map == null ? Collections.<String, String>emptyMap() : new HashMap<>(map)});
    }

    public static void onPageStart(String page) {
        pages.add(page);
    }

    public static void onPageEnd(String page) {
        pages.remove(page);
    }

    public static void onProfileSignIn(String id) {
        profileId = id;
    }

    public static void onProfileSignOff() {
        profileId = null;
    }
}
