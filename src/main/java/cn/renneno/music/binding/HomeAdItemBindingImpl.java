/*
 * Shows one home advertisement child as a rounded image, loaded from the child's image address and
 * wired to open its jump url on click. setChild stores the child, sets bit 0x1 and requests a
 * rebind, while invalidateAll sets 0x2. executeBindings acts on either bit under the mask 0x3 and
 * passes both values to the app's shared binding adapters.
 */
package cn.renneno.music.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class HomeAdItemBindingImpl extends ChildImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // There are no id-only views; both slots are filled from binding tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1L;

    public HomeAdItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root layout and slot 1 the rounded image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private HomeAdItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public void setChild(@Nullable cn.renneno.music.network.bean.CustomizedBean.ItemBean.ChildBean Child) {
        this.child = Child;
        synchronized(this) {
            // ORing keeps any full-refresh bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        // 17 is the same variable id that setVariable routes to setChild.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (17 == variableId) {
            setChild((cn.renneno.music.network.bean.CustomizedBean.ItemBean.ChildBean) variable);
        }
        else {
            // Other ids return false, so the caller knows this layout has no such variable.
            variableSet = false;
        }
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
            mDirtyFlags = 0;
        }
        cn.renneno.music.network.bean.CustomizedBean.ItemBean.ChildBean child = this.child;
        java.lang.String childJumpUrl = null;
        java.lang.String childImageAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null child leaves both the jump url and the image address null, and the
                // adapters are then called with nulls.
                if (child != null) {
                    // read child.jumpUrl
                    childJumpUrl = child.getJump_url();
                    // read child.imageAddress
                    childImageAddress = child.getImage_address();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The click adapter gets the jump url and the fixed name onClickHomeAd; its other
                // arguments are passed as null.
                cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.imageView, childJumpUrl, null, "onClickHomeAd", null
                    );
                // Click wiring runs before the image load, and both act on the same view; the
                // three trailing arguments are null.
                cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.imageView, childImageAddress, null, null, null
                    );
        }
    }
}
