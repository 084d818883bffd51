/*
 * Abstract base for a course-share card binding. It exposes the card's views as public final
 * fields and holds the share info, VIP flag and user info as protected variables. A concrete
 * subclass fills those variables through the abstract setters and turns them into view state.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CourseShareInfo;
import cn.renneno.music.network.bean.UserInfoBean;
import cn.renneno.music.ui.widget.InnerCornerView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * 课程分享卡片
 */
public abstract class CourseShareBinding3 extends ViewDataBinding {
  public final TextView name;

  public final RoundedImageView avatar;

  public final AppCompatImageView badge;

  public final RoundedImageView qrCode;

  public final TextView price;

  public final RoundedImageView poster;

  public final TextView duration;

  public final TextView author;

  public final TextView description;

  public final AppCompatImageView share;

  public final ConstraintLayout container;

  public final TextView hint;

  /**
   * Protected, and this class declares no getters, so these values are read and written only by
   * subclasses.
   */
  protected CourseShareInfo mShareInfo;

  protected boolean mVip;

  protected UserInfoBean mUserInfo;

  protected CourseShareBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView name, RoundedImageView avatar, InnerCornerView leftCorner,
      InnerCornerView rightCorner, AppCompatImageView badge, RoundedImageView qrCode,
      TextView price, RoundedImageView poster, TextView duration, TextView author, View divider,
      TextView description, AppCompatImageView share, ConstraintLayout container, TextView hint) {
    // The base constructor takes the component, the root and the count of observable fields. Each
    // view argument that has a field is then stored exactly once.
    super(_bindingComponent, _root, _localFieldCount);
    this.name = name;
    this.avatar = avatar;
    this.badge = badge;
    this.qrCode = qrCode;
    this.price = price;
    this.poster = poster;
    this.duration = duration;
    this.author = author;
    this.description = description;
    this.share = share;
    this.container = container;
    this.hint = hint;
  }

  /**
   * Implemented by the subclass; the base class defines only the setter signatures, including
   * setSummary, for which it keeps no field.
   */
  public abstract void setShareInfo(CourseShareInfo shareInfo);

  public abstract void setVip(boolean vip);

  public abstract void setSummary(String summary);

  public abstract void setUserInfo(UserInfoBean userInfo);
}
