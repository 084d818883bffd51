/*
 * Concrete binding for a ConstraintLayout item with a RoundedImageView and three TextViews, passed
 * up to TwoTextBinding2. It binds no variables and watches no observable fields. invalidateAll
 * sets a single dirty bit and executeBindings only clears it, so a rebind never writes to any
 * view.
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

import com.aliyun.player.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class RoundedImageItemBinding extends TwoTextBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // All four child views are found by id, in slots 1 to 4; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(2131296466, 2);
        sViewsWithIds.put(2131296830, 3);
        sViewsWithIds.put(2131296566, 4);
    }

    public RoundedImageItemBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The slot count of 5 is the root plus the four ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RoundedImageItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are passed in the parent constructor's parameter order, not slot order, since each
        // is cast to that parameter's type.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (RoundedImageView) bindings[1]
                , (TextView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Only the root had a tag to clear; the child views were found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; hasPendingBindings stays true until the next executeBindings
            // clears it.
            mDirtyFlags = 1;
        }
        requestRebind();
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
        synchronized (this) {
            // Clearing under the lock keeps this in step with hasPendingBindings and
            // invalidateAll, which use the same lock.
            mDirtyFlags = 0;
        }
    }
}
