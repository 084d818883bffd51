/*
 * Wraps a ConstraintLayout with a title text view and an image button, both found by id, and hands
 * them to the ImageButtonBinding constructor. No data is bound: every variable id is accepted
 * without being stored. invalidateAll sets dirty bit 1 and requests a rebind, and executeBindings
 * only clears the flags.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.player.R;

public class TitleButtonBinding extends ImageButtonBinding {

	@Nullable private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * The title fills slot 1 and the back button slot 2 of the 3-slot array. The constructor
	 * passes them to the parent in reverse order.
	 */
	@Nullable private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.title, 1);
		viewsWithIds.put(cn.renneno.music.R.id.back, 2);
	}

	private long dirtyFlags;
	@NonNull private final ConstraintLayout root;

	public TitleButtonBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
	}

	private TitleButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (AppCompatImageButton) bindings[2]
			, (TextView) bindings[1]
		);
		// -1 keeps hasPendingBindings true until invalidateAll narrows the flags to 1.
		this.dirtyFlags = -1;
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigns rather than ORs, since a full refresh covers whatever was pending.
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
