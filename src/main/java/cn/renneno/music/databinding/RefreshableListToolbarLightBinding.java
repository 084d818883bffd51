/*
 * Wraps the refreshable_list_toolbar_light layout: a toolbar, a loading progress bar, a
 * swipe-refresh layout, a recycler list, and empty and retry labels. bind finds all six under a
 * ConstraintLayout root, in that order, and throws naming the first one missing. inflate builds
 * the layout and delegates to bind. The binding holds only views and no state, so showing loading,
 * empty or retry is left to whoever holds it.
 */
package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.renneno.music.R;

/**
 * View binding of the refreshable_list_toolbar_light layout: its root and one field for each view with an id.
 */
public final class RefreshableListToolbarLightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView retry;

  private RefreshableListToolbarLightBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull ProgressBar loading, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView recyclerView, @NonNull TextView empty, @NonNull TextView retry) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.loading = loading;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.recyclerView = recyclerView;
    this.empty = empty;
    this.retry = retry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefreshableListToolbarLightBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; the caller adds it to a container with its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshableListToolbarLightBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout params; attaching is the explicit step below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.refreshable_list_toolbar_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshableListToolbarLightBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which id the error reports: with toolbar and retry both
      // absent, it names toolbar.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast fails even after all six views
      // were found.
      return new RefreshableListToolbarLightBinding((ConstraintLayout) rootView, toolbar, loading, swipeRefreshLayout, recyclerView, empty, retry);
    }
    // getResourceName turns the recorded int id into its readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
