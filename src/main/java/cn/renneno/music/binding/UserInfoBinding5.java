/*
 * Abstract binding that keeps four CheckedTextView options and a user info bean, which a subclass
 * receives through setUserInfo.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class UserInfoBinding5 extends ViewDataBinding {

	public final android.widget.CheckedTextView firstOption;
	public final android.widget.CheckedTextView secondOption;
	public final android.widget.CheckedTextView thirdOption;
	public final android.widget.CheckedTextView fourthOption;
	/**
	 * No getter is declared, so reading it is left to subclasses and to code in this package.
	 */
	protected cn.renneno.music.network.bean.UserInfoBean userInfo;

	/**
	 * Only the four options are kept out of the nine views passed in. The title text, divider,
	 * edit layout, toolbar and options layout are not stored.
	 */
	protected UserInfoBinding5(Object bindingComponent , View root
			, int localFieldCount 
			, androidx.appcompat.widget.AppCompatTextView  titleText
			, android.widget.CheckedTextView  firstOption
			, android.widget.CheckedTextView  secondOption
			, android.widget.CheckedTextView  thirdOption
			, android.widget.CheckedTextView  fourthOption
			, android.view.View  dividerView
			, android.widget.RelativeLayout  editLayout
			, androidx.appcompat.widget.Toolbar  toolbar
			, android.widget.LinearLayout  optionsLayout
	) {
		super( bindingComponent, root, localFieldCount);
		this.firstOption = firstOption;
		this.secondOption = secondOption;
		this.thirdOption = thirdOption;
		this.fourthOption = fourthOption;
	}
	public abstract void setUserInfo(cn.renneno.music.network.bean.UserInfoBean userInfo);
}
