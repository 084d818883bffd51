/*
 * Abstract binding for a coupon item that keeps the name, price and date text views and a coupon
 * bean slot. No setter or bind method is declared, so coupon can be written only by subclasses or
 * by code in this package.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CouponBinding2 extends ViewDataBinding {

	public final androidx.appcompat.widget.AppCompatTextView nameText;
	public final androidx.appcompat.widget.AppCompatTextView priceText;
	public final androidx.appcompat.widget.AppCompatTextView dateText;
	protected cn.renneno.music.network.bean.CouponBean coupon;

	/**
	 * Of the nine views passed in, only nameText, priceText and dateText are kept. The four image
	 * views and the range and label texts are not stored.
	 */
	protected CouponBinding2(Object bindingComponent , View root
			, int localFieldCount 
			, androidx.appcompat.widget.AppCompatImageView  topInView
			, androidx.appcompat.widget.AppCompatImageView  bottomInView
			, androidx.appcompat.widget.AppCompatImageView  topOutView
			, androidx.appcompat.widget.AppCompatImageView  bottomOutView
			, androidx.appcompat.widget.AppCompatTextView  nameText
			, androidx.appcompat.widget.AppCompatTextView  priceText
			, androidx.appcompat.widget.AppCompatTextView  dateText
			, androidx.appcompat.widget.AppCompatTextView  rangeText
			, androidx.appcompat.widget.AppCompatTextView  labelText
	) {
		super( bindingComponent, root, localFieldCount);
		this.nameText = nameText;
		this.priceText = priceText;
		this.dateText = dateText;
	}
}
