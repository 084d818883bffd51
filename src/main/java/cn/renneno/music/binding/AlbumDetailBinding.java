/*
 * Abstract base for the album detail screen. It exposes the app bar, the two included child
 * bindings, the title text, the list and the collapsing toolbar as public final fields. It also
 * holds the bound Detail in mDetail for subclasses, which supply the views in the constructor's
 * fixed argument order and implement setDetail.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.network.bean.DetailAlbumBean;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class AlbumDetailBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final DetailAlbumItemBinding albumBar;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AlbumDetailBinding4 albumHead;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    /**
     * The detail last passed to setDetail; it stays null until then.
     */
    @Bindable
    protected DetailAlbumBean.Detail mDetail;

    /**
     * Only six of the view arguments are kept. titleText is taken from the deleteText argument,
     * not from the titleText argument, while backImage, topBar, list and toolbar are not stored.
     */
    protected AlbumDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleText, AppBarLayout appBar, AppCompatImageView backImage, DetailAlbumItemBinding albumBar, ConstraintLayout topBar, RecyclerView list, AppCompatTextView deleteText, AlbumDetailBinding4 albumHead, RecyclerView recyclerView, Toolbar toolbar, CollapsingToolbarLayout collapsingToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.albumBar = albumBar;
        // Registers each child binding with this parent right after it is stored, for both
        // albumBar and albumHead.
        setContainedBinding(albumBar);
        this.titleText = deleteText;
        this.albumHead = albumHead;
        setContainedBinding(albumHead);
        this.recyclerView = recyclerView;
        this.collapsingToolbar = collapsingToolbar;
    }

    public abstract void setDetail(@Nullable DetailAlbumBean.Detail detail);

}
