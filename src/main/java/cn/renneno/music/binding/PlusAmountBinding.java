/*
 * Binds an amount-entry layout whose only data-driven view is a label showing the text variable
 * with a leading plus sign. Seven other views are found by id and passed, with the label, to the
 * TextInputBinding constructor. setText stores the string, sets dirty bit 1, notifies property 13
 * and requests a rebind. executeBindings copies and clears the flags under the lock and, when
 * either low bit is set, writes the prefixed text to the label.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;

public class PlusAmountBinding extends TextInputBinding {

	@Nullable private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Ids fill slots 2 to 8 of the 9-slot array. Slot 0 is the root, and slot 1, the label, is
	 * found by its binding tag, which the constructor clears.
	 */
	@Nullable private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.amount, 2);
		viewsWithIds.put(R.id.chip_group, 3);
		viewsWithIds.put(R.id.clear, 4);
		viewsWithIds.put(R.id.ok, 5);
		viewsWithIds.put(R.id.back, 6);
		viewsWithIds.put(R.id.value, 7);
		viewsWithIds.put(R.id.delegate, 8);
	}

	private long dirtyFlags;
	@NonNull private final ConstraintLayout root;

	public PlusAmountBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
	}

	private PlusAmountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The mapped views are passed in the order TextInputBinding's constructor declares, not in
		// slot order.
		super(bindingComponent, root, 0
			, (AppCompatTextView) bindings[4]
			, (AppCompatImageView) bindings[6]
			, (TextView) bindings[1]
			, (View) bindings[2]
			, (AppCompatButton) bindings[8]
			, (AppCompatEditText) bindings[5]
			, (TextView) bindings[7]
			, (Toolbar) bindings[3]
		);
		this.dirtyFlags = -1;
		this.label.setTag(null);

		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// The value 2 marks a full refresh and setText uses 1. executeBindings acts on either
			// through mask 3.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void setText(@Nullable String Text) {
		this.mText = Text;
		synchronized(this) {
			dirtyFlags |= 1;
		}
		// Tells observers that property 13 changed, the same id setVariable routes to setText.
		notifyPropertyChanged(13);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (13 == variableId) {
			setText((String) variable);
		}
		else {
			// Unknown ids return false, so the caller knows the value was not taken.
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		String text = this.mText;
		String string1 = null;
		long dirtyFlags0 = dirtyFlags & 3;
		if (dirtyFlags0 != 0) {
			// Example: text "50" gives "+50". A null text gives "+null", because string
			// concatenation renders null that way.
			string1 = "+" + text;
		}
		if (dirtyFlags0 != 0) {
			TextViewBindingAdapter.setText(this.label, string1);
		}
	}


}
