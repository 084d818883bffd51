/*
 * Exposes two image views and a bound label, and inflates its layout through the data binding
 * library.
 */
package cn.renneno.music.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TwoImageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    /**
     * Written by a subclass's setLabel; this class declares no getter for it.
     */
    @Bindable
    protected String mLabel;

    /**
     * leftImage holds the icon argument and rightImage holds editText; the two text views are not
     * stored.
     */
    protected TwoImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ImageView editText, TextView content, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftImage = icon;
        this.rightImage = editText;
    }

    public abstract void setLabel(@Nullable String label);

    /**
     * Uses the app-wide default binding component.
     */
    @NonNull
    public static TwoImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root to a
     * container itself.
     */
    @Deprecated
    @NonNull
    public static TwoImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return inflateInternal(inflater, 2131493021,
                null, false, component);
    }
}
