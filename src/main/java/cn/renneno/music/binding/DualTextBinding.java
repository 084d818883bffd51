/*
 * Abstract binding that exposes a title and a subtitle text view from a layout that also has an
 * icon image. bindView helpers attach it to a view that is already inflated.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DualTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    protected DualTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView iconImage, TextView titleText
        , TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static DualTextBinding bindView(@NonNull View view) {
        // Uses DataBindingUtil's default component and delegates to the two-argument overload.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DualTextBinding bindView(@NonNull View view, @Nullable Object component) {
        // Casts whatever ViewDataBinding.bind returns for this layout constant. A binding of
        // another type raises ClassCastException.
        return (DualTextBinding)ViewDataBinding.bind(component, view, 2131493121);
    }
}
