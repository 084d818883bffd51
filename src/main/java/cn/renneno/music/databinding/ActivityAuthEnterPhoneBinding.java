package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.renneno.music.R;

/**
 * View binding of the activity_auth_enter_phone layout: its root and one field for each view with an id.
 */
public final class ActivityAuthEnterPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar chipGroup;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View amount;

  @NonNull
  public final AppCompatTextView clear;

  @NonNull
  public final AppCompatEditText ok;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final TextView value;

  @NonNull
  public final AppCompatButton delegate;

  @NonNull
  public final AppCompatTextView actionbarTitle;

  @NonNull
  public final AppCompatEditText phone;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView label;

  private ActivityAuthEnterPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar chipGroup, @NonNull Toolbar toolbar, @NonNull View amount, @NonNull AppCompatTextView clear, @NonNull AppCompatEditText ok, @NonNull AppCompatImageView back, @NonNull TextView value, @NonNull AppCompatButton delegate, @NonNull AppCompatTextView actionbarTitle, @NonNull AppCompatEditText phone, @NonNull AppCompatButton submitButton, @NonNull AppCompatImageView icon, @NonNull TextView label) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.toolbar = toolbar;
    this.amount = amount;
    this.clear = clear;
    this.ok = ok;
    this.back = back;
    this.value = value;
    this.delegate = delegate;
    this.actionbarTitle = actionbarTitle;
    this.phone = phone;
    this.submitButton = submitButton;
    this.icon = icon;
    this.label = label;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthEnterPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthEnterPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_auth_enter_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthEnterPhoneBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chip_group;
      Toolbar chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.amount;
      View amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.clear;
      AppCompatTextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatEditText ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.delegate;
      AppCompatButton delegate = ViewBindings.findChildViewById(rootView, id);
      if (delegate == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      AppCompatTextView actionbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.phone;
      AppCompatEditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.submit_button;
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new ActivityAuthEnterPhoneBinding((ConstraintLayout) rootView, chipGroup, toolbar, amount, clear, ok, back, value, delegate, actionbarTitle, phone, submitButton, icon, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
