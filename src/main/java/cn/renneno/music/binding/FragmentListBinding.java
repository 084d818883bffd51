/*
 * Exposes only the RecyclerView of a list layout and offers static bind methods that attach a
 * binding to a view that is already inflated.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected FragmentListBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView imageView, TextView textView, View dividerView, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static FragmentListBinding bind(View view) {
        // Delegates to the deprecated overload with the default binding component held by
        // DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentListBinding bind(View view, Object component) {
        // The result is cast to FragmentListBinding, so any non-null binding of another type
        // throws ClassCastException here.
        return (FragmentListBinding)ViewDataBinding.bind(component, view, 2131493120);
    }
}
