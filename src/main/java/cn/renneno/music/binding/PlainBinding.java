/*
 * A binding base with no views or variables; only the bind helpers are available.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PlainBinding extends ViewDataBinding {

    /**
     * The local field count is passed through unchanged.
     */
    protected PlainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Uses the app-wide default binding component.
     */
    @NonNull
    public static PlainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast expects the base bind to return the binding registered for this layout id.
     */
    @Deprecated
    @NonNull
    public static PlainBinding bind(@NonNull View view, @Nullable Object component) {
        return (PlainBinding) bind(component, view, 2131493243);
    }
}
