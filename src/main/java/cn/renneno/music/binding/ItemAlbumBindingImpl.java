/*
 * Binds an AlbumBean to a rounded cover image and a name text inside a ConstraintLayout root. The
 * album reaches setAlbum either directly or through setVariable with id 17. setAlbum stores it in
 * the base field, sets bit 1, notifies property 17 and requests a rebind. executeBindings clears
 * the flags and, without checking which bits were set, loads the cover through
 * BindingAdapters.setImageUrl and writes the name.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import cn.renneno.music.network.bean.AlbumBean;
import cn.renneno.music.ui.base.BindingAdapters;

/**
 * Binding of the item_album layout (an album cell of AlbumListActivity): the cover, or the album image when there is
 * no cover, and the album name.
 */
public class ItemAlbumBindingImpl extends ItemAlbumBinding {
    private final android.widget.TextView nameText;
    private long mDirtyFlags = -1L;

    public ItemAlbumBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No include info and no ids are passed, so all three views come from binding tags: slot 0
        // is the root layout, slot 1 the cover image and slot 2 the name.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.makeramen.roundedimageview.RoundedImageView) bindings[1],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.nameText = (android.widget.TextView) bindings[2];
        this.coverImage.setTag(null);
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (17 == variableId) {
            setAlbum((AlbumBean) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setAlbum(AlbumBean album) {
        this.album = album;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        AlbumBean album = this.album;
        // photo_address wins when it is non-null, otherwise image_address is used; for example, a
        // null photo_address and an image_address of "b.jpg" give "b.jpg". A null album gives
        // null.
        String photo = album == null ? null : album.getPhoto_address() != null ? album.getPhoto_address() : album.getImage_address();
        BindingAdapters.setImageUrl(this.coverImage, photo, null, null, null);
        TextViewBindingAdapter.setText(this.nameText, album == null ? null : album.getName());
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The flags are read inside the same lock that the setters and executeBindings use to
            // write them.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
