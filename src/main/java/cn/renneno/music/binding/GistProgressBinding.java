/*
 * Abstract holder for an item layout with a cover, a play icon, a progress bar and a title; a
 * subclass binds one ProduceEditGistViewModel.Item to these views through setState, and getState
 * hands the stored item back.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.produce.ProduceEditGistViewModel;

public abstract class GistProgressBinding extends ViewDataBinding {

    public final AppCompatImageView coverImage;

    public final AppCompatImageView playIcon;

    public final ProgressBar loadingBar;

    public final TextView titleText;

    protected ProduceEditGistViewModel.Item state;

    protected GistProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView cover, AppCompatImageView action, ProgressBar progress,
            TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverImage = cover;
        this.playIcon = action;
        this.loadingBar = progress;
        this.titleText = title;
    }

    public abstract void setState(ProduceEditGistViewModel.Item state);

    /**
     * Returns the field as stored, which is null until a subclass assigns it.
     */
    public ProduceEditGistViewModel.Item getState() {
        return state;
    }
}
