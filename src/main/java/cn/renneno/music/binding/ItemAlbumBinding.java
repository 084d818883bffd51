/*
 * Exposes a rounded cover image and the root ConstraintLayout of an item, and holds one AlbumBean
 * in a protected field. The abstract setAlbum leaves it to a subclass to show that record.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.AlbumBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ItemAlbumBinding extends ViewDataBinding {
    protected AlbumBean album;
    public final RoundedImageView coverImage;
    public final ConstraintLayout rootLayout;

    protected ItemAlbumBinding(Object bindingComponent, View root, int localFieldCount, RoundedImageView coverImage, ConstraintLayout rootLayout) {
        super(bindingComponent, root, localFieldCount);
        this.coverImage = coverImage;
        this.rootLayout = rootLayout;
    }

    public abstract void setAlbum(AlbumBean album);
}
