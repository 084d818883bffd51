/*
 * Abstract binding that keeps one TextView and a label string. The toggle button passed to the
 * constructor is not stored, and no setter for label is declared here.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextToggleBinding extends ViewDataBinding {

	public final android.widget.TextView textView;
	protected String label;

	protected TextToggleBinding(Object bindingComponent , View root
			, int localFieldCount 
			, android.widget.TextView  textView
			, androidx.appcompat.widget.AppCompatToggleButton  toggle
	) {
		super( bindingComponent, root, localFieldCount);
		this.textView = textView;
	}
}
