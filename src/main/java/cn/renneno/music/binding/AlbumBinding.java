/*
 * Holds the album item's cover image, play-count, subtitle and title views plus an optional
 * AlbumBean for a data-binding layout. The view references are fixed at construction, while
 * applying an album is left to a subclass through setAlbum.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.AlbumBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AlbumBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RoundedImageView cover;
    @NonNull
    public final TextView playCount;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView titleView;
    // variables
    @Nullable
    protected AlbumBean album;

    /**
     * Views arrive as titleView, subtitle, cover, playCount, an order that differs from the field
     * order, so a subclass must pass them exactly this way.
     */
    protected AlbumBinding(Object deps, View root, int localFieldId, TextView titleView, TextView subtitle, RoundedImageView cover, TextView playCount) {
        super(deps, root, localFieldId);
        this.cover = cover;
        this.playCount = playCount;
        this.subtitle = subtitle;
        this.titleView = titleView;
    }

    @Nullable
    public AlbumBean getAlbum() {
        return album;
    }

    public abstract void setAlbum(@Nullable AlbumBean album);
}
