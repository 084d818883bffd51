/*
 * Exposes one text view and offers bind helpers that attach an inflated view to this binding type.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView text;

    /**
     * The main view argument is not stored; only the text view is exposed.
     */
    protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text, View main) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    /**
     * Uses the app-wide default binding component.
     */
    @NonNull
    public static SingleTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast expects the base bind to return the binding registered for this layout id.
     */
    @Deprecated
    @NonNull
    public static SingleTextBinding bind(@NonNull View view, @Nullable Object component) {
        return (SingleTextBinding) bind(component, view, 2131493116);
    }
}
