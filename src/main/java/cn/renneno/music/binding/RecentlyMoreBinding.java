/*
 * Abstract binding that exposes an app bar, a toolbar, a title, an icon, a recycler view and two
 * text views. It takes a RecentlyMoreListBean through setList, which subclasses implement. Callers
 * work with the views through the public fields, for example to attach an adapter to recyclerView.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.network.bean.RecentlyMoreListBean;

public abstract class RecentlyMoreBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView title;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final TextView summary;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    /**
     * Holds the bean passed to setList. It is null before the first call.
     */
    protected RecentlyMoreListBean mList;

    /**
     * Seven of the eight view arguments are stored as fields. The divider is not kept.
     */
    protected RecentlyMoreBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView title
        , com.google.android.material.appbar.AppBarLayout appBar
        , androidx.appcompat.widget.AppCompatImageView icon, View divider
        , androidx.recyclerview.widget.RecyclerView recyclerView, TextView summary
        , TextView subtitle, androidx.appcompat.widget.Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.appBar = appBar;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.summary = summary;
        this.subtitle = subtitle;
        this.toolbar = toolbar;
    }
    public abstract void setList(@Nullable RecentlyMoreListBean list);

}
