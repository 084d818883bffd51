/*
 * Concrete RefreshListBinding2 whose views include a Toolbar, a SwipeRefreshLayout and a
 * RecyclerView. The public constructor walks the view tree once with mapBindings, which uses
 * viewIdMap to place each view it finds at a fixed array slot, and then hands the slots to the
 * superclass. The layout has no variables or observed fields, so setVariable stores nothing and
 * executeBindings only clears the dirty flags. dirtyFlags is guarded by the instance lock:
 * invalidateAll sets it to 0x1, executeBindings sets it to 0, and hasPendingBindings reads it.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public class RecyclerSwipeBinding extends RefreshListBinding2 {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	// view id -> index in the mapped bindings array
	private static final SparseIntArray viewIdMap;

	static {
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.divider_view, 1);
		viewIdMap.put(R.id.app_bar, 2);
		viewIdMap.put(R.id.title_text, 3);
		viewIdMap.put(R.id.swipe_refresh, 4);
		viewIdMap.put(R.id.list_view, 5);
		viewIdMap.put(R.id.empty_text, 6);
		viewIdMap.put(R.id.hint_text, 7);
	}

	/**
	 * Starts with every bit set. The constructor's call to invalidateAll() replaces this with 0x1.
	 */
	private long dirtyFlags = -1;

	public RecyclerSwipeBinding(DataBindingComponent bindingComponent, View root) {
		// Size 8 covers slot 0 for the root plus slots 1 to 7 from viewIdMap. For example, the
		// view with id list_view lands in bindings[5] and is cast to RecyclerView.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
	}

	private RecyclerSwipeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (androidx.appcompat.widget.AppCompatTextView) bindings[3]
				, (android.widget.TextView) bindings[6]
				, (android.view.View) bindings[1]
				, (androidx.recyclerview.widget.RecyclerView) bindings[5]
				, (android.widget.TextView) bindings[7]
				, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
				, (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
				, (androidx.appcompat.widget.Toolbar) bindings[2]
		);
		// Clears the tag on the superclass's root view; setRootTag then marks the root with this
		// binding so it can be found from the view later.
		this.root.setTag(null);
		setRootTag(root);
		// Sets dirtyFlags to 0x1 and requests a rebind, so hasPendingBindings reports true until
		// executeBindings runs.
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
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
		// The constructor passed 0 as the observable field count, so there is no change to act on.
		return false;
	}
	@Override
	protected void executeBindings() {
		synchronized (this) {
			this.dirtyFlags = 0;
		}
	}
}
