/*
 * Loads the superclass's title string into an image view through BindingAdapters.setImageUrl,
 * whenever bit 0x1 or 0x2 is pending in mDirtyFlags after invalidateAll or a full refresh.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import cn.renneno.music.R;

public class RelativeIconTextBinding extends ImageTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_layout, 2);
    }
    // views
    private final RelativeLayout rootLayout;
    // bit 0: title changed, bit 1: everything invalidated
    private long mDirtyFlags = -1L;

    public RelativeIconTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 3 slots; slot 2 is found through the image_layout id, slot 1 is the
        // image and slot 0 the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RelativeIconTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.image.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The constructor's full invalidation runs the first load of the image.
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
            // Bit 0x2 alone satisfies the 0x3 mask checked in executeBindings.
            mDirtyFlags = 0x2L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock lets a refresh requested during this pass schedule
            // another one.
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        if ((dirtyFlags & 0x3L) != 0) {
            // The title value is passed as the URL, with the three remaining adapter arguments
            // left null.
            cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.image, title, null, null, null);
        }
    }
}
