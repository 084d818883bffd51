/*
 * Binds a layout whose root is a ConstraintLayout and passes two views found by id, a TextView and
 * a plain View, to the SingleTextBinding constructor. No variable is bound, so executeBindings
 * only takes and clears the dirty flags under the instance lock and writes nothing to the views.
 * invalidateAll, hasPendingBindings and executeBindings all work on that one flag field.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.umeng.cconfig.R;

public class ContentLayoutBinding extends SingleTextBinding {

	@Nullable private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
	 * the two ids take slots 1 and 2 and the array needs length 3.
	 */
	@Nullable private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(cn.renneno.music.R.id.bg_top, 1);
		viewsWithIds.put(R.id.content, 2);
	}

	private long dirtyFlags;
	@NonNull private final ConstraintLayout root;

	public ContentLayoutBinding(DataBindingComponent bindingComponent, View root) {
		// mapBindings walks the inflated root and returns a 3-slot array of views, which the
		// private constructor below unpacks.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
	}

	private ContentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (TextView) bindings[2]
			, (View) bindings[1]
		);
		// -1 sets every bit, so the binding counts as pending until invalidateAll below replaces
		// the flags with 1.
		this.dirtyFlags = -1;
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);

		// setRootTag links this binding to the root view, and invalidateAll then queues the first
		// binding pass, which has nothing to write.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// The value 1 is the only dirty bit this class uses, and any nonzero value makes
			// hasPendingBindings true.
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
		// Every variable id is reported as handled, and nothing is stored.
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
		synchronized(this) {
			// The flags are read and zeroed as one locked step, so a rebind requested during this
			// call is not lost. With no variables there is nothing else to apply.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}


}
