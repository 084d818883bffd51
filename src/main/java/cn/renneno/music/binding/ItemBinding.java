/*
 * Inflates an item layout with left and right buttons around a text view and exposes those three
 * views, with no data variables. inflate builds a fresh view hierarchy and returns the binding the
 * library creates for it.
 */
package cn.renneno.music.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final AppCompatButton leftButton;
    @NonNull
    public final TextView textView;
    @NonNull
    public final AppCompatButton rightButton;

    protected ItemBinding(Object deps, View root, int localFieldId, AppCompatButton leftButton, TextView textView, AppCompatImageView rightImage, TextView subtitle, AppCompatButton button) {
        super(deps, root, localFieldId);
        this.leftButton = leftButton;
        this.textView = textView;
        // rightButton takes the argument named button.
        this.rightButton = button;

    }

    /**
     * Delegates with the library's default component.
     */
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToParent false leaves attaching the returned root to the
        // caller.
        return (ItemBinding) ViewDataBinding.inflateInternal(inflater, 2131493022, null, false, component);
    }
}
