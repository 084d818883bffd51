/*
 * Abstract binding for a row with an icon and a label. It takes a cached file record plus
 * position, title and count values through four setters that subclasses implement. bindView
 * attaches it to a view that is already inflated.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.renneno.music.db.download.CachedFile;

public abstract class RecordItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView icon;
    @NonNull
    public final TextView label;
    /**
     * These four protected fields match the four setters. The record and title can be null, while
     * position and count start at 0.
     */
    protected CachedFile mRecord;
    protected int mPosition;
    protected String mTitle;
    protected int mCount;

    protected RecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView icon, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
    }
    public abstract void setRecord(@Nullable CachedFile record);
    public abstract void setPosition(int position);
    public abstract void setTitle(@Nullable String title);
    public abstract void setCount(int count);

    @NonNull
    public static RecordItemBinding bindView(@NonNull View view) {
        // Delegates to the deprecated overload with DataBindingUtil's default component.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static RecordItemBinding bindView(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if bind returns a binding of another type.
        return (RecordItemBinding)ViewDataBinding.bind(component, view, 2131493174);
    }
}
