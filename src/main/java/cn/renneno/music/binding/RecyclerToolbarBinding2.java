/*
 * Abstract binding base whose constructor only forwards the binding component, root and local
 * field count to ViewDataBinding; it keeps no view references of its own.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerToolbarBinding2 extends ViewDataBinding{

    protected RecyclerToolbarBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
