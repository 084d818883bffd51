/*
 * Abstract binding for dialog_produce_video with three TextViews and no variables. Unlike the
 * bind-based bindings, it creates its view by inflating the layout through the static inflate
 * methods.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public abstract class ThreeTextBinding extends ViewDataBinding {

	public final android.widget.TextView firstText;
	public final android.widget.TextView secondText;
	public final android.widget.TextView thirdText;

	protected ThreeTextBinding(Object bindingComponent , View root
			, int localFieldCount 
			, android.widget.TextView  firstText
			, android.widget.TextView  secondText
			, android.widget.TextView  thirdText
	) {
		super( bindingComponent, root, localFieldCount);
		this.firstText = firstText;
		this.secondText = secondText;
		this.thirdText = thirdText;
	}

	public static ThreeTextBinding inflate(android.view.LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static ThreeTextBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
		// The parent is null and attachToParent is false, so the returned root is detached and the
		// caller must add it to a container or dialog itself.
		return (ThreeTextBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_produce_video, null, false, bindingComponent);
	}
}
