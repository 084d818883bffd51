/*
 * Holds the views of an input form and binds no data. Four views are found by id and handed to the
 * superclass, and executeBindings only clears the dirty flag. invalidateAll still sets bit 1 and
 * requests a rebind, so hasPendingBindings reports true until that empty pass runs.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aliyun.player.R;

public class InputDialogBindingImpl extends InputFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // The ids come from three different R classes and map to slots 1 through 4.
        viewsWithIds.put(cn.renneno.music.R.id.button, 1);
        viewsWithIds.put(cn.renneno.music.R.id.input, 2);
        viewsWithIds.put(R.id.title, 3);
        viewsWithIds.put(com.umeng.cconfig.R.id.content, 4);
    }

    private long dirtyFlags;
    @NonNull
    private final LinearLayout rootLayout;

    public InputDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private InputDialogBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // The argument order differs from the slot order: slot 4 is passed as the edit text, and
        // slots 1 to 3 are text views.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatEditText) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable as set, even though none is stored.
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
            // There is nothing to bind; clearing the flag ends the pending state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }
}
