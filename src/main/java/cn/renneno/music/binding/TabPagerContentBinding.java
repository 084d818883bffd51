/*
 * Concrete TabPagerBinding2 for a layout whose root is a ConstraintLayout holding a toolbar, a
 * title text, a TabLayout and a ViewPager2. Construction maps the view tree into a five-slot
 * array, passes slots 1 to 4 to the superclass and keeps slot 0 as rootLayout. With no variables
 * and no observed fields, its only state is dirtyFlags, which invalidateAll sets and
 * executeBindings clears under the instance lock.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public class TabPagerContentBinding extends TabPagerBinding2 {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	// view id -> index in the mapped bindings array
	private static final SparseIntArray viewIdMap;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.app_bar, 1);
		viewIdMap.put(R.id.title_text, 2);
		viewIdMap.put(R.id.tab_indicator, 3);
		viewIdMap.put(R.id.content_pager, 4);
	}

	/**
	 * Kept here because TabPagerBinding2 stores no views. The constructor only clears its tag.
	 */
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

	/**
	 * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 0x1.
	 */
	private long dirtyFlags = -1;

	public TabPagerContentBinding(DataBindingComponent bindingComponent, View root) {
		// Size 5 is slot 0 for the root plus the ids mapped to slots 1 to 4. For example,
		// content_pager is found at bindings[4] and passed up as the ViewPager2.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
	}

	private TabPagerContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (androidx.appcompat.widget.AppCompatTextView) bindings[2]
				, (com.google.android.material.tabs.TabLayout) bindings[3]
				, (androidx.appcompat.widget.Toolbar) bindings[1]
				, (androidx.viewpager2.widget.ViewPager2) bindings[4]
		);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		// The root's tag is cleared before setRootTag attaches this binding to the view.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 0x1;
		}
		// The rebind request is made after the lock is released, and executeBindings later takes
		// the same lock to reset the flags.
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
		return false;
	}
	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
}
