/*
 * Maps four views from a root and stores a CourseShareInfo. On each rebind it enables three text
 * views only while that info is non-null. setShareInfo and invalidateAll each set a bit in
 * mDirtyFlags and request a rebind. executeBindings later copies and clears those bits under the
 * object lock, and applies the enabled state when bit 0x1 or 0x2 was set.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CourseShareBinding2 extends CourseShareBinding  {

    
    private static final  ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final  SparseIntArray sViewsWithIds = null;
    
    /**
     * Root layout of the row, taken from bindings[0].
     */
    private final LinearLayoutCompat mboundView0;
    
    /**
     * Bit 0x1 marks a new shareInfo and 0x2 a full invalidation. The constructor's call to
     * invalidateAll replaces this starting value with 0x2 before any binding runs.
     */
    private long mDirtyFlags = -1L;
    
    public CourseShareBinding2(@NonNull  DataBindingComponent bindingComponent, @NonNull  View root) {
         // mapBindings collects four views from the root tree, with index 0 as the root layout.
         // The private constructor then unpacks that array.
         this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    
    private CourseShareBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
         super(bindingComponent, root, 0
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]);
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        // Clears the tags on the mapped views once they are found. setRootTag then ties the root
        // to this binding.
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.profitText.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        // Forces a first pass, so the views get their enabled state even if setShareInfo is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any flag bit that is still set means executeBindings has work left to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 34 is accepted. Any other id returns false, so the caller knows the
        // value was not applied.
        if (34 == variableId) {
            setShareInfo((cn.renneno.music.network.bean.CourseShareInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the local field count passed to the base is
        // zero.
        return false;
    }

    @Override
    public void setShareInfo(@Nullable cn.renneno.music.network.bean.CourseShareInfo shareInfo) {
        this.shareInfo = shareInfo;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to clear the flags, so
            // a change made during a binding pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step means a setter called during this pass
        // marks the binding dirty again instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.renneno.music.network.bean.CourseShareInfo shareInfo = this.shareInfo;
        boolean shareInfoJavaLangObjectNull = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // read shareInfo != null
                shareInfoJavaLangObjectNull = (shareInfo) != (null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a null shareInfo disables all three text views, and any non-null shareInfo
            // enables them.
            this.titleText.setEnabled(shareInfoJavaLangObjectNull);
            this.profitText.setEnabled(shareInfoJavaLangObjectNull);
            this.descText.setEnabled(shareInfoJavaLangObjectNull);
        }
    }
}
