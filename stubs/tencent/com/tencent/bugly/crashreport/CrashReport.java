// Stand-in for Tencent Bugly (CrashReport): keeps caught exceptions in memory, sends nothing.
package com.tencent.bugly.crashreport;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CrashReport {
    private static final List<Throwable> caught = Collections.synchronizedList(new ArrayList<>());

    public static void postCatchedException(Throwable t) {
        caught.add(t);
    }
}
