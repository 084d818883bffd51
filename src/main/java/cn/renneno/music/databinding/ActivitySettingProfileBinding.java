package cn.renneno.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.renneno.music.R;

/**
 * View binding of the activity_setting_profile layout: its root and one field for each view with an id.
 */
public final class ActivitySettingProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout face;

  @NonNull
  public final LinearLayout background;

  @NonNull
  public final LinearLayout nick;

  @NonNull
  public final LinearLayout sex;

  @NonNull
  public final LinearLayout signature;

  @NonNull
  public final LinearLayout area;

  @NonNull
  public final LinearLayout birthday;

  @NonNull
  public final TextView tvUid;

  private ActivitySettingProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull LinearLayout face, @NonNull LinearLayout background, @NonNull LinearLayout nick, @NonNull LinearLayout sex, @NonNull LinearLayout signature, @NonNull LinearLayout area, @NonNull LinearLayout birthday, @NonNull TextView tvUid) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.face = face;
    this.background = background;
    this.nick = nick;
    this.sex = sex;
    this.signature = signature;
    this.area = area;
    this.birthday = birthday;
    this.tvUid = tvUid;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.face;
      LinearLayout face = ViewBindings.findChildViewById(rootView, id);
      if (face == null) {
        break missingId;
      }

      id = R.id.background;
      LinearLayout background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.nick;
      LinearLayout nick = ViewBindings.findChildViewById(rootView, id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.sex;
      LinearLayout sex = ViewBindings.findChildViewById(rootView, id);
      if (sex == null) {
        break missingId;
      }

      id = R.id.signature;
      LinearLayout signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.area;
      LinearLayout area = ViewBindings.findChildViewById(rootView, id);
      if (area == null) {
        break missingId;
      }

      id = R.id.birthday;
      LinearLayout birthday = ViewBindings.findChildViewById(rootView, id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.tv_uid;
      TextView tvUid = ViewBindings.findChildViewById(rootView, id);
      if (tvUid == null) {
        break missingId;
      }

      return new ActivitySettingProfileBinding((ConstraintLayout) rootView, toolbar, face, background, nick, sex, signature, area, birthday, tvUid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
