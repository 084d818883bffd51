/*
 * Binds one AlbumBean into a list item. setAlbum stores the bean and marks it dirty, and the
 * framework later runs executeBindings, which reads the bean's fields into three text views and a
 * rounded cover image. mDirtyFlags is shared by the setter, invalidateAll, hasPendingBindings and
 * executeBindings, and each of them reads or writes it under the instance lock. The constructor
 * calls invalidateAll last, so the first pass binds every view even before any album is set.
 */
package cn.renneno.music.binding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.AlbumBean;
import cn.renneno.music.ui.base.BindingAdapters;

public class AlbumItemBinding extends AlbumBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    private final ConstraintLayout rootLayout;
    // 0x1L: album, 0x2L: invalidate all, 0x4L/0x8L: photo address present/missing
    private long mDirtyFlags = -1L;
    public AlbumItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns five slots: index 0 is the root and
        // indices 1 to 4 are the tagged views that the constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AlbumItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                );
        // Clearing the tags removes the binding markers from the layout once the views have been
        // mapped.
        this.titleView.setTag(null);
        this.subtitle.setTag(null);
        this.cover.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.playCount.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-invalidate bit 0x2 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 17 is accepted. Any other id returns false, and a value for id 17 that
        // is not an AlbumBean fails the cast.
        if (17 == variableId) {
            setAlbum((AlbumBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind here.
        return false;
    }

    @Override
    public void setAlbum(AlbumBean Album) {
        // The field is written before the flag is raised, so the rebind scheduled below reads the
        // new bean.
        this.album = Album;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // notifyPropertyChanged informs observers of id 17, and requestRebind schedules
        // executeBindings instead of running it at once.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setter that runs during
            // binding therefore sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlbumBean album = this.album;
        boolean androidXAnnotationsNonNullViewPhoto = false;
        String albumAuthorName = null;
        String albumHitNum = null;
        String albumPhotoAddress = null;
        String albumName = null;
        // Mask 0x3 covers both the album bit and the full-invalidate bit, so either a new album or
        // invalidateAll recomputes every value.
        if ((dirtyFlags & 0x3L) != 0) {
            if (album != null) {
                albumAuthorName = album.getAuthor_name();
                albumHitNum = album.getHit_num();
                albumName = album.getName();
                albumPhotoAddress = album.getPhoto_address();
            }
            // A null album leaves the photo address null, so it also takes the missing-photo
            // branch and the cover receives null.
            androidXAnnotationsNonNullViewPhoto = albumPhotoAddress == null;
            if (androidXAnnotationsNonNullViewPhoto) {
                dirtyFlags |= 0x8L;
            }
            else {
                dirtyFlags |= 0x4L;
            }
        }
        // fallback image, only read when the photo address is missing
        String albumFallbackPhoto = (dirtyFlags & 0x8L) != 0 && album != null ? album.getImage_address() : null;
        String viewPhoto = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: a photo_address of "a.jpg" binds "a.jpg"; a null photo_address with an
            // image_address of "b.jpg" binds "b.jpg".
            viewPhoto = androidXAnnotationsNonNullViewPhoto ? albumFallbackPhoto : albumPhotoAddress;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Views are set only when bit 0x1 or 0x2 is dirty, so a pass with clean flags leaves
            // the previous content on screen.
            TextViewBindingAdapter.setText(this.titleView, albumAuthorName);
            BindingAdapters.setPlayCount(this.subtitle, albumHitNum);
            BindingAdapters.setImageUrl(this.cover, viewPhoto, null, null, null);
            TextViewBindingAdapter.setText(this.playCount, albumName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 before the constructor
            // finishes.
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
