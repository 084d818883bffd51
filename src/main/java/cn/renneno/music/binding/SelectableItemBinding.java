/*
 * Binds one view-history item to a single text view. The item lives in mItem, which a subclass's
 * setItem sets and getItem reads back.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.db.viewhistory.ViewHistory;

public abstract class SelectableItemBinding extends ViewDataBinding {
    protected ViewHistory mItem;
    public final TextView textView;

    protected SelectableItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    /**
     * Wraps a view that is already inflated, using the default component, rather than inflating a
     * new one.
     */
    public static SelectableItemBinding inflate(View view) {
        return inflate(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static SelectableItemBinding inflate(View view, Object component) {
        return (SelectableItemBinding) bind(component, view, 2131493175);
    }


    /**
     * Returns null until an item has been stored.
     */
    public ViewHistory getItem() {
        return mItem;
    }

    public abstract void setItem(ViewHistory item);


}
