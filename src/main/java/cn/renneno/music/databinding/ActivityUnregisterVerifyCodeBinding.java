/*
 * Gives the unregister verification-code screen typed access to its thirteen required views,
 * resolved once by bind after inflate creates the layout. bind checks ids in a fixed order and
 * throws, naming the first one absent, so a constructed binding never holds a null view. The
 * position counter is mutable state left for callers: it starts at 0 as an int field, and nothing
 * here reads or changes it.
 */
package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.renneno.music.R;

/**
 * View binding of the activity_unregister_verify_code layout: its root and one field for each view with an id.
 */
public final class ActivityUnregisterVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * toolbarLayout and toolbar are both Toolbar but come from separate ids, toolbar_layout and
   * toolbar, so they are two different views.
   */
  @NonNull
  public final Toolbar toolbarLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as plain View, so a caller must cast it to use container-specific methods.
   */
  @NonNull
  public final View appBarLayout;

  @NonNull
  public final AppCompatTextView actionBarTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView rightIcon;

  @NonNull
  public final AppCompatButton rightText;

  /**
   * An editable text field, found by the center_container id.
   */
  @NonNull
  public final AppCompatEditText centerContainer;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final TextView target;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView resend;

  // Index of the next empty code cell in container, from 0 to 4.
  public int position;

  /**
   * Private: only bind calls it, after every lookup has returned a view.
   */
  private ActivityUnregisterVerifyCodeBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbarLayout, @NonNull Toolbar toolbar, @NonNull View appBarLayout, @NonNull AppCompatTextView actionBarTitle, @NonNull TextView title, @NonNull AppCompatTextView rightIcon, @NonNull AppCompatButton rightText, @NonNull AppCompatEditText centerContainer, @NonNull LinearLayout leftContainer, @NonNull TextView target, @NonNull ProgressBar loading, @NonNull LinearLayout container, @NonNull TextView resend) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.toolbar = toolbar;
    this.appBarLayout = appBarLayout;
    this.actionBarTitle = actionBarTitle;
    this.title = title;
    this.rightIcon = rightIcon;
    this.rightText = rightText;
    this.centerContainer = centerContainer;
    this.leftContainer = leftContainer;
    this.target = target;
    this.loading = loading;
    this.container = container;
    this.resend = resend;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnregisterVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUnregisterVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the layout parameters. attachToRoot stays false, and the view is
    // added by hand below if requested.
    View root = inflater.inflate(R.layout.activity_unregister_verify_code, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUnregisterVerifyCodeBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it identifies the first view that is absent.
    int id;
    missingId: {
      id = R.id.toolbar_layout;
      Toolbar toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      // A null result means no descendant has this id, and the break skips every later lookup.
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.action_bar_title;
      AppCompatTextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rightIcon;
      AppCompatTextView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.rightText;
      AppCompatButton rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.center_container;
      AppCompatEditText centerContainer = ViewBindings.findChildViewById(rootView, id);
      if (centerContainer == null) {
        break missingId;
      }

      id = R.id.left_container;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.target;
      TextView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.resend;
      TextView resend = ViewBindings.findChildViewById(rootView, id);
      if (resend == null) {
        break missingId;
      }

      // The root is cast here. A root that is not a ConstraintLayout throws ClassCastException
      // even when all views were found.
      return new ActivityUnregisterVerifyCodeBinding((ConstraintLayout) rootView, toolbarLayout, toolbar, appBarLayout, actionBarTitle, title, rightIcon, rightText, centerContainer, leftContainer, target, loading, container, resend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing view only. For example, a
    // layout lacking resend yields a message ending in that id's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
