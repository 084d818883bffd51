/*
 * Exposes the image button of a button-with-text layout.
 */
package cn.renneno.music.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageButton button;

    /**
     * Only the button is kept; the content text view is not stored.
     */
    protected ImageButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageButton button, TextView content) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
}
