/*
 * Abstract holder that wraps an already inflated view and exposes its divider, content layout and
 * info text; the static bind methods attach it to that view rather than inflating a new one.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LinearInfoBinding extends ViewDataBinding {

    public final View dividerView;

    public final LinearLayout contentLayout;

    public final TextView infoText;

    protected LinearInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divider, LinearLayout contentLayout, TextView info) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerView = divider;
        this.contentLayout = contentLayout;
        this.infoText = info;
    }

    /**
     * Receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static LinearInfoBinding bind(View view, Object component) {
        // The cast holds only when the view comes from the layout with this id, so pass the root
        // of that layout.
        return (LinearInfoBinding) ViewDataBinding.bind(component, view, 2131493172);
    }

    public static LinearInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

}
