/*
 * Abstract binding base for an order confirmation screen. It exposes the two checked
 * payment-option views, an avatar, a container, and the price and amount texts. It declares
 * nullable setters for order, asset, VIP info and payment method, which concrete subclasses
 * implement to refresh the views. Other constructor views are accepted but not stored as fields,
 * among them the balance texts, the dividers, the note and the toolbar.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.MyAssetBean;
import cn.renneno.music.network.bean.OrderBean;
import cn.renneno.music.network.bean.VipInfoBean;
import cn.renneno.music.ui.pay.ConfirmOrderViewModel;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ConfirmOrderBinding4 extends ViewDataBinding {
  public final AppCompatCheckedTextView alipayCheck;

  public final RoundedImageView avatarImage;

  public final ConstraintLayout container;

  public final AppCompatCheckedTextView wechatCheck;

  public final TextView priceView;

  public final TextView amountView;

  protected OrderBean order;

  protected MyAssetBean asset;

  protected VipInfoBean vipInfo;

  /**
   * The selected payment method is a type nested in ConfirmOrderViewModel and may be null, like
   * the other bound values.
   */
  protected ConfirmOrderViewModel.PayMethod payMethod;

  /**
   * Views arrive by position, and several share a type, such as the TextViews and the two checked
   * option views. A reordered argument list still compiles but wires the wrong view to a field.
   */
  protected ConfirmOrderBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView balanceLabel, AppCompatCheckedTextView alipayCheck,
      RoundedImageView avatarImage, TextView availableText, TextView balanceText,
      TextView balanceUnit, View divider1, View divider2, View divider3, View divider4,
      TextView noteText, ConstraintLayout container, AppCompatCheckedTextView wechatCheck,
      TextView priceView, TextView amountView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alipayCheck = alipayCheck;
    this.avatarImage = avatarImage;
    this.container = container;
    this.wechatCheck = wechatCheck;
    this.priceView = priceView;
    this.amountView = amountView;
  }

  public abstract void setOrder(@Nullable OrderBean order);

  public abstract void setAsset(@Nullable MyAssetBean asset);

  public abstract void setVipInfo(@Nullable VipInfoBean vipInfo);

  public abstract void setPayMethod(@Nullable ConfirmOrderViewModel.PayMethod payMethod);
}
