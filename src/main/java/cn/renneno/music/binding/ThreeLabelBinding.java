/*
 * Abstract binding for complex_java_three_text_detail that exposes three label TextViews. It keeps
 * a nullable Boolean flag and an Integer count, which subclass setters write, and bind attaches it
 * to a view of that layout that is already inflated.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public abstract class ThreeLabelBinding extends ViewDataBinding {

	public final android.widget.TextView labelOne;
	public final android.widget.TextView labelTwo;
	public final android.widget.TextView labelThree;
	/**
	 * Both fields are boxed types, so null is a valid state alongside true, false or any int
	 * value.
	 */
	protected Boolean flag;
	protected Integer count;

	protected ThreeLabelBinding(Object bindingComponent , View root
			, int localFieldCount 
			, android.widget.TextView  labelOne
			, android.widget.TextView  labelTwo
			, android.widget.TextView  labelThree
	) {
		super( bindingComponent, root, localFieldCount);
		this.labelOne = labelOne;
		this.labelTwo = labelTwo;
		this.labelThree = labelThree;
	}
	public abstract void setFlag(java.lang.Boolean flag);
	public abstract void setCount(java.lang.Integer count);

	public static ThreeLabelBinding bind(android.view.View root) {
		return bind(root, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ThreeLabelBinding bind(android.view.View root, Object bindingComponent) {
		// The default component from the one-argument bind arrives here as bindingComponent.
		return (ThreeLabelBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.complex_java_three_text_detail);
	}
}
