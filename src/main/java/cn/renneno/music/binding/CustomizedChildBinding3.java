/*
 * Binds one CustomizedBean.ItemBean.ChildBean into a grid cell. setChild stores the child and sets
 * bit 0x1, and executeBindings reads the child's link, name, hit count and image address. The name
 * goes to titleView, the hit count goes to nameText through the play-count adapter, and the image
 * goes to imageView. The root layout gets a click setup carrying the jump URL, the event name
 * "onClickHomeCol3" and a small JSON payload built from the name. mDirtyFlags is shared by the
 * setter, invalidateAll and executeBindings, and each touches it only under the instance lock.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.CustomizedBean;
import cn.renneno.music.ui.base.BindingAdapters;

public class CustomizedChildBinding3 extends CustomizedChildBinding2  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // R.id.mainInfo has no binding expression, so it is mapped by id into slot 4 and passed to
        // the base class as a plain View.
        sViewsWithIds.put(R.id.mainInfo, 4);
    }

    private final ConstraintLayout rootLayout;
    private final TextView nameText;
    // 0x1L: child, 0x2L: invalidate all
    private long mDirtyFlags = -1L;
    public CustomizedChildBinding3(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, 1 to 3 are the tagged bound views, and 4 is the id-mapped
        // mainInfo view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CustomizedChildBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[4]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                );
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so that the first pass binds every view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 is handled; every other id returns false.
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
    public void setChild(CustomizedBean.ItemBean.ChildBean Child) {
        this.child = Child;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared in one locked step, so an update made during
            // binding schedules another pass.
            mDirtyFlags = 0;
        }
        CustomizedBean.ItemBean.ChildBean child = this.child;
        String childLink = null;
        String childName = null;
        String childCount = null;
        String childImageUrl = null;
        String viewUserHomeJson = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (child != null) {
                childLink = child.getJump_url();
                childName = child.getName();
                childCount = child.getHit_num();
                childImageUrl = child.getImage_address();
            }
            // The name is concatenated as is. Example: the name Jazz gives {"name":"Jazz"}, and a
            // null child gives {"name":"null"}.
            viewUserHomeJson = "{\"name\":\"" + childName + "\"}";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.setImageUrl(this.imageView, childImageUrl, null, null, null);
            // The click setup goes on the root layout, so the whole cell carries the jump link and
            // payload.
            BindingAdapters.setClickEvent(this.rootLayout, childLink, null, "onClickHomeCol3", viewUserHomeJson);
            BindingAdapters.setPlayCount(this.nameText, childCount);
            TextViewBindingAdapter.setText(this.titleView, childName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
