package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.renneno.music.R;

/**
 * View binding of the activity_pay_vip_success layout: its root and one field for each view with an id.
 */
public final class ActivityPayVipSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout statusBar;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final TextView cardLayout;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final AppCompatButton zfbPay;

  @NonNull
  public final TextView weixinPay;

  @NonNull
  public final TextView pat;

  @NonNull
  public final AppCompatButton learn;

  @NonNull
  public final AppCompatButton join;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView wxid;

  private ActivityPayVipSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull FrameLayout statusBar, @NonNull AppCompatButton actionButton, @NonNull TextView cardLayout, @NonNull CardView cardContainer, @NonNull AppCompatButton zfbPay, @NonNull TextView weixinPay, @NonNull TextView pat, @NonNull AppCompatButton learn, @NonNull AppCompatButton join, @NonNull TextView label, @NonNull TextView label2, @NonNull TextView wxid) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.statusBar = statusBar;
    this.actionButton = actionButton;
    this.cardLayout = cardLayout;
    this.cardContainer = cardContainer;
    this.zfbPay = zfbPay;
    this.weixinPay = weixinPay;
    this.pat = pat;
    this.learn = learn;
    this.join = join;
    this.label = label;
    this.label2 = label2;
    this.wxid = wxid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayVipSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayVipSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pay_vip_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPayVipSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.status_bar;
      FrameLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.card_layout;
      TextView cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.card_container;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.zfb_pay;
      AppCompatButton zfbPay = ViewBindings.findChildViewById(rootView, id);
      if (zfbPay == null) {
        break missingId;
      }

      id = R.id.weixin_pay;
      TextView weixinPay = ViewBindings.findChildViewById(rootView, id);
      if (weixinPay == null) {
        break missingId;
      }

      id = R.id.pat;
      TextView pat = ViewBindings.findChildViewById(rootView, id);
      if (pat == null) {
        break missingId;
      }

      id = R.id.learn;
      AppCompatButton learn = ViewBindings.findChildViewById(rootView, id);
      if (learn == null) {
        break missingId;
      }

      id = R.id.join;
      AppCompatButton join = ViewBindings.findChildViewById(rootView, id);
      if (join == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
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

      return new ActivityPayVipSuccessBinding((ConstraintLayout) rootView, toolbar, statusBar, actionButton, cardLayout, cardContainer, zfbPay, weixinPay, pat, learn, join, label, label2, wxid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
