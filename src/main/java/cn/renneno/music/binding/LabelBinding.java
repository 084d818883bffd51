/*
 * Abstract binding that exposes a single label TextView and keeps a label string. It declares no
 * setter, so label can be written only by subclasses or by code in this package.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {

	public final android.widget.TextView labelText;
	protected String label;

	protected LabelBinding(Object bindingComponent , View root
			, int localFieldCount 
			, android.widget.TextView  labelText
	) {
		super( bindingComponent, root, localFieldCount);
		this.labelText = labelText;
	}

}
