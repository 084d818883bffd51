/*
 * Exposes the views of a seek entry: cover, title, subtitle, time, play, like and item counts,
 * divider, nested list, and share and action buttons. It also holds the bound SeekBean, whose
 * setter a subclass supplies. getSeek returns the current value.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.renneno.music.network.bean.SeekBean;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class SeekBinding extends ViewDataBinding {

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RoundedImageView cover;

    @NonNull
    public final AppCompatTextView titleView;

    @NonNull
    public final AppCompatTextView timeView;

    @NonNull
    public final AppCompatTextView subtitle;

    @NonNull
    public final AppCompatTextView playCountView;

    @NonNull
    public final AppCompatButton shareButton;

    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final AppCompatTextView likeCountView;

    @NonNull
    public final AppCompatTextView countView;

    /**
     * The bean last set; it stays null until setSeek runs.
     */
    @Bindable
    protected SeekBean mSeek;

    /**
     * Fifteen view arguments arrive and eleven are kept under matching names. The button, image,
     * line and icon arguments are not stored, so the only buttons exposed are shareButton and
     * actionButton.
     */
    protected SeekBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView titleView, View divider, AppCompatButton button, AppCompatButton actionButton, RecyclerView list, AppCompatTextView countView, RoundedImageView cover, AppCompatImageView image, View line, AppCompatTextView subtitle, AppCompatButton shareButton, AppCompatTextView timeView, AppCompatImageView icon, AppCompatTextView playCountView, AppCompatTextView likeCountView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.divider = divider;
        this.actionButton = actionButton;
        this.list = list;
        this.countView = countView;
        this.cover = cover;
        this.subtitle = subtitle;
        this.shareButton = shareButton;
        this.timeView = timeView;
        this.playCountView = playCountView;
        this.likeCountView = likeCountView;
    }

    /**
     * Implemented by a subclass, which stores the value in mSeek.
     */
    public abstract void setSeek(@Nullable SeekBean seek);

    /**
     * Returns null until setSeek has run.
     */
    @Nullable
    public SeekBean getSeek() {
        return mSeek;
    }
}
