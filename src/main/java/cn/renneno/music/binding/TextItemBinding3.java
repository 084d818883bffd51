/*
 * Holds a single label text view with no variables, with bind helpers that wrap an existing view
 * of a fixed layout.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding3 extends ViewDataBinding {
    public final TextView label;

    protected TextItemBinding3(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    public static TextItemBinding3 inflate(View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static TextItemBinding3 inflate(View view, Object component) {
        // The cast succeeds only if bind resolves the layout id to a binding of this type;
        // otherwise it throws ClassCastException.
        return (TextItemBinding3) bind(component, view, 2131493122);
    }


}
