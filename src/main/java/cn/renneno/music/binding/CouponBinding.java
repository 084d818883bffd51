/*
 * Exposes the text views of a coupon item (value, unit, name, range and expiry) and holds the
 * bound CouponBean.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CouponBean;

public abstract class CouponBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView value;

    @NonNull
    public final AppCompatTextView unit;

    @NonNull
    public final AppCompatTextView range;

    @NonNull
    public final AppCompatTextView expiry;

    @NonNull
    public final AppCompatTextView couponName;

    /**
     * No setter for this field is declared in this class.
     */
    @Bindable
    protected CouponBean mCoupon;

    /**
     * The three image-view arguments (cover, resultSeek, seek4) are not stored; the five text
     * views keep their argument names.
     */
    protected CouponBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView cover, AppCompatTextView value, AppCompatImageView resultSeek, AppCompatImageView seek4, AppCompatTextView unit, AppCompatTextView couponName, AppCompatTextView range, AppCompatTextView expiry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.value = value;
        this.unit = unit;
        this.couponName = couponName;
        this.range = range;
        this.expiry = expiry;
    }
}
