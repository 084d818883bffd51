/*
 * Wraps the detail_single_head_r2 layout, which has no required child views. bind just casts the
 * root and cannot fail on a missing id. The public detail field is left for callers to set and is
 * never read here.
 */
package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import cn.renneno.music.R;
import cn.renneno.music.network.bean.DetailSingleBean;

/**
 * View binding of the detail_single_head_r2 layout: its root and one field for each view with an id.
 */
public final class DetailSingleHeadR2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** The values the screen hands to this layout (its data variables). */
  @Nullable
  public DetailSingleBean.Detail detail;

  /**
   * Stores only the root, since there are no child views to hold.
   */
  private DetailSingleHeadR2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSingleHeadR2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailSingleHeadR2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes layout parameters. The root is added to it by hand when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_single_head_r2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailSingleHeadR2Binding bind(@NonNull View rootView) {
    // With no lookups, the cast is the only step that can fail, throwing ClassCastException for a
    // non-ConstraintLayout root.
    return new DetailSingleHeadR2Binding((ConstraintLayout) rootView);
  }
}
