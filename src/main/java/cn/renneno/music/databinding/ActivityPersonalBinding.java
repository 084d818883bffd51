package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import cn.renneno.music.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of the activity_personal layout: its root and one field for each view with an id.
 */
public final class ActivityPersonalBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View trick;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final View line;

  @NonNull
  public final TextView labelFavor;

  @NonNull
  public final TextView labelFans;

  @NonNull
  public final TextView labelLike;

  @NonNull
  public final View guideline;

  @NonNull
  public final TextView role;

  @NonNull
  public final View mask;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  @NonNull
  public final AppCompatToggleButton follow;

  @NonNull
  public final ConstraintLayout head;

  @NonNull
  public final TextView like;

  @NonNull
  public final TextView fans;

  private ActivityPersonalBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull Toolbar toolbar, @NonNull View trick, @NonNull AppCompatImageView background, @NonNull View line, @NonNull TextView labelFavor, @NonNull TextView labelFans, @NonNull TextView labelLike, @NonNull View guideline, @NonNull TextView role, @NonNull View mask, @NonNull TabLayout tablayout, @NonNull ViewPager viewpager, @NonNull AppCompatToggleButton follow, @NonNull ConstraintLayout head, @NonNull TextView like, @NonNull TextView fans) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.toolbarLayout = toolbarLayout;
    this.toolbar = toolbar;
    this.trick = trick;
    this.background = background;
    this.line = line;
    this.labelFavor = labelFavor;
    this.labelFans = labelFans;
    this.labelLike = labelLike;
    this.guideline = guideline;
    this.role = role;
    this.mask = mask;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
    this.follow = follow;
    this.head = head;
    this.like = like;
    this.fans = fans;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trick;
      View trick = ViewBindings.findChildViewById(rootView, id);
      if (trick == null) {
        break missingId;
      }

      id = R.id.background;
      AppCompatImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.label_favor;
      TextView labelFavor = ViewBindings.findChildViewById(rootView, id);
      if (labelFavor == null) {
        break missingId;
      }

      id = R.id.label_fans;
      TextView labelFans = ViewBindings.findChildViewById(rootView, id);
      if (labelFans == null) {
        break missingId;
      }

      id = R.id.label_like;
      TextView labelLike = ViewBindings.findChildViewById(rootView, id);
      if (labelLike == null) {
        break missingId;
      }

      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.role;
      TextView role = ViewBindings.findChildViewById(rootView, id);
      if (role == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      id = R.id.follow;
      AppCompatToggleButton follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.head;
      ConstraintLayout head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.like;
      TextView like = ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.fans;
      TextView fans = ViewBindings.findChildViewById(rootView, id);
      if (fans == null) {
        break missingId;
      }

      return new ActivityPersonalBinding((CoordinatorLayout) rootView, appBar, toolbarLayout, toolbar, trick, background, line, labelFavor, labelFans, labelLike, guideline, role, mask, tablayout, viewpager, follow, head, like, fans);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
