/*
 * Binds a banner object's image address onto a rounded cover image inside a frame layout.
 * invalidateAll sets dirty bit 2 and requests a rebind. executeBindings then clears the flags
 * under the lock. When bit 1 or 2 was set, it passes the banner's image address to the shared
 * setImageUrl adapter, or null when no banner is held.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.BannerBean;
import cn.renneno.music.ui.base.BindingAdapters;

import com.makeramen.roundedimageview.RoundedImageView;

public class BannerItemBinding3 extends BannerItemBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final FrameLayout mRootFrameLayout;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Both are null because the layout has no included layouts and no views looked up by id;
        // mapBindings fills slots 0 and 1 from the binding tags alone.
        sViewsWithIds = null;
    }

    public BannerItemBinding3(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, sIncludes, sViewsWithIds));
    }

    private BannerItemBinding3(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RoundedImageView) bindings[1]);
        // -1 holds only until invalidateAll below replaces it with 2, which makes the first pass
        // run.
        this.mDirtyFlags = -1;
        this.coverImage.setTag(null);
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and reset happen under the same lock that invalidateAll uses, so a bit set
        // after this point is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BannerBean banner = this.banner;
        long bannerFlags = 3 & dirtyFlags;
        // The banner is read only when bit 1 or 2 is set and the banner is non-null; in every
        // other case the address stays null.
        String bannerImageAddress = bannerFlags != 0 && banner != null ? banner.getImage_address() : null;
        if (bannerFlags != 0) {
            // The adapter is called even with a null address when no banner is held, so that case
            // reaches it as well.
            BindingAdapters.setImageUrl(this.coverImage, bannerImageAddress, null, null, null);
        }
    }
}
