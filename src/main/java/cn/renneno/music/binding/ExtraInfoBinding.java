/*
 * Binds an ExtraData block to a bar with a title text and an optional "more" link inside a
 * FrameLayout. The constructor maps four slots and passes the root, the frame (slot 2) and the
 * title (slot 1) up to ExtraDataBinding, keeping the root and the more text (slot 3) itself.
 * setExtraData stores the data in mExtraData, raises the same 0x1 bit that invalidateAll uses and
 * requests a rebind. executeBindings clears the flags and redraws everything from mExtraData.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of the item_customized_bar2 layout: its text shows the block's second_title, and where is_morval is "1"
 * its more_msg opens jump_desc.
 */
public class ExtraInfoBinding extends ExtraDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView moreText;
    // 0x1L: invalidate all
    private long mDirtyFlags = -1L;

    public ExtraInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ExtraInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , root, (android.widget.FrameLayout) bindings[2], (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // frameLayout was set by the base constructor from slot 2, so its tag can be cleared here.
        this.frameLayout.setTag(null);
        this.moreText = (android.widget.TextView) bindings[3];
        this.moreText.setTag(null);
        setRootTag(root);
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
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setExtraData(@Nullable cn.renneno.music.network.bean.ExtraData extraData) {
        this.mExtraData = extraData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            this.mboundView1.setText(mExtraData == null ? null : mExtraData.getSecond_title());
            // The link shows only when is_morval() equals "1". Calling equals on the literal also
            // covers a null value, so both null and "0" give more == false.
            boolean more = mExtraData != null && "1".equals(mExtraData.is_morval());
            // With more false, the frame is gone, the more text is cleared and null is passed to
            // setClickEvent as the link, so the three settings always agree.
            this.frameLayout.setVisibility(more ? View.VISIBLE : View.GONE);
            this.moreText.setText(more ? mExtraData.getMore_msg() : null);
            cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.frameLayout, more ? mExtraData.getJump_desc() : null, null, null, null);
        }
    }
}
