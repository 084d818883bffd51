/*
 * Holds the views of an item layout rooted at a ConstraintLayout. Seven views found by id, a mix
 * of image views, rounded image views and text views, are handed to the PairInfoBinding
 * constructor. Nothing is bound here: setPair only stores the pair in the inherited field, and
 * executeBindings just takes and clears the dirty flags.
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

import com.aliyun.player.R;
import com.makeramen.roundedimageview.RoundedImageView;

import kotlin.Pair;

public class EvaluateItemBinding3 extends PairInfoBinding {

	@Nullable private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Ids map to slots 1 to 7 of the 8-slot array, with slot 0 being the root. The constructor
	 * passes these slots up in a different order from this table.
	 */
	@Nullable private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(cn.renneno.music.R.id.header, 1);
		viewsWithIds.put(cn.renneno.music.R.id.author_photo, 2);
		viewsWithIds.put(R.id.title, 3);
		viewsWithIds.put(com.umeng.cconfig.R.id.content, 4);
		viewsWithIds.put(cn.renneno.music.R.id.bar, 5);
		viewsWithIds.put(cn.renneno.music.R.id.recycler_view, 6);
		viewsWithIds.put(R.id.time, 7);
	}

	private long dirtyFlags;
	@NonNull private final ConstraintLayout root;

	public EvaluateItemBinding3(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
	}

	private EvaluateItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (AppCompatImageView) bindings[5]
			, (RoundedImageView) bindings[2]
			, (TextView) bindings[4]
			, (TextView) bindings[6]
			, (RoundedImageView) bindings[1]
			, (TextView) bindings[7]
			, (TextView) bindings[3]
		);
		// Every bit starts set, so the binding counts as pending until invalidateAll replaces the
		// flags with 2.
		this.dirtyFlags = -1;
		this.root = (ConstraintLayout) bindings[0];
		this.root.setTag(null);

		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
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
	public void setPair(@Nullable Pair pair) {
		// Only the field changes here. No dirty bit is set and no rebind is requested, so nothing
		// in this class reacts to the new pair.
		this.mPair = pair;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// Every variable id is reported as handled, and nothing is stored.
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
			// The flags are read and zeroed as one locked step, and there are no views to update
			// afterwards.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
	}


}
