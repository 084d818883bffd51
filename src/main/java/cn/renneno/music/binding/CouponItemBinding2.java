/*
 * Abstract data-binding class for a coupon item layout that holds eleven views as public final
 * fields and a bindable CouponBean, while a concrete subclass supplies setCoupon and the binding
 * logic. The constructor passes the binding component, root view and local field count up to
 * ViewDataBinding, then stores each view argument in the field of the same name.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CouponBean;

import com.google.android.material.button.MaterialButton;

/**
 * The eleven views map one to one.
 */
public abstract class CouponItemBinding2 extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final AppCompatTextView descText;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final AppCompatImageView bgImage;

  @NonNull
  public final MaterialButton buyButton;

  @NonNull
  public final AppCompatTextView stateText;

  @NonNull
  public final AppCompatTextView expireText;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView discountText;

  @Bindable
  protected CouponBean coupon;

  /**
   * The parameter order differs from the field declaration order, so callers must pass views in
   * this parameter order and not in field order.
   */
  protected CouponItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView discountText, AppCompatImageView bgImage, AppCompatTextView titleText,
      AppCompatImageView iconImage, AppCompatImageView badgeImage, MaterialButton buyButton,
      AppCompatTextView expireText, AppCompatTextView stateText, AppCompatTextView descText,
      AppCompatTextView priceText, MaterialButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.discountText = discountText;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.bgImage = bgImage;
    this.buyButton = buyButton;
    this.expireText = expireText;
    this.stateText = stateText;
    this.descText = descText;
    this.priceText = priceText;
    this.actionButton = actionButton;
  }

  /**
   * Abstract here, so how a null coupon is shown is up to the subclass; the annotation permits
   * null.
   */
  public abstract void setCoupon(@Nullable CouponBean coupon);
}
