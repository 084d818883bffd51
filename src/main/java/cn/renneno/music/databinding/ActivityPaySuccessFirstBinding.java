package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.renneno.music.R;

/**
 * View binding of the activity_pay_success_first layout: its root and one field for each view with an id.
 */
public final class ActivityPaySuccessFirstBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView contactBtn;

  @NonNull
  public final TextView phone;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView shareBtn;

  @NonNull
  public final AppCompatButton moreBtn;

  @NonNull
  public final TextView userAsset1;

  @NonNull
  public final TextView userAsset2;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView view;

  @NonNull
  public final AppCompatButton ok;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView wxid;

  private ActivityPaySuccessFirstBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull TextView contactBtn, @NonNull TextView phone, @NonNull View spacer, @NonNull TextView shareBtn, @NonNull AppCompatButton moreBtn, @NonNull TextView userAsset1, @NonNull TextView userAsset2, @NonNull TextView tip, @NonNull TextView view, @NonNull AppCompatButton ok, @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView wxid) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.contactBtn = contactBtn;
    this.phone = phone;
    this.spacer = spacer;
    this.shareBtn = shareBtn;
    this.moreBtn = moreBtn;
    this.userAsset1 = userAsset1;
    this.userAsset2 = userAsset2;
    this.tip = tip;
    this.view = view;
    this.ok = ok;
    this.label1 = label1;
    this.label2 = label2;
    this.wxid = wxid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaySuccessFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaySuccessFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_success_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaySuccessFirstBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.contact_btn;
      TextView contactBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactBtn == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.share_btn;
      TextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.more_btn;
      AppCompatButton moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.user_asset1;
      TextView userAsset1 = ViewBindings.findChildViewById(rootView, id);
      if (userAsset1 == null) {
        break missingId;
      }

      id = R.id.user_asset2;
      TextView userAsset2 = ViewBindings.findChildViewById(rootView, id);
      if (userAsset2 == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.view;
      TextView view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatButton ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.wxid;
      TextView wxid = ViewBindings.findChildViewById(rootView, id);
      if (wxid == null) {
        break missingId;
      }

      return new ActivityPaySuccessFirstBinding((ConstraintLayout) rootView, toolbar, contactBtn, phone, spacer, shareBtn, moreBtn, userAsset1, userAsset2, tip, view, ok, label1, label2, wxid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
