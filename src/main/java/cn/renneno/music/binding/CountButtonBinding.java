/*
 * Abstract binding over a divider, an action button and a checked text view, plus a nullable
 * Integer count that a subclass's setCount supplies.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CountButtonBinding extends ViewDataBinding {

	public final android.view.View divider;
	public final androidx.appcompat.widget.AppCompatButton actionButton;
	public final androidx.appcompat.widget.AppCompatCheckedTextView checkedText;
	/**
	 * count is an Integer, so getCount returns null until something is set, and unboxing it
	 * without a check would throw.
	 */
	protected Integer count;

	/**
	 * Only divider, actionButton and checkedText are kept as fields. layoutContent and labelText
	 * are not stored here.
	 */
	protected CountButtonBinding(Object bindingComponent , View root
			, int localFieldCount 
			, android.widget.LinearLayout  layoutContent
			, android.view.View  divider
			, androidx.appcompat.widget.AppCompatButton  actionButton
			, androidx.appcompat.widget.AppCompatCheckedTextView  checkedText
			, androidx.appcompat.widget.AppCompatTextView  labelText
	) {
		super( bindingComponent, root, localFieldCount);
		this.divider = divider;
		this.actionButton = actionButton;
		this.checkedText = checkedText;
	}
	public Integer getCount() {
		return count;
	}
	public abstract void setCount(java.lang.Integer count);
}
