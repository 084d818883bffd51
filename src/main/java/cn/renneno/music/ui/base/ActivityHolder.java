/*
 * Keeps one current Activity through a weak reference, so holding it never keeps the Activity
 * alive.
 */
package cn.renneno.music.ui.base;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 持有当前Activity
 */
public final class ActivityHolder {

    public static final ActivityHolder instance = new ActivityHolder();

    /**
     * The reference is static, so every use of the holder shares it; get returns null before any
     * set or once the Activity is collected.
     */
    private static WeakReference<Activity> currentActivity = new WeakReference<>(null);

    private ActivityHolder() {}

    public final Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public final void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
