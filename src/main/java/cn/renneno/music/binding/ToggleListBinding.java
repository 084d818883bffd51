/*
 * Binds a toggle list layout, exposing a RecyclerView and a toggle button and keeping an int
 * position that starts at 0 and is set only through the abstract setPosition. bind attaches to an
 * already inflated view.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatToggleButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToggleListBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final AppCompatToggleButton toggleButton;
    // variables
    protected int position;

    /**
     * The list comes first, then the toggle button, and views are matched by position.
     */
    protected ToggleListBinding(Object deps, View root, int localFieldId, RecyclerView list, AppCompatToggleButton toggleButton, TextView titleView, View dialogListAction) {
        super(deps, root, localFieldId);
        this.list = list;
        this.toggleButton = toggleButton;
    }

    @NonNull
    public static ToggleListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ToggleListBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the library's result, and a different binding type for this view throws
        // ClassCastException.
        return (ToggleListBinding) ViewDataBinding.bind(component, view, 2131493117);
    }

    public abstract void setPosition(int position);
}
