/*
 * Abstract holder exposing a single RecyclerView, taken from the constructor's listView argument
 * and stored as the public final field recyclerView.
 */
package cn.renneno.music.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding3 extends ViewDataBinding {

    public final RecyclerView recyclerView;

    protected RecyclerBinding3(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = listView;
    }
}
