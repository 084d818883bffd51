/*
 * Binds an image URL and a show-border flag onto a rounded image and two overlay views inside a
 * constraint layout. Dirty bit 0x1 tracks the URL, 0x2 the border flag and 0x4 a full invalidate.
 * executeBindings uses mask 0x5 to reload the image and mask 0x6 to set the overlays, so a border
 * change on its own never reloads the image.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.view.View;

public class ImageItemBinding4 extends RoundedImageBinding2  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Shown and hidden together with imageView2 according to the border flag.
     */
    private final View shadowView;
    private final androidx.appcompat.widget.AppCompatImageView imageView2;

    public ImageItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Four slots: the root, the rounded image and the two overlay views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageItemBinding4(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shadowView = (android.view.View) bindings[2];
        this.shadowView.setTag(null);
        this.imageView2 = (androidx.appcompat.widget.AppCompatImageView) bindings[3];
        this.imageView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks 0x5 and 0x6, so a full invalidate redraws the image
                // and the overlays.
                mDirtyFlags = 0x4L;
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
        // Returns true for any id and stores nothing.
        boolean variableSet = true;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The URL and flag are read once into locals for the whole pass.
        java.lang.String componentImageUrl = this.mImageUrl;
        boolean imageViewShowBorder = this.mShowBorder;
        int imageViewShowBorderViewVisibleViewGone = 0;

        if ((dirtyFlags & 0x6L) != 0) {
            if((dirtyFlags & 0x6L) != 0) {
                // These branch bits are recorded only in the local copy of the flags.
                if(imageViewShowBorder) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read showBorder ? View.VISIBLE : View.GONE
                imageViewShowBorderViewVisibleViewGone = ((imageViewShowBorder) ? (View.VISIBLE) : ((int) View.GONE));
    }
        // The URL is passed as is, null included, with no placeholder or extra options.
        if ((dirtyFlags & 0x5L) != 0) {

                cn.renneno.music.ui.base.BindingAdapters.setImageUrl(this.imageView, componentImageUrl, null, null, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // true gives VISIBLE and false gives GONE; both overlay views always take the same
            // value.
            this.shadowView.setVisibility(imageViewShowBorderViewVisibleViewGone);
            this.imageView2.setVisibility(imageViewShowBorderViewVisibleViewGone);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
}
