/*
 * Makes the root FrameLayout of a detail-score item clickable with data taken from a Detail bean.
 * setDetail, or variable id 17, stores the bean and sets dirty bit 0x1. executeBindings reads the
 * jump URL, name and id and builds a small JSON string from the id and name. It passes these with
 * a fixed event label to BindingAdapters.setClickEvent.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.DetailSingleBean;
import cn.renneno.music.ui.base.BindingAdapters;

public class ItemDetailScoreBinding extends DetailSingleBinding6 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;
    private final FrameLayout rootLayout;

    public ItemDetailScoreBinding(DataBindingComponent bindingComponent, View root) {
        // A single slot holds the root FrameLayout, found by its tag at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemDetailScoreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 forces the first pass. Mask 0x3 matches either this bit or the setDetail bit
            // 0x1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 17 is cast to DetailSingleBean.Detail, and every other id returns false.
        if (17 == variableId) {
            setDetail((DetailSingleBean.Detail) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void setDetail(DetailSingleBean.Detail detail) {
        // Replacing the bean triggers a rebind, but mutations inside the same bean object do not,
        // because onFieldChange returns false.
        this.mDetail = detail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        String createJsonString = null;
        String jumpUrlForRelativeMore = null;
        int id = 0;
        String name = null;
        DetailSingleBean.Detail detail = this.mDetail;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null detail, the URL and name stay null and the id stays 0, yet the JSON is
            // still built.
            if (detail != null) {
                // read detail.jumpUrlForRelativeMore
                jumpUrlForRelativeMore = detail.getJump_url_for_relative_more();
                // read detail.name
                name = detail.getName();
                // read detail.id
                id = detail.getId();
            }


            // read "{\"ID\":\"" + id + "\",\"name\":\"" + name + "\"}"
            createJsonString = "{\"ID\":\"" + id +
                    "\",\"name\":\"" + name +
                    "\"}";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Passes the root layout, the jump URL, a null third argument, the event label and the
            // JSON to the click adapter on every dirty pass.
            BindingAdapters.setClickEvent(this.rootLayout, jumpUrlForRelativeMore, null, "onClickDetailScoreMoreCourse", createJsonString);
        }
    }

}
