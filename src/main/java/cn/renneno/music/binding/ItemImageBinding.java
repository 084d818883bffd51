/*
 * Exposes left and right icon views and declares two inputs, a loading flag and a text string.
 * Static inflate methods create the layout without attaching it to a parent.
 */
package cn.renneno.music.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemImageBinding extends ViewDataBinding {
    /**
     * Defaults to false until a subclass stores a value.
     */
    protected boolean loading;
    protected String text;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;

    protected ItemImageBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView leftIcon, AppCompatImageView rightIcon) {
        super(bindingComponent, root, localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    public static ItemImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemImageBinding inflate(LayoutInflater inflater, Object component) {
        // Passes a null parent and false for attaching, so the caller must add the returned root
        // view to a container itself.
        return (ItemImageBinding)ViewDataBinding.inflateInternal(inflater, 2131492996, null, false, component);
    }

    public abstract void setLoading(boolean loading);

    public abstract void setTitle(String title);
}
