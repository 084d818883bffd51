/*
 * Concrete binding for a list screen whose title string selects one of two tabs and whose floating
 * button is wired to a fixed seek action. mapBindings locates the views once: views with ids fill
 * slots 5 to 11 and tagged views fill slots 0 to 4, and these are handed to ListScreenBinding by
 * slot. mDirtyFlags uses bit 0x1 for title and bit 0x2 for the constant bindings. setTitle sets
 * bit 0x1 and requests a rebind, and executeBindings reads and clears the bits under the object
 * lock.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public class SortListBindingImpl extends ListScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296762, 5);
        sViewsWithIds.put(2131297204, 6);
        sViewsWithIds.put(2131296345, 7);
        sViewsWithIds.put(2131297133, 8);
        sViewsWithIds.put(2131296979, 9);
        sViewsWithIds.put(2131296561, 10);
        sViewsWithIds.put(2131296988, 11);
    }
    // views
    @NonNull
    private final CoordinatorLayout root;
    @NonNull
    private final ExtendedFloatingActionButton seekButton;

    public SortListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 12 sizes the bindings array to hold slots 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SortListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[3]
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        // Only the views this binding updates have their binding tags cleared.
        this.firstTab.setTag(null);
        this.root = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.root.setTag(null);
        this.seekButton = (com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton) bindings[4];
        this.seekButton.setTag(null);
        this.secondTab.setTag(null);
        this.listLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x2. The tabs are still refreshed, because the tab step
                // tests 0x3, which bit 0x2 alone satisfies.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // 82 is the variable id this binding answers with setTitle, and a value that is not a
        // String fails the cast. Any other id returns false, which tells the caller the variable
        // was not applied.
        if (82 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        return false;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // The field is written before the dirty bit is set, so the next executeBindings sees the
        // new value. notifyPropertyChanged(82) informs listeners, and requestRebind schedules the
        // pass.
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        // boolean title.equals("hot")
        boolean titleEqualsHot = false;
        // boolean title.equals("new")
        boolean titleEqualsNew = false;

        // A null title leaves both booleans false, which unchecks both tabs. For example, "hot"
        // checks firstTab and unchecks secondTab, and "new" does the reverse. Any other string,
        // such as "top", unchecks both, and the comparison is case-sensitive.
        if ((dirtyFlags & 0x3L) != 0) {
                if(title != null) {
                    // read boolean title.equals("hot")
                    titleEqualsHot = title.equals("hot");
                    // read boolean title.equals("new")
                    titleEqualsNew = title.equals("new");
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.firstTab.setChecked(titleEqualsHot);
            this.secondTab.setChecked(titleEqualsNew);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The click action is a constant string, so it is set only on the constant pass that
            // follows invalidateAll, never on a title change.
            cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.seekButton, "renrevel://action/seek?requireLogin=true&requireResult=true", null, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): constant bindings
    flag mapping end*/
}
