/*
 * Abstract binding that keeps three of the views its constructor receives as public fields: the
 * confirm button, the price text and the pay-name text. Two bindable values, VIP info and a pay
 * method, are held for the implementing binding to read, and both are null until assigned.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.VipInfoBean;
import cn.renneno.music.ui.pay.ConfirmOrderViewModel;

public abstract class PayDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView payNameText;

  @Bindable
  protected VipInfoBean mVipInfo;

  @Bindable
  protected ConfirmOrderViewModel.PayMethod mPayMethod;

  protected PayDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeButton, AppCompatImageView iconImage, AppCompatTextView titleText,
      AppCompatTextView subtitleText, View spacer, AppCompatButton confirmButton,
      ConstraintLayout purchaseLayout, AppCompatTextView priceText, ConstraintLayout payLayout,
      ViewSwitcher payMethodList, AppCompatTextView payNameText, AppCompatTextView summaryView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.priceText = priceText;
    this.payNameText = payNameText;
  }
}
