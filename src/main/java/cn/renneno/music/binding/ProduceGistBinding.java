/*
 * Shows a bar's name and hides its icon once the bar reports it is full. setBar stores the bar,
 * sets dirty bit 1, notifies property 17 and requests a rebind, and setVariable routes id 17
 * there. executeBindings copies and clears the dirty flags under the lock and reads the name and
 * full state once. On either low bit it writes the icon visibility and the title text.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.ui.produce.ProduceEditGistViewModel;

public class ProduceGistBinding extends ProduceGistBarBinding {

	@Nullable private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * All three slots come from binding tags: the root in 0, the title in 1 and the icon in 2,
	 * matching the casts passed up to ProduceGistBarBinding.
	 */
	@Nullable private static final SparseIntArray viewsWithIds = null;

	private long dirtyFlags;
	@NonNull private final ConstraintLayout root;

	public ProduceGistBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
	}

	private ProduceGistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (AppCompatImageView) bindings[2]
			, (TextView) bindings[1]
		);
		this.dirtyFlags = -1;
		// The icon, root and title drop their binding tags once captured, and setRootTag then
		// links this binding to the root.
		this.icon.setTag(null);

		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);
		this.title.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// The value 2 marks a full refresh and setBar uses 1. executeBindings checks both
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
	public void setBar(@Nullable ProduceEditGistViewModel.Bar Bar) {
		this.mBar = Bar;
		synchronized(this) {
			// The bit is set under the lock, so it cannot race with executeBindings copying and
			// clearing the flags.
			dirtyFlags |= 1;
		}
		notifyPropertyChanged(17);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		if (17 == variableId) {
			setBar((ProduceEditGistViewModel.Bar) variable);
		}
		else {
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
		java.lang.String name = null;
		ProduceEditGistViewModel.Bar bar = this.mBar;
		long dirtyFlags0 = dirtyFlags & 3;
		// Starts at 0, which equals View.VISIBLE, so the icon shows unless the bar is full.
		int barFull0InvisibleVisible = 0;
		if (dirtyFlags0 != 0) {
			boolean barFull0;
			if (bar != null) {
				// read bar.getName()
				name = bar.getName();
				// read bar.getFull()
				barFull0 = bar.getFull();
			} else {
				// A null bar leaves the name null and counts as not full, so the title is set to
				// null and the icon stays visible.
				barFull0 = false;
			}
			if (dirtyFlags0 != 0) {
				// These bits go only into the local copy and leave the two low bits, tested by
				// mask 3 below, unchanged.
				if (barFull0) {
					dirtyFlags |= 8;
				} else {
					dirtyFlags |= 4;
				}
			}
			// Example: getFull() returning true hides the icon with GONE, which also frees its
			// layout space. false keeps it VISIBLE.
			if (barFull0) {
				barFull0InvisibleVisible = View.GONE;
			}
		}
		if ((dirtyFlags & 3) != 0) {
			this.icon.setVisibility(barFull0InvisibleVisible);
			TextViewBindingAdapter.setText(this.title, name);
		}
	}


}
