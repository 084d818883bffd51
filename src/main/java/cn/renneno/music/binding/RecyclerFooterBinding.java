/*
 * Adds a divider, a list and an empty-state text on top of RankItemBinding, forwarding the binding
 * component, root and field count to its constructor.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerFooterBinding extends RankItemBinding {
    public final View divider;
    public final RecyclerView list;
    public final TextView emptyText;

    /**
     * The three fields are assigned only after the parent constructor has returned.
     */
    protected RecyclerFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, RecyclerView list, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.list = list;
        this.emptyText = emptyText;
    }


}
