/*
 * Binds a photo page showing a PhotoView and a count text, with an int position that starts at 0.
 * bind attaches the binding to an inflated view, and a subclass implements setPosition.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

public abstract class PhotoBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TextView countView;
    @NonNull
    public final PhotoView photoView;
    // variables
    protected int position;

    protected PhotoBinding(Object deps, View root, int localFieldId, PhotoView photoView, TextView countView) {
        super(deps, root, localFieldId);
        this.countView = countView;
        this.photoView = photoView;
    }

    /**
     * Uses the library's default data-binding component.
     */
    @NonNull
    public static PhotoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PhotoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the library returns a different binding type for
        // this view.
        return (PhotoBinding) ViewDataBinding.bind(component, view, 2131493143);
    }

    public abstract void setPosition(int position);
}
