/*
 * Exposes the views of an entry built from a kotlin Pair: avatar, nickname, time, cover, icon and
 * content. It also holds the bound pair, whose setter a subclass provides. The static bind methods
 * attach an already inflated view to this binding type.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

import kotlin.Pair;

public abstract class PairInfoBinding extends ViewDataBinding {

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView nickname;

    @NonNull
    public final TextView content;

    @NonNull
    public final RoundedImageView cover;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final RoundedImageView avatar;

    /**
     * A raw Pair with no type arguments, so callers must cast its first and second values
     * themselves.
     */
    @Bindable
    protected Pair mPair;

    /**
     * The label text view is the only argument not stored.
     */
    protected PairInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, RoundedImageView avatar, TextView nickname, TextView time, RoundedImageView cover, TextView label, TextView content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.time = time;
        this.nickname = nickname;
        this.content = content;
        this.cover = cover;
        this.icon = icon;
        this.avatar = avatar;
    }

    public abstract void setPair(@Nullable Pair pair);

    /**
     * Returns null until setPair has run.
     */
    @Nullable
    public Pair getPair() {
        return mPair;
    }

    /**
     * Uses the app-wide default binding component.
     */
    @NonNull
    public static PairInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast expects the base bind to create the binding registered for this layout id.
     */
    @Deprecated
    @NonNull
    public static PairInfoBinding bind(@NonNull View view, @Nullable Object component) {
        return (PairInfoBinding) bind(component, view, 2131493169);
    }
}
