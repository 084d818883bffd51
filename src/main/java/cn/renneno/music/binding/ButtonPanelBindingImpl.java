/*
 * The only binding here with an id map: mapBindings puts the root at index 0, icon_view at 1 and
 * action_button at 2. There are no variables, so setVariable refuses every id and each rebind pass
 * only clears mDirtyFlags.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

/**
 * Binding of the button_panel layout: the icon and the button found by id, no variables. The text views of
 * ButtonPanelBinding are not in the layout and stay null.
 */
public class ButtonPanelBindingImpl extends ButtonPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry puts the view with that id at the given index of the bindings array.
        sViewsWithIds.put(R.id.icon_view, 1);
        sViewsWithIds.put(R.id.action_button, 2);
    }

    public ButtonPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ButtonPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ButtonPanelBinding's constructor order, and a view of the wrong type
        // fails its cast here.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , null, null, null, null, null, null
            , (androidx.appcompat.widget.AppCompatButton) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // mDirtyFlags, declared at the class's end, already holds all ones here, since field
        // initializers run before this body; invalidateAll narrows it to 0x1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for every id, as no variable exists to take it.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
