/*
 * Abstract binding for the item_main_today_ad layout that carries one ad bean. Subclasses
 * implement setAd, and the static bind methods attach a binding to a view that is already
 * inflated.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public abstract class AdBinding extends ViewDataBinding {

	protected cn.renneno.music.network.bean.TodayBean.AdBean ad;

	protected AdBinding(Object bindingComponent , View root
			, int localFieldCount 
	) {
		super( bindingComponent, root, localFieldCount);
	}
	/**
	 * Returns the ad field as it stands. Nothing in this class writes it, so it is null until a
	 * subclass stores a value.
	 */
	public cn.renneno.music.network.bean.TodayBean.AdBean getAd() {
		return ad;
	}
	public abstract void setAd(cn.renneno.music.network.bean.TodayBean.AdBean ad);

	/**
	 * Binds an existing item_main_today_ad root using the default binding component.
	 */
	public static AdBinding bind(android.view.View root) {
		return bind(root, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static AdBinding bind(android.view.View root, Object bindingComponent) {
		return (AdBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.item_main_today_ad);
	}
}
