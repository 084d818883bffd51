/*
 * Exposes a title, three LinearLayout rows, a count text and a footer row as public fields,
 * declares no data variables, and offers static inflate methods.
 */
package cn.renneno.music.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutLinearBinding extends ViewDataBinding {
    public final TextView countText;
    public final LinearLayout footerRow;
    public final LinearLayout firstRow;
    public final LinearLayout secondRow;
    public final LinearLayout thirdRow;
    public final TextView titleText;

    protected LayoutLinearBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, TextView countText, LinearLayout footerRow) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.countText = countText;
        this.footerRow = footerRow;
    }

    public static LayoutLinearBinding inflate(LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil; the deprecated overload takes the
        // component explicitly.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutLinearBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with a null parent and without attaching, so the caller must add the returned
        // root to a container. The cast throws ClassCastException if the inflated layout yields
        // another binding type.
        return (LayoutLinearBinding)ViewDataBinding.inflateInternal(inflater, 2131493010, null, false, component);
    }
}
