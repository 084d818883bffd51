/*
 * Binds one directory item to a layout whose root is itself the title text view, and writes the
 * item's name into it. setItem() stores the item and marks it dirty. executeBindings() writes the
 * name, or null when there is no item, whenever the item bit or a full invalidation is pending.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.detail.singlecourse.DetailSingleCourseViewModel;

/**
 * Passes no views to the parent. The only view, the root, is kept in this class's own field.
 */
public class SingleCourseTitleBinding extends SingleCourseItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final AppCompatTextView titleView;
    /**
     * Starts with every bit set; the invalidateAll() call in the constructor then replaces this with 0x2, so
     * the first executeBindings() pass still writes the title.
     */
    private long mDirtyFlags = -1;

    public SingleCourseTitleBinding(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map: the single slot holds the root view, which is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SingleCourseTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, so changes inside an item that is already set are not watched.
        super(bindingComponent, root, 0
        );
        this.titleView = (AppCompatTextView) bindings[0];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is accepted. Other ids return false and store nothing, and a value of another
        // type fails the cast.
        if (17 == variableId) {
            setItem((DetailSingleCourseViewModel.DirectoryContentItem) variable);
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
    public void setItem(DetailSingleCourseViewModel.DirectoryContentItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 marks a new item and bit 0x2 is the one invalidateAll() sets. executeBindings() tests both with 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DetailSingleCourseViewModel.DirectoryContentItem mItem = this.mItem;
        String mItemGetName = null;

        // With no item the text is set to null instead of keeping its old value, because the write
        // below depends only on the bits.
        if ((dirtyFlags & 0x3L) != 0 && mItem != null) {
            mItemGetName = mItem.getName();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, mItemGetName);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
