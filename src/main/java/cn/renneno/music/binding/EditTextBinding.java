/*
 * Abstract binding for fragment_produce_edit_crowd that exposes a label text and an input
 * EditText. It keeps a text string and an editable flag, which are set through abstract setters,
 * and bind attaches the binding to an existing view of that layout.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public abstract class EditTextBinding extends ViewDataBinding {

	public final androidx.appcompat.widget.AppCompatTextView labelText;
	public final android.widget.EditText inputEdit;
	protected String text;
	/**
	 * Defaults to false until a subclass's setEditable stores a value.
	 */
	protected boolean editable;

	/**
	 * The toolbar parameter is accepted but not kept as a field.
	 */
	protected EditTextBinding(Object bindingComponent , View root
			, int localFieldCount 
			, androidx.appcompat.widget.AppCompatTextView  labelText
			, android.widget.EditText  inputEdit
			, androidx.appcompat.widget.Toolbar  toolbar
	) {
		super( bindingComponent, root, localFieldCount);
		this.labelText = labelText;
		this.inputEdit = inputEdit;
	}
	public abstract void setText(java.lang.String text);
	public abstract void setEditable(boolean editable);

	public static EditTextBinding bind(android.view.View root) {
		// Uses DataBindingUtil's default component, which is null unless the app has set one.
		return bind(root, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static EditTextBinding bind(android.view.View root, Object bindingComponent) {
		// The root must come from fragment_produce_edit_crowd. A view inflated from another layout cannot
		// be cast to EditTextBinding.
		return (EditTextBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.fragment_produce_edit_crowd);
	}
}
