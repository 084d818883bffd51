/*
 * Holds references to a dialog's views, found by id, for a layout with no binding variables. The
 * views are handed to ListItemBinding in the constructor. executeBindings writes nothing to any
 * view and only clears pending flags, so hasPendingBindings stays true from invalidateAll until
 * the next pass.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.umeng.cconfig.R;

public class DialogSendScoreBinding extends ListItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Each id maps to a slot in the array from mapBindings. Slot 0 is the root, so the 12
        // slots passed below cover the root plus these eleven ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(com.aliyun.player.R.id.title, 2);
        sViewsWithIds.put(2131296700, 3);
        sViewsWithIds.put(2131296701, 4);
        sViewsWithIds.put(2131296702, 5);
        sViewsWithIds.put(2131296703, 6);
        sViewsWithIds.put(2131296704, 7);
        sViewsWithIds.put(2131296753, 8);
        sViewsWithIds.put(2131296464, 9);
        sViewsWithIds.put(2131296896, 10);
        sViewsWithIds.put(2131296403, 11);
    }

    public DialogSendScoreBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private DialogSendScoreBinding(@NonNull final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, final Object[] bindings) {
        // The super parameters follow their own order rather than slot order: slot 11 goes first
        // and slot 2 goes last. The 0 means no observable fields.
        super(bindingComponent, root, 0
                , (View) bindings[11]
                , (TextView) bindings[9]
                , (ConstraintLayout) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (View) bindings[8]
                , (AppCompatImageView) bindings[10]
                , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the lock, and there is no value to push afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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
            // Bit 1 only makes hasPendingBindings true until executeBindings clears it.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // True is returned for every id and nothing is stored, so a call here leaves the views
        // unchanged.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // With zero local fields there is nothing to observe, so every change report returns
        // false.
        return false;
    }

}
