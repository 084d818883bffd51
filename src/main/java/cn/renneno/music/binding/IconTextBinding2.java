/*
 * Wraps a LinearLayout holding an icon and a text view found by id, and passes them to the
 * IconTextBinding constructor. No variable is bound: setVariable claims every id, and
 * invalidateAll sets dirty bit 1 under the lock and requests a rebind. executeBindings only clears
 * that bit, so hasPendingBindings turns false after the first pass.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public class IconTextBinding2 extends IconTextBinding {

	@Nullable private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * The icon and the text take slots 1 and 2 of the 3-slot array, and slot 0 is the root
	 * LinearLayout.
	 */
	@Nullable private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.icon, 1);
		viewsWithIds.put(R.id.text, 2);
	}

	private long dirtyFlags;
	@NonNull private final LinearLayout root;

	public IconTextBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
	}

	private IconTextBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (AppCompatImageView) bindings[1]
			, (TextView) bindings[2]
		);
		// -1 marks every bit dirty until invalidateAll narrows the flags to 1 at the end of the
		// constructor.
		this.dirtyFlags = -1;
		this.root = (LinearLayout) bindings[0];
		this.root.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 1;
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
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The flags are read and zeroed as one locked step, and there are no views to update
		// afterwards.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}


}
