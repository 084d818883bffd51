/*
 * Abstract binding for item_service_code that exposes one content TextView and has no variables.
 * The static bind methods attach it to an existing view of that layout.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public abstract class SingleTextBinding3 extends ViewDataBinding {

	public final android.widget.TextView contentText;

	protected SingleTextBinding3(Object bindingComponent , View root
			, int localFieldCount 
			, android.widget.TextView  contentText
	) {
		super( bindingComponent, root, localFieldCount);
		this.contentText = contentText;
	}

	public static SingleTextBinding3 bind(android.view.View root) {
		// Forwards the call with the default component, so both overloads resolve the same layout
		// id.
		return bind(root, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static SingleTextBinding3 bind(android.view.View root, Object bindingComponent) {
		return (SingleTextBinding3)ViewDataBinding.bind(bindingComponent, root, R.layout.item_service_code);
	}
}
