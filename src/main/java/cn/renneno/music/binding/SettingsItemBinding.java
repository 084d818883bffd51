/*
 * Collects six identified child views plus the root of an already inflated layout into a
 * seven-slot array and passes the six to LayoutLinearBinding. The layout has no bound expressions,
 * so the flag cycle only tracks whether a pass is outstanding. invalidateAll sets the flag and
 * requestRebind schedules executeBindings, which clears it again.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import cn.renneno.music.R;

/**
 * Binding of the dialog_download_send layout under LayoutLinearBinding: finds its views and hands them to the base.
 */
public class SettingsItemBinding extends LayoutLinearBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each layout id maps to the slot that mapBindings fills for that view. Slot 0 is the
        // root, so the ids take 1 to 6 and the array size passed to mapBindings is 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_title, 1);
        sViewsWithIds.put(R.id.count_text, 2);
        sViewsWithIds.put(R.id.layout_left, 3);
        sViewsWithIds.put(R.id.layout_second, 4);
        sViewsWithIds.put(R.id.layout_right, 5);
        sViewsWithIds.put(R.id.layout_footer, 6);
    }

    private final android.widget.LinearLayout mboundView0;
    // 0x1L: invalidate all
    private long mDirtyFlags = -1L;

    public SettingsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * The base constructor does not receive the slots in order. Slot 3 goes to the first
     * LinearLayout parameter and slot 2 to the fifth argument, so each cast and index must match
     * the id placed in that slot by the static block.
     */
    private SettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's tag removes the binding marker the layout carried; setRootTag then
        // tags the root with this binding so the binding can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last so the first pass is scheduled only after every field is assigned; until
        // that pass runs, hasPendingBindings reports true.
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
            // Any set bit counts as pending, including the initial -1 if invalidateAll had not
            // replaced it.
            if (mDirtyFlags != 0) {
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
        // The layout binds no expression, so a pass only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
