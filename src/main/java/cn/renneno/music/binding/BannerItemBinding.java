/*
 * Binds one banner bean to a rounded image inside a frame container. setBanner or setVariable
 * stores the bean and sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings later
 * reads the bean's jump URL and image address and hands them to the shared click and image-URL
 * adapters whenever either bit is set. The dirty bits are a long shared under the object's own
 * lock.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

public class BannerItemBinding extends BannerBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.FrameLayout container;

    public BannerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Maps the two tagged views of the layout (slot 0 the container, slot 1 the image) into an
        // array, which the private constructor then casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BannerItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        // Forces a first bind, so the image view gets its adapters called even before any banner
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-invalidate bit rather than OR-ing it in;
                // executeBindings treats 0x2 the same as a banner change.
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
    public void setBanner(cn.renneno.music.network.bean.BannerBean Banner) {
        this.mBanner = Banner;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only one variable id is accepted; any other id returns false so the caller knows the
        // value was not applied.
        if (17 == variableId) {
            setBanner((cn.renneno.music.network.bean.BannerBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags in one locked step means a setBanner arriving during
            // the pass re-marks the binding for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.renneno.music.network.bean.BannerBean banner = this.mBanner;
        java.lang.String bannerJumpUrl = null;
        java.lang.String bannerImageAddress = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null banner leaves both strings null, so both adapters receive null.
                if (banner != null) {
                    // read banner.jumpUrl
                    bannerJumpUrl = banner.getJump_url();
                    // read banner.imageAddress
                    bannerImageAddress = banner.getImage_address();
                }
    }
        if ((dirtyFlags & 0x3L) != 0) {

                // The click adapter gets the jump URL together with a fixed event name; the image
                // adapter gets the address with no placeholder.
                cn.renneno.music.ui.base.BindingAdapters.setClickEvent(this.imageView, bannerJumpUrl, null, "onClickHomeBanner", null);
                cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.imageView, bannerImageAddress, null, null, null);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
