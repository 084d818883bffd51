/*
 * Exposes the icon, a checkable text view and the price text of a payment option row. It holds one
 * ConfirmOrderScoreItem that the abstract setItem leaves to a subclass to apply.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.pay.ConfirmOrderScoreItem;

public abstract class ItemPayOptionBinding extends ViewDataBinding {
    public final AppCompatCheckedTextView checkBox;
    public final AppCompatImageView iconImage;
    protected ConfirmOrderScoreItem payItem;
    public final AppCompatTextView priceText;

    /**
     * The views are stored exactly as given; nothing is bound here, so their content depends on
     * the subclass's setItem.
     */
    protected ItemPayOptionBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView iconImage, AppCompatCheckedTextView checkBox, AppCompatTextView priceText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.checkBox = checkBox;
        this.priceText = priceText;
    }

    public abstract void setItem(ConfirmOrderScoreItem item);
}
