/*
 * Holds the views of one payment-option row: a wallet option and a card option inside a container.
 * It also has protected slots for an asset, an amount and a pay method, which a subclass binds
 * into them. The constructor keeps three of the views it receives and does not store the divider
 * view.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.MyAssetBean;
import cn.renneno.music.ui.pay.ConfirmOrderViewModel;

public abstract class AssetItemBinding extends ViewDataBinding {
    protected MyAssetBean mAsset;
    public final AppCompatCheckedTextView walletOption;
    /**
     * The amount is a float and is 0 until something assigns it.
     */
    protected float mAmount;
    protected ConfirmOrderViewModel.PayMethod mPayMethod;

    public final ConstraintLayout container;
    public final AppCompatCheckedTextView cardOption;

    protected AssetItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatCheckedTextView walletOption, View actionDivider, ConstraintLayout container, AppCompatCheckedTextView cardOption) {
        super(_bindingComponent, _root, _localFieldCount);
        this.walletOption = walletOption;
        this.container = container;
        this.cardOption = cardOption;}



}
