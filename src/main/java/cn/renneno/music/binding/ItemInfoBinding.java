/*
 * Exposes an info row's container and four text views as public fields, and offers static inflate
 * methods that build the layout from a LayoutInflater. Subclasses construct it with seven views,
 * of which five are stored.
 */
package cn.renneno.music.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout layoutInfo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textExtra;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textHint;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textLabel;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textValue;
    /**
     * Parameters must be passed in this order; inPlayingFragment and divider are accepted but not
     * kept as fields.
     */
    protected ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View inPlayingFragment
        , android.widget.LinearLayout layoutInfo
        , android.view.View divider
        , androidx.appcompat.widget.AppCompatTextView textLabel
        , androidx.appcompat.widget.AppCompatTextView textValue
        , androidx.appcompat.widget.AppCompatTextView textHint
        , androidx.appcompat.widget.AppCompatTextView textExtra
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutInfo = layoutInfo;
        this.textExtra = textExtra;
        this.textHint = textHint;
        this.textLabel = textLabel;
        this.textValue = textValue;
    }
    @NonNull
    public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the default component held by DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned
        // binding's root view to a container itself.
        return (ItemInfoBinding)inflateInternal(inflater, 2131493024, null, false, component);
    }
}
