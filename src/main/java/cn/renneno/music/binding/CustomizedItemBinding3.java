/*
 * Abstract binding for a row with title, icon, price, origin, count and tag views. It holds a
 * child bean and a nullable Boolean selected flag, which subclasses write through setChild and
 * setSelected.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CustomizedItemBinding3 extends ViewDataBinding {

	public final android.widget.TextView titleText;
	public final android.widget.ImageView iconImage;
	public final android.widget.TextView priceText;
	public final android.widget.TextView originText;
	public final android.widget.TextView countText;
	public final android.widget.TextView tagText;
	/**
	 * Uses the same ChildBean type that ChildImageBinding binds, so one bean can feed both
	 * layouts.
	 */
	protected cn.renneno.music.network.bean.CustomizedBean.ItemBean.ChildBean child;
	/**
	 * A Boolean, so it can be null as well as true or false, and a subclass reading it must handle
	 * all three cases.
	 */
	protected Boolean selected;

	protected CustomizedItemBinding3(Object bindingComponent , View root
			, int localFieldCount 
			, android.widget.TextView  titleText
			, android.widget.ImageView  iconImage
			, android.widget.TextView  priceText
			, android.widget.TextView  originText
			, android.widget.TextView  countText
			, android.widget.TextView  tagText
	) {
		super( bindingComponent, root, localFieldCount);
		this.titleText = titleText;
		this.iconImage = iconImage;
		this.priceText = priceText;
		this.originText = originText;
		this.countText = countText;
		this.tagText = tagText;
	}
	public abstract void setChild(cn.renneno.music.network.bean.CustomizedBean.ItemBean.ChildBean child);
	public abstract void setSelected(java.lang.Boolean selected);
}
