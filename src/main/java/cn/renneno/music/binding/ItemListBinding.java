/*
 * Exposes a list row's title and value text views and its left, center and right containers as
 * public fields. The static inflate methods create the row detached from any parent.
 */
package cn.renneno.music.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemListBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutCenter;
    @NonNull
    public final android.widget.LinearLayout layoutLeft;
    @NonNull
    public final android.widget.LinearLayout layoutRight;
    @NonNull
    public final android.widget.TextView textTitle;
    @NonNull
    public final android.widget.TextView textValue;
    /**
     * Views arrive with the title first and the value last, and all five are stored.
     */
    protected ItemListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textTitle
        , android.widget.LinearLayout layoutLeft
        , android.widget.LinearLayout layoutCenter
        , android.widget.LinearLayout layoutRight
        , android.widget.TextView textValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textTitle = textTitle;
        this.layoutLeft = layoutLeft;
        this.layoutCenter = layoutCenter;
        this.layoutRight = layoutRight;
        this.textValue = textValue;
    }
    @NonNull
    public static ItemListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The row comes back detached because no parent is given and attach is false; the caller
        // adds it to a container.
        return (ItemListBinding)inflateInternal(inflater, 2131493009, null, false, component);
    }
}
