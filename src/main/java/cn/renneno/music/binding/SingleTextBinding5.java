/*
 * Abstract binding base whose constructor forwards the component, root and local field count to
 * ViewDataBinding and keeps one text view as a public final field.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding5 extends ViewDataBinding{

    public final android.widget.TextView textView;

    protected SingleTextBinding5(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView categoryView
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
