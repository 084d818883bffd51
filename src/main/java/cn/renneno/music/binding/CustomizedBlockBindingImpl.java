/*
 * Binds one child entry of a customized block to a framed card. The image address goes to the
 * cover, the title to a text view, and the jump url to a click binding on the view held as
 * divider. setChild sets bit 1 and invalidateAll sets bit 2; executeBindings rebinds all three
 * values when either bit is set. A card container and a recycler list are found by id and handed
 * on without bound values.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.R;
import cn.renneno.music.network.bean.CustomizedBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class CustomizedBlockBindingImpl extends CustomizedChildListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        // Slots 4 and 5 are filled by id; slots 1 to 3 are filled by tag.
        viewsWithIds.put(R.id.card_container, 4);
        viewsWithIds.put(R.id.recycler, 5);
    }

    private long dirtyFlags;
    @NonNull
    private final View divider;
    @NonNull
    private final FrameLayout rootLayout;

    public CustomizedBlockBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    private CustomizedBlockBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // The superclass receives, in order, the card container, cover, recycler and title.
        super(bindingComponent, root, 0, (androidx.cardview.widget.CardView) bindings[4], (RoundedImageView) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[5], (TextView) bindings[1]);
        this.dirtyFlags = -1L;
        this.cover.setTag((Object) null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        // The view held as divider receives the click binding in executeBindings.
        this.divider = (View) bindings[3];
        this.divider.setTag((Object) null);
        this.title.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 17 is the only one accepted; other ids return false.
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
        String title;
        String jumpUrl;
        String imageAddress;
        synchronized (this) {
            // Snapshotting and clearing together means a child set during the bind triggers
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CustomizedBean.ItemBean.ChildBean childBean = this.mChild;
        // Fields are read only when a bit is set and the child is non-null. Otherwise all three
        // values stay null and the views are given null.
        if ((dirtyFlags & 3) != 0 && childBean != null) {
            title = childBean.getTitle();
            jumpUrl = childBean.getJump_url();
            imageAddress = childBean.getImage_address();
        } else {
            jumpUrl = null;
            title = null;
            imageAddress = null;
        }
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.setImageUrl(this.cover, imageAddress, null, null, null);
            // Null is passed for the last three arguments, so only the jump url goes with this
            // click binding.
            BindingAdapters.setClickEvent(this.divider, jumpUrl, null, null, null);
            TextViewBindingAdapter.setText(this.title, title);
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
