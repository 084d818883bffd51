/*
 * Binds a child item's image address and jump address onto a rounded avatar image in a frame
 * layout. setChild stores the child and marks dirty bit 1, invalidateAll marks bit 2, and each
 * requests a rebind. executeBindings clears the bits under the lock. When either bit was set, it
 * attaches a click handler that carries the jump address under the name onClickHomeBanner, then
 * loads the image address. Both values are null when no child is held.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.CustomizedBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class CustomizedChildItemBinding5 extends CustomizedChildItemBinding4 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mRootFrameLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public CustomizedChildItemBinding5(DataBindingComponent bindingComponent, View view) {
        // There are two slots: the root frame at 0 and the avatar at 1, both found by binding
        // tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private CustomizedChildItemBinding5(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RoundedImageView) bindings[1]);
        // -1 holds only until invalidateAll at the end of the constructor sets it to 2.
        this.mDirtyFlags = -1;
        this.avatarImage.setTag(null);
        this.mRootFrameLayout = (FrameLayout) bindings[0];
        this.mRootFrameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 17 is the only id this binding accepts; any other id returns false.
        if (17 == variableId) {
            setChild((CustomizedBean.ItemBean.ChildBean) variable);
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
    public void setChild(CustomizedBean.ItemBean.ChildBean child) {
        this.child = child;
        synchronized (this) {
            // The bit is set under the lock so it cannot fall between the read and the reset in
            // executeBindings.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String childImageAddress;
        String childJumpUrl;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CustomizedBean.ItemBean.ChildBean child = this.child;
        long childFlags = 3 & dirtyFlags;
        // Both getters are read only when a low bit is set and the child is non-null.
        if (childFlags != 0 && child != null) {
            childJumpUrl = child.getJump_url();
            childImageAddress = child.getImage_address();
        } else {
            childImageAddress = null;
            childJumpUrl = null;
        }
        if (childFlags != 0) {
            // Both adapters are called on every pass that has a low bit set, with null arguments
            // when no child is held; the click handler is attached before the image is loaded.
            BindingAdapters.setClickEvent(this.avatarImage, childJumpUrl, null, "onClickHomeBanner", null);
            BindingAdapters.setImageUrl(this.avatarImage, childImageAddress, null, null, null);
        }
    }
}
