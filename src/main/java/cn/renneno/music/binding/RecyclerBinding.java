/*
 * Abstract binding with no variables whose single RecyclerView argument is exposed as the final
 * field recyclerView.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {
    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount
);
        this.recyclerView = recyclerView;
                }

    public final RecyclerView recyclerView;

}
