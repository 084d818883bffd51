/*
 * Binds a child entry to a small tile: a cover image, a name text, and a click on the root. The
 * click carries the jump url, a fixed event name and a JSON parameter string built from the name.
 * setChild sets bit 1 and invalidateAll sets bit 2, and executeBindings rebuilds every value when
 * either bit is set.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.CustomizedBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class CustomizedChildBindingImpl extends CustomizedChildBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    public CustomizedChildBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots, all found by tag: the root, the cover and the name.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private CustomizedChildBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0, (RoundedImageView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.cover.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.name.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            // Variable id 17 is the only one accepted; other ids return false.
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
    public void setChild(@Nullable CustomizedBean.ItemBean.ChildBean child) {
        this.mChild = child;
        synchronized (this) {
            // The bit is set under the lock that executeBindings uses to read and clear the flags.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String jumpUrl;
        String name;
        String imageAddress;
        String eventParams;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshotting and clearing together means a child set during the bind triggers
            // another pass.
            this.dirtyFlags = 0;
        }
        CustomizedBean.ItemBean.ChildBean childBean = this.mChild;
        if ((dirtyFlags & 3) != 0) {
            if (childBean != null) {
                jumpUrl = childBean.getJump_url();
                name = childBean.getName();
                imageAddress = childBean.getImage_address();
            } else {
                // A null child leaves the image, url and name null, but the parameter string below
                // is still built.
                imageAddress = null;
                jumpUrl = null;
                name = null;
            }
            // Event parameters sent with the click event
            eventParams = "{\"name\":\"" + name + "\"}";
        } else {
            imageAddress = null;
            jumpUrl = null;
            name = null;
            eventParams = null;
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setImageUrl(this.cover, imageAddress, null, null, null);
            // For example, the name Piano gives the parameters {"name":"Piano"}. A null name gives
            // {"name":"null"}, because string concatenation prints null as that word.
            BindingAdapters.setClickEvent(this.rootLayout, jumpUrl, null, "onClickHomeCol2", eventParams);
            TextViewBindingAdapter.setText(this.name, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending child bit; bit 2 still passes mask 3, so everything is rebound.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
