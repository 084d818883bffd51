/*
 * Abstract binding with no views or variables of its own. It only forwards the component, the root
 * view and the observable field count to ViewDataBinding.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding2 extends ViewDataBinding {

	protected PlainBinding2(Object bindingComponent , View root
			, int localFieldCount 
	) {
		super( bindingComponent, root, localFieldCount);
	}}
