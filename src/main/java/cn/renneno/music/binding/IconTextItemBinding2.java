/*
 * Abstract binding for an item layout with an icon and three text views (detail, subtitle and
 * title), created through the static inflate methods. The constructor takes a fifth TextView,
 * titleView1, but stores only the four public fields, so that view cannot be reached through this
 * binding.
 */
package cn.renneno.music.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

abstract public class IconTextItemBinding2 extends ViewDataBinding {

    // fields
    public final TextView detailView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;
    // methods

    protected IconTextItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , TextView detailView
            , ImageView iconView
            , TextView subtitleView
            , TextView titleView
            , TextView titleView1
    ) {
        // titleView1 is accepted to match the layout's view list but is not stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.detailView = detailView;
        this.iconView = iconView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @NonNull
    public static IconTextItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the two-argument form with the app-wide default DataBindingComponent from
        // DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static IconTextItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates the layout resource by id with no parent and without attaching, so the caller
        // places the root view; the cast holds only because that resource is bound to this type.
        return (IconTextItemBinding2)
                ViewDataBinding.inflateInternal(inflater, 2131493000, null
                        , false, component);
    }

}
