/*
 * Abstract binding with one text view. bindView helpers attach it to a view that is already
 * inflated.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TextBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView text;

    protected TextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    @NonNull
    public static TextBinding2 bindView(@NonNull View view) {
        // Uses DataBindingUtil's default component and delegates to the two-argument overload.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static TextBinding2 bindView(@NonNull View view, @Nullable Object component) {
        // Casts the result of ViewDataBinding.bind for this layout constant. It throws
        // ClassCastException if the result is another binding type.
        return (TextBinding2)ViewDataBinding.bind(component, view, 2131493076);
    }
}
