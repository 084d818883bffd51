/*
 * Exposes the icon and title of one bar in the gist editing view model and holds the bound Bar
 * value.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.ui.produce.ProduceEditGistViewModel;

public abstract class ProduceGistBarBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final TextView title;

    /**
     * The bar last set; it stays null until setBar runs.
     */
    @Bindable
    protected ProduceEditGistViewModel.Bar mBar;

    /**
     * Both arguments are stored under matching field names.
     */
    protected ProduceGistBarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView icon, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
    }

    public abstract void setBar(@Nullable ProduceEditGistViewModel.Bar bar);

    /**
     * Returns null until setBar has run.
     */
    @Nullable
    public ProduceEditGistViewModel.Bar getBar() {
        return mBar;
    }
}
