/*
 * Abstract data-binding holder that exposes a button and a RecyclerView from its layout as final
 * fields, assigned once in the constructor, and creates instances through
 * ViewDataBinding.inflateInternal.
 */
package cn.renneno.music.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonListBinding extends ViewDataBinding {
    protected ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount
, AppCompatButton materialButton, RecyclerView recyclerView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount
);
        this.materialButton = materialButton;
        this.itemList = recyclerView;
                }

    public final AppCompatButton materialButton;
    public final RecyclerView itemList;

    /**
     * Fills in DataBindingUtil's default component and delegates to the two-argument overload.
     */
    public static ButtonListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ButtonListBinding inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attach set to false, the returned root is not added to any view
        // group, so the caller must attach it.
        return (ButtonListBinding) ViewDataBinding.inflateInternal(inflater, 2131493005, null, false, component);
    }
}
