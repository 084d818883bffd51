/*
 * Shows one ChildBean in two text views: nameText gets the child's subtitle and priceText gets its
 * title. setChild, or setVariable with id 17, stores the bean, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then reads both strings from the stored bean and writes them to the
 * views. invalidateAll uses bit 0x2 so the first pass also runs.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.CustomizedBean;

public class ItemCustomizedChildBinding2 extends ChildItemBinding3  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public ItemCustomizedChildBinding2(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root LinearLayout at 0 and the two text views at 1 and 2, all found by
        // their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCustomizedChildBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-rebind bit, and bit 0x1 is set by setChild. The mask 0x3 in
            // executeBindings covers both.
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
        // Only variable id 17 is accepted, and its value is cast to ChildBean, so a value of
        // another type fails with ClassCastException.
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
        switch (localFieldId) {
            // The only case also returns false, so changes inside the bean never trigger a rebind
            // by themselves.
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    public void setChild(CustomizedBean.ItemBean.ChildBean child) {
        this.mChild = child;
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

        String subtitle = null;
        CustomizedBean.ItemBean.ChildBean child = this.mChild;
        String title = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null child leaves both strings null, and the null strings are written to the two
            // views.
            if (child != null) {
                // read child.title
                title = child.getTitle();
                // read child.subtitle
                subtitle = child.getSubtitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The text assignment is crossed relative to the names: subtitle goes to nameText and
            // title goes to priceText.
            TextViewBindingAdapter.setText(this.nameText, subtitle);
            TextViewBindingAdapter.setText(this.priceText, title);
        }
    }

}
