/*
 * Abstract data-binding holder for an album detail screen that keeps an app bar, image, list,
 * text, toolbar and title view and a nullable DetailAlbumBean.Detail. A subclass receives the
 * detail through setDetail. There is no getter, so the detail is reachable only from subclasses
 * and this package.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.network.bean.DetailAlbumBean;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AlbumDetailBinding2 extends ViewDataBinding {

    // views
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final AppCompatTextView titleView;
    // variables
    @Nullable
    protected DetailAlbumBean.Detail detail;

    /**
     * Arguments follow the library's deps, root and localFieldId and start with titleView. Each
     * kept view goes into its matching final field, so views of the same type must not be swapped.
     */
    protected AlbumDetailBinding2(Object deps, View root, int localFieldId, AppCompatTextView titleView, AppBarLayout appBar, AppCompatImageView imageView, View guideline, RecyclerView recyclerView, TextView textView, Toolbar toolbar) {
        super(deps, root, localFieldId);
        this.titleView = titleView;
        this.appBar = appBar;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.toolbar = toolbar;
    }

    /**
     * A subclass decides how a detail, or null, reaches the views.
     */
    public abstract void setDetail(@Nullable DetailAlbumBean.Detail detail);
}
