/*
 * Looks up Glide's request manager for a context, activity, fragment or view and casts it to
 * AppRequestManager, so callers get GlideRequest builders directly. Each cast throws
 * ClassCastException unless Glide is set up to create AppRequestManager instances.
 */
package cn.renneno.music.utils;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Entry points that return an {@link AppRequestManager} for a context, activity, fragment or view.
 */
public final class RequestManagers {
  public static AppRequestManager with(Context context) {
    return (AppRequestManager) Glide.with(context);
  }

  public static AppRequestManager with(FragmentActivity activity) {
    return (AppRequestManager) Glide.with(activity);
  }

  public static AppRequestManager with(Fragment fragment) {
    return (AppRequestManager) Glide.with(fragment);
  }

  public static AppRequestManager with(View view) {
    return (AppRequestManager) Glide.with(view);
  }
}
