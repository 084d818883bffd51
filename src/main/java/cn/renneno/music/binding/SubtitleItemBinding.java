/*
 * Binds a ViewHistory entry into a LinearLayout item under SelectableItemBinding. Its category
 * goes to the inherited textView and its title to a second TextView held here as mboundView2.
 * setItem stores the entry, sets bit 1, notifies property 17 and requests a rebind; invalidateAll
 * sets bit 2. executeBindings reads both getters once when either bit is set and writes both views
 * together.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.db.viewhistory.ViewHistory;

public class SubtitleItemBinding extends SelectableItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        // No view needs an id lookup, because all three slots are found by layout tag; that is why
        // mapBindings gets a null id table.
        sViewsWithIds = null;
    }

    public SubtitleItemBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // The slot count of 3 is the root and the two tagged TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SubtitleItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.textView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 2 becomes mboundView2 and slot 1 the inherited textView. These indexes must match
        // the layout's view order.
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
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
            // Bit 2 matches mask 3, so the first pass writes both TextViews even before setItem is
            // called, leaving them with null text.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the id setItem notifies; any other id returns false, and a value that is not a
        // ViewHistory fails the cast.
        if (17 == variableId) {
            setItem((ViewHistory) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setItem(@Nullable ViewHistory Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means a setItem call during this pass
            // triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        ViewHistory Item = mItem;
        String ItemTitle = null;
        String ItemCategory = null;

        // A null entry leaves both strings null, so both views are written with null text instead
        // of keeping what an earlier entry showed.
        if ((dirtyFlags & 3) != 0) {


            if (Item != null) {
                // read item.title
                ItemTitle = Item.getTitle();
            }


            if (Item != null) {
                // read item.category
                ItemCategory = Item.getCategory();
            }
        }
        // batch finished
        if ((dirtyFlags & 3) != 0) {

            // Category and title are always written together, so changing either field on the same
            // entry shows only after setItem or invalidateAll runs again.
            TextViewBindingAdapter.setText(this.textView, ItemCategory);
            TextViewBindingAdapter.setText(this.mboundView2, ItemTitle);
        }
    }
}
